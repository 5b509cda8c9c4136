/*
 * Starts the app from launch against the stub server and sends media to 李四, whose other device is
 * a PeerSocket logged in as u-lisi. Steps scripts drive taps, holds, permission answers and device
 * actions; each test then reads the frames that reached 李四's socket, filters them by msgType, and
 * decrypts their content with ChatTestSupport.decrypt. setUp clears ChatArea.sentFrames and waits
 * for 李四's socket before launching. Some tests also inspect the files the app wrote under its
 * cache directory.
 */
package com.eldero.android.app.jim.im

import android.text.Spanned
import android.widget.EditText
import cn.jzvd.JzvdStd
import com.eldero.android.app.jim.HostMp4
import com.eldero.android.app.jim.im.ChatTestSupport.PeerSocket
import com.eldero.android.app.jim.im.ChatTestSupport.decrypt
import com.eldero.android.app.jim.im.ui.ChatMsgActivity
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.photobrowse.VideoBrowseActivity
import com.eldero.android.platform.spannablex.span.CenterImageSpan
import com.eldero.stub.server.ChatArea
import com.eldero.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * What 张三 sends 李四 from the chat screen with the phone's microphone, album and camera, from
 * the app's start: the system's permission dialog answered as the user answers it, the media
 * made or chosen on the phone or recorded on the app's own capture screen, and each message
 * reaching 李四's socket; and what the input bar itself adds: an emoji from its panel, a mention
 * picked after a typed @ (sent to the group).
 */
@RunWith(RobolectricTestRunner::class)
class ChatMediaTest {

    private val driver = AppDriver()
    private lateinit var lisi: PeerSocket

    /**
     * Order matters here: 李四 must be connected before 张三 logs in and opens the chat, and the wait
     * for userInfo makes sure the chat screen has loaded its peer before any test sends.
     */
    @Before
    fun openChatWithLisi() {
        StubServer.start()
        ChatArea.sentFrames.clear()
        lisi = PeerSocket("u-lisi")
        driver.waitFor("李四's socket") { lisi.loggedIn }
        driver.launch()
        Steps.run(driver, "agree,login=zhangsan:Zs@123456,tap=李四")
        driver.waitFor("the chat screen's user") { (driver.top as? ChatMsgActivity)?.viewStates?.userInfo != null }
    }

    @After
    fun close() {
        lisi.close()
        driver.close()
    }

    /** The messages of [msgType] that reached 李四. */
    private fun received(msgType: String) = lisi.data(11).filter { it.text("msgType") == msgType }

    @Test
    fun voiceHeldLongEnoughReachesLisiAndATapIsTooShort() {
        // the first press asks for the microphone, and the user allows it
        Steps.run(driver, "tap=#btn_voice,hold=#record_btn:300,allow,hold=#record_btn:1500")
        driver.waitFor("李四 receiving the voice message") { received("2").isNotEmpty() }
        val voice = decrypt(received("2").single().text("content"))
        // The decrypted content carries duration=<seconds>, and the 1500 ms hold must come out
        // between 1.4 and 3 seconds; for example, duration=1.5 passes. single() also shows that
        // the first 300 ms press, made before permission was given, sent nothing.
        val seconds = Regex("duration=([0-9.]+)").find(voice)!!.groupValues[1].toFloat()
        assertTrue("the recording's length: $voice", seconds in 1.4f..3f)

        Steps.run(driver, "hold=#record_btn:300")
        // A 300 ms hold is rejected with this toast. After pump, the count is still 1, so no
        // second voice message went out.
        assertEquals("录音时间过短", ShadowToast.getTextOfLatestToast())
        driver.pump()
        assertEquals(1, received("2").size)
    }

    @Test
    fun twoPicturesFromTheAlbumReachLisi() {
        // the app's storage permission, then the picker's own
        Steps.run(driver, "tap=#btn_multimedia,tap=相册,allow,allow,tap=#btnCheck:1,tap=#btnCheck:2,tap=#picture_tv_ok")
        // Exactly two picture frames must arrive, one for each item checked in the picker.
        driver.waitFor("李四 receiving two pictures") { received("1").size == 2 }
        // Each decrypted content must be an uploaded file URL containing /files/.
        received("1").forEach { assertTrue(decrypt(it.text("content")).contains("/files/")) }
    }

    @Test
    fun photoTakenWithThePhonesCameraReachesLisi() {
        Steps.run(driver, "tap=#btn_multimedia,tap=拍摄,tap=拍照,allow,shoot")
        driver.waitFor("李四 receiving the photo") { received("1").isNotEmpty() }
        val url = decrypt(received("1").single().text("content"))
        assertTrue(url, url.contains("/files/") && url.contains("width="))
    }

