/*
 * Tests the login screen against the stub server. Each test starts from an agreed launch, waiting
 * until the login button itself can be found. The tests cover an empty field, a missing tick, a
 * wrong password, an empty server answer, and logging out then in as another user.
 */
package com.eldero.android.app.jim.start

import com.eldero.android.app.jim.R
import com.eldero.stub.server.LoginArea
import com.eldero.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The login screen: an empty field, the agreement tick, a wrong password, then the right one. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val driver = AppDriver()

    @Before
    fun setUp() {
        StubServer.start()
        driver.launch()
        Steps.agree(driver)
        // Waits for the button too, not only for the activity, because the fields are typed into
        // right away.
        driver.waitFor("the login screen") { Steps.isOn(driver, Steps.LOGIN) && driver.find(R.id.btn_login) != null }
    }

    @After
    fun tearDown() = driver.close()

    @Test
    fun emptyFieldAndMissingTickAreRefused() {
        driver.type(R.id.et_identity, "zhangsan")
        // An empty password must leave the login button disabled.
        driver.type(R.id.et_password, "")
        assertFalse("login stays disabled while a field is empty", driver.find(R.id.btn_login)!!.isEnabled)
        // Right credentials but no agreement tick: a toast asks for the agreement, and the screen
        // stays.
        Steps.login(driver, "zhangsan", "Zs@123456", tick = false)
        // showedToast matches any toast shown so far, not only the latest.
        driver.waitFor("the agreement reminder") { ShadowToast.showedToast("请先阅读并同意服务协议和隐私政策") }
        assertTrue(Steps.isOn(driver, Steps.LOGIN))
    }

    @Test
    fun wrongPasswordIsRefusedAndRightOneOpensMainPage() {
        Steps.login(driver, "zhangsan", "wrong-password")
        driver.waitFor("the wrong-password message") { ShadowToast.showedToast("用户名或密码错误") }
        // the failed login's error toasts come after the screen's own: they say the same
        driver.pump(Duration.ofSeconds(1))
        // After a further second, the latest toast must still carry the same message.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast())
        assertTrue(Steps.isOn(driver, Steps.LOGIN))
        Steps.login(driver, "zhangsan", "Zs@123456")
        driver.waitFor("the main page") { Steps.isOn(driver, Steps.MAIN) }
    }

    @Test
    fun loginServiceAnsweringNothingIsReportedAsFailed() {
        val server = StubServer.start()
        // The authenticate route now answers an empty body. The finally block puts LoginArea's
        // routes back on the same server.
        server.routes.jags("yhzx", "authenticate") { _, _ -> "" }
        try {
            Steps.login(driver, "zhangsan", "Zs@123456")
            driver.waitFor("the login-failed message") { ShadowToast.showedToast("登录失败，请稍后重试") }
            assertTrue(Steps.isOn(driver, Steps.LOGIN))
        } finally {
            LoginArea.register(server.routes, server.state)
        }
    }

    @Test
    fun logoutThenLoginAsAnotherUserShowsThatUser() {
        // Logs in as the first user and opens the profile tab, where that user's name must appear.
        Steps.run(driver, "login=zhangsan:Zs@123456,tab=我的")
        driver.waitFor("张三 on 我的") { driver.findText("张三") != null }
        // Taps the logout entry, then confirms in its dialog.
        Steps.run(driver, "tap=退出登录,tap=#dialog_positive_btn")
        // Allows 30 seconds, longer than the default wait, for the trip back to login.
        driver.waitFor("the login screen", Duration.ofSeconds(30)) { Steps.isOn(driver, Steps.LOGIN) }
        Steps.run(driver, "login=lisi:Ls@123456,tab=我的")
        driver.waitFor("李四 on 我的") { driver.findText("李四") != null }
        // The first user's name must be gone, so no screen of the old session is left.
        assertTrue("the old main page is gone", driver.findText("张三") == null)
    }
}
