/*
 * Has the peer send a file or folder message whose content is a URL on StubServer, then opens the
 * single chat's file list directly through FileSettingActivity.start and waits for the name. For
 * the file, the test also taps the row and checks the title extra of the page that opens. The
 * class has no @Before: each test starts the server and logs in through peerSendsAndListOpens.
 */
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
        // The name has no extension; the list must show it anyway.
        peerSendsAndListOpens(ChatArea.MSG_FOLDER, "plans/plans?fileName=plans", "folder-msg-1")
        driver.waitFor("the folder in the chat's file list") { driver.findText("plans") != null }
    }

    @Test
    fun sentFileIsListedAndOpens() {
        peerSendsAndListOpens(ChatArea.MSG_FILE, "report/report.rar?fileName=report.rar", "file-msg-1")
        driver.waitFor("the file in the chat's file list") { driver.findText("report.rar") != null }

        driver.clickText("report.rar")
        driver.waitFor("the file's page") {
            driver.top?.javaClass?.name == "com.eldero.android.chat.internalmatter.InternalMatterNoActivity"
        }
        assertEquals("report.rar", driver.top!!.intent.getStringExtra("title"))
    }

    /** The peer sends a message of [type] naming the server's file at [path]; the chat's file list opens. */
    private fun peerSendsAndListOpens(type: Int, path: String, msgId: String) {
        val server = ChatModuleSteps.startLoggedIn(driver)
        // path already carries a query, so fileSize is joined with &:
        // report/report.rar?fileName=report.rar becomes
        // …/files/report/report.rar?fileName=report.rar&fileSize=2048.
        ChatModuleSteps.peerSends(server, type, "${server.url}/files/$path&fileSize=2048", msgId)
        // Opened from the main page on top rather than through the chat's menu.
        FileSettingActivity.start(driver.top!!, FileSettingChatType.PRIVATE_CHAT, ChatModuleSteps.PEER)
    }
}