    @Test
    fun clipChosenOnThePhoneGoesThroughTheCompressorAndReachesLisi() {
        Steps.run(driver, "tap=#btn_multimedia,tap=拍摄,tap=选取视频,allow,pick=clip.mp4")
        driver.waitFor("李四 receiving the clip") { received("3").isNotEmpty() }
        // the compressor's copy: the clip's 45 frames, rotated as the camera held it
        val copy = HostMp4.read(driver.app.cacheDir.resolve("video/clip.mp4")).single()
        // HostMp4.read returns the file's tracks, and single() requires the compressed copy to
        // have exactly one.
        assertEquals(45, copy.samples.size)
        assertEquals(90, copy.rotation)
        val url = decrypt(received("3").single().text("content"))
        assertTrue(url, url.contains("width=720&height=1280"))
    }

    @Test
    fun clipRecordedOnTheCaptureScreenReachesLisiAndOpensInTheViewer() {
        Steps.run(driver, "tap=#btn_multimedia,tap=拍摄,tap=拍摄,allow,tap=#iv_camera_record,wait=3000,tap=#iv_camera_record")
        driver.waitFor("李四 receiving the clip") { received("3").isNotEmpty() }
        // the recording, sent as it is: the camera's frames from a key frame on, turned as it held them
        val clip = driver.app.cacheDir.resolve("camera").listFiles()!!.single { it.name.startsWith("VID_") }
        // The recording may hold tracks other than video, so the video track is picked by its MP4
        // handler type, vide.
        val video = HostMp4.read(clip).single { it.handler == "vide" }
        // At least 15 frames for roughly three seconds of recording, and the first frame must be a
        // sync sample so the file plays from its start.
        assertTrue("${video.samples.size} frames", video.samples.size >= 15 && video.samples.first().sync)
        assertEquals(90, video.rotation)
        val url = decrypt(received("3").single().text("content"))
        assertTrue(url, url.contains("width=720&height=1280"))

        // its cover opens the viewer: the player's own layout, the picture filling the player and
        // the times in the bar at its foot
        Steps.run(driver, "tap=#iv_video_cover")
        driver.waitFor("the video viewer") { Steps.isOn(driver, VideoBrowseActivity::class.java.name) }
        // The viewer's player is found by its id and cast to JzvdStd so that its containers can be
        // measured.
        val player = driver.find(driver.id("jzvdStd")) as JzvdStd
        assertEquals(player.height, player.textureViewContainer.height)
        assertTrue(player.currentTimeTextView.parent === player.bottomContainer && player.totalTimeTextView.parent === player.bottomContainer)
        // The bottom container's bottom edge equals the player's height, so the bar ends exactly
        // at the player's foot.
        assertEquals(player.height, player.bottomContainer.bottom)
    }

    @Test
    fun albumDeniedTellsSoAndOpensNothing() {
        Steps.run(driver, "tap=#btn_multimedia,tap=相册,deny")
        // The wait matches only part of the toast; the full text is checked on the next line.
        driver.waitFor("the denial") { ShadowToast.getTextOfLatestToast()?.contains("写入外部存储") == true }
        assertEquals("您拒绝了写入外部存储权限，部分功能将无法使用", ShadowToast.getTextOfLatestToast())
        driver.waitFor("the chat screen again") { Steps.isOn(driver, "com.eldero.android.app.jim.im.ui.ChatMsgActivity") }
        // driver.history lists the activities that were started. None from com.luck.picture means
        // the picker never opened after the denial.
        assertTrue(driver.history.none { it.startsWith("com.luck.picture") })
    }

    @Test
    fun emojiFromThePanelReachesLisiAndAMentionPickedAfterATypedAtIsSentAlone() {
        // A lambda, so each call looks up the input again after the screen changes, for instance
        // after switching to the group.
        val input = { driver.find(driver.id("et_content")) as EditText }
        // the panel's first emoji goes into the input as its tag, drawn as its picture
        Steps.run(driver, "tap=#emoji_btn,tap=#item_emoji:1")
        assertEquals("[微笑]", input().text.toString())
        // The span range 0..4 covers the four characters of [微笑], and it must hold exactly one
        // CenterImageSpan, so the tag is drawn as a single picture.
        assertEquals(1, (input().text as Spanned).getSpans(0, 4, CenterImageSpan::class.java).size)
        // reopened, the panel offers it among the recent ones, with its send button
        Steps.run(driver, "tap=#emoji_btn,tap=#emoji_send_tv")
        driver.waitFor("李四 receiving the emoji") { received("0").isNotEmpty() }
        assertEquals("[微笑]", decrypt(received("0").single().text("content")))

        // in the group: @ typed, 李四 picked, and the input holds the mention alone, shown as @李四
        Steps.run(driver, "back,tap=项目协调群,type=et_content:@,tap=李四(李四)")
        // In the input, the mention is this encoded form holding the user's name and id. The wait
        // requires the input to contain only this text, with no typed @ left over.
        val mention = "@_{\"userName\":\"李四\",\"userId\":\"u-lisi\"}_@"
        driver.waitFor("the mention in the input") { input().text.toString() == mention }
        Steps.run(driver, "tap=发送")
        // Success is read from the screen's own records, where the exact encoded mention must
        // appear as a message's content.
        driver.waitFor("the mention sent to the group") {
            (driver.top as ChatMsgActivity).viewStates.chatRecords.value.orEmpty().any { it.content == mention }
        }
    }
}
