package com.eldero.android.app.jim.push

import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.thirdpush.DemoHmsMessageService
import com.eldero.stub.server.StubServer
import com.eldero.stub.server.WebArea
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The phone's push channel from the app's start: the app registers in its main process, the
 * phone's push service hands it a token, and after login the app reports that token (not the
 * user id) to the push server for the user.
 */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    @Test
    fun loginReportsThePushServicesToken() {
        StubServer.start()
        WebArea.reports.clear()
        driver.launch()
        Steps.run(driver, "agree,login=zhangsan:Zs@123456")

        driver.waitFor("the token report of 张三") {
            WebArea.reports.any { it.interfaceId == "sendToken" && it.params["userId"]?.jsonPrimitive?.content == "u-zhangsan" }
        }
        val report = WebArea.reports.first { it.interfaceId == "sendToken" }.params
        val token = DemoHmsMessageService.hmsToken
        assertTrue("the push service's token: $token", token.startsWith("hms-"))
        assertEquals(token, report["token"]?.jsonPrimitive?.content)
        assertEquals("1", report["equipmentType"]?.jsonPrimitive?.content)
    }
}
