package com.eldero.android.chat

import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.chat.ui.file.setting.FileSettingActivity
import com.eldero.stub.server.ChatArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A file sent in a single chat shows in that chat's file list, and tapping it opens it. */
@RunWith(RobolectricTestRunner::class)
class FileListTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    @Test
    fun folderWithoutDotIsListed() {
        val server = ChatModuleSteps.startLoggedIn(driver)
        val url = "${server.url}/files/plans/plans?fileName=plans&fileSize=2048"
        ChatModuleSteps.peerSends(server, ChatArea.MSG_FOLDER, url, "folder-msg-1")

        FileSettingActivity.start(driver.top!!, FileSettingChatType.PRIVATE_CHAT, ChatModuleSteps.PEER)
        driver.waitFor("the folder in the chat's file list") { driver.findText("plans") != null }
    }

    @Test
    fun sentFileIsListedAndOpens() {
        val server = ChatModuleSteps.startLoggedIn(driver)
        val url = "${server.url}/files/report/report.rar?fileName=report.rar&fileSize=2048"
        ChatModuleSteps.peerSends(server, ChatArea.MSG_FILE, url, "file-msg-1")

        FileSettingActivity.start(driver.top!!, FileSettingChatType.PRIVATE_CHAT, ChatModuleSteps.PEER)
        driver.waitFor("the file in the chat's file list") { driver.findText("report.rar") != null }

        driver.clickText("report.rar")
        driver.waitFor("the file's page") {
            driver.top?.javaClass?.name == "com.eldero.android.chat.internalmatter.InternalMatterNoActivity"
        }
        assertEquals("report.rar", driver.top!!.intent.getStringExtra("title"))
    }
}
