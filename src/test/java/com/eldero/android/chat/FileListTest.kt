/*
 * Checks that a single chat's file list shows what the peer sent, against the stub server under
 * Robolectric. Each test starts with peerSendsAndListOpens, which logs in, has the peer send one
 * file or folder message, and opens the list screen for that private chat. The test then waits for
 * the entry by its shown name. The rotation test first uploads a real zip through the server's
 * upload endpoint, so the folder has an entry to list. It then opens that entry's sheet and
 * recreates the activity to check the sheet comes back.
 */
package com.eldero.android.chat

import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.chat.ui.file.setting.FileSettingActivity
import com.eldero.stub.server.ChatArea
import com.eldero.stub.server.StubServer
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A file sent in a single chat shows in that chat's file list, and tapping it opens it. */
@RunWith(RobolectricTestRunner::class)
class FileListTest {

    /**
     * JUnit makes a new instance for each test method, so each test drives its own app session.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    @Test
    fun folderWithoutDotIsListed() {
        // The helper appends "&fileSize=2048" to this path, so the path must already carry a query
        // with a '?'. Here the folder name has no dot and no extension.
        peerSendsAndListOpens(ChatArea.MSG_FOLDER, "plans/plans?fileName=plans", "folder-msg-1")
        driver.waitFor("the folder in the chat's file list") { driver.findText("plans") != null }
    }

    @Test
    fun sentFileIsListedAndOpens() {
        peerSendsAndListOpens(ChatArea.MSG_FILE, "report/report.rar?fileName=report.rar", "file-msg-1")
        driver.waitFor("the file in the chat's file list") { driver.findText("report.rar") != null }

        // Tapping a plain file opens the internal page activity, and the file's name travels as
        // the intent's "title" extra, which the assertion reads back.
        driver.clickText("report.rar")
        driver.waitFor("the file's page") {
            driver.top?.javaClass?.name == "com.eldero.android.chat.internalmatter.InternalMatterNoActivity"
        }
        assertEquals("report.rar", driver.top!!.intent.getStringExtra("title"))
    }

    @Test
    fun folderEntrySheetIsShownAgainAfterRotation() {
        // 李四 uploads a folder (a zip of plans/) and sends it in the chat, as the chat screen does
        val server = StubServer.start()
        // The upload is authorised with a token issued for the peer on the first of the peer's
        // sites, sent as the "access-token" header.
        val peer = server.state.users.getValue(ChatModuleSteps.PEER)
        val token = server.state.issueAccessToken(peer, server.state.sitesOf(peer).first().siteId)
        // Closing the ZipOutputStream through use finishes the archive before toByteArray runs.
        // The single entry, plans/minutes.txt, is what the folder's sheet must later list.
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use {
                it.putNextEntry(ZipEntry("plans/minutes.txt"))
                it.write("会议纪要".toByteArray())
                it.closeEntry()
            }
        }.toByteArray()
        val upload = Request.Builder()
            .url("${server.url}${ChatArea.UPLOAD_FILE}")
            .header("access-token", token)
            .post(
                MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", "plans.zip", zip.toRequestBody("application/zip".toMediaType()))
                    .build()
            )
            .build()
        // The call runs synchronously. The stored file's address is read from data.url in the JSON
        // body.
        val url = OkHttpClient().newCall(upload).execute().use { response ->
            JSONObject(response.body!!.string()).getJSONObject("data").getString("url")
        }
        // Only the part after "/files/" is passed, because the helper puts server.url plus
        // "/files/" back in front of the path.
        peerSendsAndListOpens(ChatArea.MSG_FOLDER, "${url.substringAfter("/files/")}?fileName=plans.zip", "folder-msg-2")
        driver.waitFor("the folder in the chat's file list") { driver.findText("plans") != null }
        driver.clickText("plans")
        // The wait also requires ll_manage to be present, so the click below has a view to act on.
        driver.waitFor("the folder's entry") {
            driver.top?.javaClass?.name == "com.eldero.android.chat.ui.file.folder.FolderSettingActivity" &&
                driver.find(driver.id("ll_manage")) != null
        }
        driver.click(driver.id("ll_manage"))
        driver.waitFor("the entry's sheet") { driver.findText("minutes.txt") != null && driver.findText("转发") != null }

        // the phone is turned: the screen and its sheet are made again
        driver.top!!.recreate()
        // The same two texts must be found after recreate, so the sheet has to be rebuilt along
        // with the activity.
        driver.waitFor("the entry's sheet again") { driver.findText("minutes.txt") != null && driver.findText("转发") != null }
    }

    /** The peer sends a message of [type] naming the server's file at [path]; the chat's file list opens. */
    private fun peerSendsAndListOpens(type: Int, path: String, msgId: String) {
        // This must come first: it returns the server and leaves a logged-in activity on top,
        // which the next two lines use.
        val server = ChatModuleSteps.startLoggedIn(driver)
        ChatModuleSteps.peerSends(server, type, "${server.url}/files/$path&fileSize=2048", msgId)
        FileSettingActivity.start(driver.top!!, FileSettingChatType.PRIVATE_CHAT, ChatModuleSteps.PEER)
    }
}
