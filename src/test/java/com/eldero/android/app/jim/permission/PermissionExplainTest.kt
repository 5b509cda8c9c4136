/*
 * Runs the app end to end: it logs in, opens a group chat and starts a video meeting from the
 * multimedia panel, then follows the microphone request through the app's explanation to the
 * system dialog. driver.system holds the phone's permission prompts. permissionRequest() returns
 * the pending request, and the allow step answers it. After that, checkSelfPermission on the app
 * context must report the grant.
 */
package com.eldero.android.app.jim.permission

import android.Manifest
import android.content.pm.PackageManager
import com.eldero.android.app.jim.im.ui.ChatMsgActivity
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The permission library's explanation before the system's dialog, from the app's start: a
 * group's video meeting first explains why it needs the microphone (the platform's group label
 * shown), and once the user grants there and allows in the system's dialog, the app holds it.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionExplainTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    @Test
    fun meetingExplainsTheMicrophoneThenTheSystemAsks() {
        StubServer.start()
        driver.launch()
        Steps.run(driver, "agree,login=zhangsan:Zs@123456,tab=通讯录,tap=我的群组,tap=项目协调群")
        // the meeting is offered once the chat knows its user
        driver.waitFor("the group's chat") { (driver.top as? ChatMsgActivity)?.viewStates?.userInfo != null }
        Steps.run(driver, "tap=#btn_multimedia,tap=视频会议")

        driver.waitFor("the explanation") { driver.findText("语音通话需要您授予麦克风权限才能正常使用") != null }
        // The platform's label for the microphone group is checked as its own text on the
        // explanation.
        assertNotNull(driver.findText("Microphone"))
        Steps.run(driver, "tap=授予")
        // Only after 授予 does the system receive a request, and it must ask for RECORD_AUDIO alone;
        // the pair's second element holds the request itself.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), driver.system.permissionRequest()!!.second.requestedPermissions.toList())
        Steps.run(driver, "allow")
        assertEquals(PackageManager.PERMISSION_GRANTED, driver.app.checkSelfPermission(Manifest.permission.RECORD_AUDIO))
    }
}
