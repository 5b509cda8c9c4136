/*
 * Opens the chat photo viewer through its ARouter path, passing the picture bundle it reads, and
 * checks what it shows. The first test uploads a PNG as the peer and sends it as an image message.
 * It then builds the matching chat record and passes the URL, position and record, so the viewer
 * can show the sender and hand the URL to its pager adapter. The second test passes only the
 * picture list and a position, with no records or chatType, and checks that a swipe still pages
 * on. Native graphics mode lets the pager and images lay out and draw.
 */
package com.eldero.android.chat

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.R
import com.eldero.android.app.jim.base.data.model.im.ChatRecordPartial
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.Speaker
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.photobrowse.PhotoPagerAdapter
import com.eldero.stub.server.ChatArea
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.util.Base64

/** The chat image viewer (/chat/PhotoViewActivity) opens an image sent in a chat, with its sender. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoViewTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    @Test
    fun opensAChatImage() {
        // Logs in and returns the server; every later step relies on the activity it leaves on
        // top.
        val server = ChatModuleSteps.startLoggedIn(driver)
        val peer = server.state.users.getValue(ChatModuleSteps.PEER)
        // 李四 uploads a picture and sends it in the chat, as the chat screen does.
        val token = server.state.issueAccessToken(peer, server.state.sitesOf(peer).first().siteId)
        // The image bytes are embedded as Base64 and decoded at run time, so the upload needs no
        // file on disk.
        val png = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="
        )
        // The request is a multipart form with one "file" part named photo.png. It is authorised
        // with the peer's token in the "access-token" header.
        val upload = Request.Builder()
            .url("${server.url}${ChatArea.UPLOAD_FILE}")
            .header("access-token", token)
            .post(
                MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", "photo.png", png.toRequestBody("image/png".toMediaType()))
                    .build()
            )
            .build()
        // The request runs synchronously, and the stored picture's address is read from data.url.
        // The same address becomes both the message content and the viewer's only picture.
        val imageUrl = OkHttpClient().newCall(upload).execute().use { response ->
            JSONObject(response.body!!.string()).getJSONObject("data").getString("url")
        }
        val msgId = ChatModuleSteps.peerSends(server, ChatArea.MSG_IMAGE, imageUrl, "image-msg-1")

        // The record mirrors the delivered message: the same id, sender, content and send name.
        // Its time is reused as createTime in the route below.
        val record = ChatRecordPartial(
            msgId = msgId,
            speaker = Speaker.OTHERS,
            userId = peer.id,
            content = imageUrl,
            time = System.currentTimeMillis(),
            msgType = MsgType.IMAGE,
            extras = NormalMsgExtra(sendName = peer.name),
            name = peer.name,
        )
        // CUR_POSITION is an index into PIC_IMGS, so 0 selects the first and only URL.
        // CONVER_ENTITY carries the records the viewer reads the sender from.
        ARouter.getInstance().build("/chat/PhotoViewActivity")
            .withBundle("picBundle", Bundle().apply {
                putStringArrayList("PIC_IMGS", arrayListOf(imageUrl))
                putInt("CUR_POSITION", 0)
                putInt("chatType", 2)
                putParcelableArrayList("CONVER_ENTITY", arrayListOf(record))
            })
            .withString("otherSideUserId", peer.id)
            .withLong("createTime", record.time)
            .withString("msgId", msgId)
            .navigation(driver.top)

        driver.waitFor("the image viewer") {
            driver.top?.javaClass?.name == "com.eldero.android.chat.photo.PhotoViewActivity"
        }
        // The sender's name can come only from the record or the peer id passed in, so this wait
        // checks they reached the viewer.
        driver.waitFor("the sender's name") { driver.findText(peer.name) != null }
        val pager = driver.find(R.id.picture_viewPager) as ViewPager
        // The adapter's list must equal the URL list exactly, in the same order and with nothing
        // added.
        assertEquals(listOf(imageUrl), (pager.adapter as PhotoPagerAdapter).picList)
    }

    @Test
    fun picturesWithoutTheirChatRecordsPageOn() {
        val server = ChatModuleSteps.startLoggedIn(driver)
        // two of the chat's pictures, handed over without the records they came with
        val pictures = arrayListOf(
            "${server.url}/files/seed-site-photo/现场照片.png",
            "${server.url}/files/seed-room-photo/会议室.png",
        )
        // Only the list and the position are passed, with no chatType, records, peer or message
        // id, to check that the viewer pages without them.
        ARouter.getInstance().build("/chat/PhotoViewActivity")
            .withBundle("picBundle", Bundle().apply {
                putStringArrayList("PIC_IMGS", pictures)
                putInt("CUR_POSITION", 0)
            })
            .navigation(driver.top)
        driver.waitFor("the image viewer") {
            driver.top?.javaClass?.name == "com.eldero.android.chat.photo.PhotoViewActivity"
        }
        val pager = driver.find(R.id.picture_viewPager) as ViewPager
        // The pager starts at index 0, and a left swipe should move it to index 1. The wait polls
        // until currentItem changes.
        driver.swipeLeft(pager)
        driver.waitFor("the second picture") { pager.currentItem == 1 }
    }
}
