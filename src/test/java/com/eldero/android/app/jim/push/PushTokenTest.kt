/*
 * Clears the server's recorded tokens, launches the app and logs in, then waits for
 * MainPageArea.pushTokens to hold an entry under the user id. That entry must equal the token the
 * push service class kept when the app registered.
 */
package com.eldero.android.app.jim.push

import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.thirdpush.DemoHmsMessageService
import com.eldero.stub.server.MainPageArea
import com.eldero.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The phone's push channel from the app's start: the app registers in its main process, the
 * phone's push service hands it a token, and after login the app reports that token (not the
 * user id) to the push server (notify/sendToken) for the user.
 */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    @Test
    fun loginReportsThePushServicesToken() {
        StubServer.start()
        // Emptied before launch so the wait cannot pass on a token recorded earlier in the same
        // server.
        MainPageArea.pushTokens.clear()
        driver.launch()
        Steps.run(driver, "agree,login=zhangsan:Zs@123456")

        driver.waitFor("the token report of 张三") { MainPageArea.pushTokens["u-zhangsan"] != null }
        val token = DemoHmsMessageService.hmsToken
        // The hms- prefix shows the reported value came from the push service and is not the user
        // id.
        assertTrue("the push service's token: $token", token.startsWith("hms-"))
        assertEquals(token, MainPageArea.pushTokens["u-zhangsan"])
    }
}
