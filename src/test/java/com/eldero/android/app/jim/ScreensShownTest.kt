/*
 * Drives the logged-in app through the Mine tab, meetings and calls, lives, schedule, work log,
 * DING, scanning, files and the image viewer, and waits for each screen's key views to lie inside
 * the window. setUp starts a stub server that is already logged in and waits for the IM socket's
 * login frame, so that pushes a test sends will arrive. tearDown closes the driver and resets the
 * version the stub reports. The helpers shows and lists poll through driver.waitFor. On a timeout
 * they rethrow with each offending view's size and visible rect, so the failure names what lay
 * outside.
 */
package com.eldero.android.app.jim

import android.Manifest
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import com.eldero.android.app.jim.base.spi.ChatSpi
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.DingSpi
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.chat.ChatModuleSteps
import com.eldero.android.chat.ui.file.setting.FileSettingActivity
import com.eldero.android.jmeeting.MeetingTestSupport
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.jmeeting.ui.MeetingMainActivity
import com.eldero.stub.server.ChatArea
import com.eldero.stub.server.ChatModuleArea
import com.eldero.stub.server.Crypto
import com.eldero.stub.server.DingArea
import com.eldero.stub.server.MeetingArea
import com.eldero.stub.server.StubServer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The screens and dialogs of the Mine tab, meetings, lives and the tools show what carries their
 * job (title, content, controls) inside their window, each reached as the app opens it from a
 * logged-in start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreensShownTest {

    /**
     * JUnit builds a new instance for every test, so each test gets its own driver and app.
     */
    private val driver = AppDriver()
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = ChatModuleSteps.startLoggedIn(driver)
        // what the server pushes below (a DING, an invitation, a forced logout) comes on the IM socket
        driver.waitFor("the IM socket to log in") {
            // Polls the frames the stub recorded from the logged-in user. The check is a text
            // match on the serialized command field, so it depends on the frame's JSON spelling.
            ChatArea.sentFrames[ChatModuleSteps.ME].orEmpty().any { it.contains("\"command\":6") }
        }
    }

    @After
    fun tearDown() {
        driver.close()
        // The version object lives on the shared stub and mineTabItsSettingsAndDialogs replaces
        // it. @After runs even when a test fails, so the default always comes back.
        ChatModuleArea.version = ChatModuleArea.defaultVersion()
    }

    /**
     * The view named [name] is shown, has a size and lies inside its window: wholly, or, where it
     * is larger than its window (a page or a day view that scrolls), over the window's breadth.
     */
    private fun inside(name: String): Boolean {
        // Returns false instead of failing while the view does not exist yet, so it can serve as a
        // polling condition.
        val view = driver.find(driver.id(name)) ?: return false
        return inside(view)
    }

    private fun inside(view: View): Boolean {
        // A view that is hidden, sits under a hidden parent, or has not been laid out yet counts
        // as outside.
        if (!view.isShown || view.width == 0 || view.height == 0) return false
        val seen = Rect()
        if (!view.getGlobalVisibleRect(seen)) return false
        val window = view.rootView
        // Each axis passes if the view is seen whole on it, or if the view is larger than the
        // window there. For example, a 1080x4000 page seen as 1080x2000 in a 1080x2000 window
        // passes, while a 200x100 button clipped to 200x60 fails.
        return (seen.width() == view.width || view.width > window.width) &&
            (seen.height() == view.height || view.height > window.height)
    }

    /**
     * Used only for failure messages. The visible-rect result is ignored, so a view that lies
     * wholly off screen still prints its rect.
     */
    private fun describe(name: String): String = driver.find(driver.id(name))?.let { view ->
        val seen = Rect().also { view.getGlobalVisibleRect(it) }
        "$name ${view.width}x${view.height} seen $seen in ${view.rootView.width}x${view.rootView.height}"
    } ?: "$name not shown"

    /** Waits until each view of [names] is shown inside the window. */
    private fun shows(what: String, vararg names: String) {
        try {
            // names.all stops at the first view that is not inside yet.
            driver.waitFor("$what: ${names.joinToString()} inside the window") { names.all { inside(it) } }
        } catch (e: AssertionError) {
            // Keeps the timeout message and adds the views still outside, which are checked again
            // after the wait has ended.
            throw AssertionError("${e.message}\noutside: ${names.filterNot { inside(it) }.map { describe(it) }}")
        }
    }

    /**
     * Waits until the list [name] is shown and [texts] are in its rows inside the window (a list
     * that scrolls with other sections may lie partly beyond the window).
     */
    private fun lists(what: String, name: String, vararg texts: String) {
        // Collects the TextViews under the list's current children, so only rows bound so far are
        // searched; a view that is not a RecyclerView yields no rows.
        fun rows() = (driver.find(driver.id(name)) as? RecyclerView)?.let { textsIn(it) }.orEmpty()
        try {
            driver.waitFor("$what: ${texts.joinToString()} in rows of $name inside the window") {
                (driver.find(driver.id(name))?.let { it.isShown && it.getGlobalVisibleRect(Rect()) } == true) && texts.all { text ->
                    // a row below the fold is scrolled to, as the user would
                    rows().filter { it.text.toString() == text }.onEach { scrollTo(it) }.any { inside(it) }
                }
            }
        } catch (e: AssertionError) {
            // Prints every row's text with its visible rect, so a missing row can be told apart
            // from a clipped one.
            val seen = rows().map { "${it.text} ${Rect().also { r -> it.getGlobalVisibleRect(r) }}" }
            throw AssertionError("${e.message}\n$name: ${describe(name)}, rows: $seen")
        }
    }

    /** Scrolls the scroll view that holds [view] (a list among other sections) until it shows it. */
    private fun scrollTo(view: View) {
        var parent = view.parent
        // Walks up until it reaches a NestedScrollView or a parent that is not a View (the view
        // root). A view in no scroll view is left where it is.
        while (parent is View && parent !is NestedScrollView) parent = parent.parent
        val scroll = parent as? NestedScrollView ?: return
        val content = scroll.getChildAt(0) as ViewGroup
        // Maps the row's bounds into the scroll content's coordinates, the frame
        // requestChildRectangleOnScreen takes for its child. For example, an 80 px row at y=1900
        // in the content gives a rect from 1900 to 1980.
        val rect = Rect(0, 0, view.width, view.height).also { content.offsetDescendantRectToMyCoords(view, it) }
        // Passing true scrolls without animation, so the next poll already sees the new position.
        scroll.requestChildRectangleOnScreen(content, rect, true)
    }

    /**
     * Gathers every TextView beneath the view depth-first in child order, including ones nested in
     * row layouts and subclasses such as buttons.
     */
    private fun textsIn(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The grant is made on the application's shadow before any screen asks for camera, microphone
     * or phone-state access.
     */
    private fun grantDevicePermissions() = shadowOf(driver.app).grantPermissions(
        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
    )

    @Test
    fun mineTabItsSettingsAndDialogs() {
        // Steps.run takes a comma-separated script of actions; here it taps the tab by its label.
        Steps.run(driver, "tab=我的")
        shows("the Mine tab", "stv_user_avatar", "stv_qr_card", "stv_phone", "stv_msg_set")
        // The logout button lies below the fold. Asking for its own bounds to be shown scrolls its
        // parents until the lower rows are in the window.
        driver.find(driver.id("jrbtn_logout"))!!.run { requestRectangleOnScreen(Rect(0, 0, width, height), true) }
        shows("the Mine tab scrolled down", "stv_check_version", "stv_service_agreement", "stv_privacy_policy", "jrbtn_logout")

        Steps.run(driver, "tap=消息设置")
        shows("notification settings", "tv_title", "tv_sub_title", "switch_button")
        driver.back()

        // From now on the stub answers the version check with this object; tearDown puts the
        // default back.
        ChatModuleArea.version = buildJsonObject {
            put("build", "999999")
            put("downloadUrl", "http://127.0.0.1/jim.apk")
            put("updateType", 0)
            put("title", "发现新版本 9.9.9")
            put("updateDescription", "[{\"subtitle\":\"更新内容\",\"content\":\"修复了已知问题\"}]")
        }
        driver.click(driver.id("stv_check_version"))
        shows("the update dialog", "dialog_tilte_tv", "rv_message", "dialog_positive_btn", "dialog_negative_btn")
        driver.click(driver.id("dialog_negative_btn"))

        // Opened through the config service on the top activity rather than by a tap; the cast
        // holds only while that activity is a FragmentActivity.
        service(ConfigSpi::class)!!.showServiceAgreement(driver.top as androidx.fragment.app.FragmentActivity)
        // (the page under the title: WebPageEntryTest)
        shows("the service agreement", "ll_back", "tv_title")
        driver.back()

        // the server ends the account's session: the forced-logout notice
        ChatArea.send(ChatModuleSteps.ME, 51, buildJsonObject { put("type", "2") })
        // The notice arrives as a socket push, so it depends on setUp's wait for the IM login.
        shows("the forced-logout dialog", "dialog_msg_tv", "dialog_positive_btn")
    }

    @Test
    fun meetingScreens() {
        // Camera, microphone and phone state are granted before the meeting screens that use them
        // open.
        grantDevicePermissions()
        // the invitation rings
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // 李四 invites 张三 to a meeting: the invitation banner
        MeetingTestSupport.post(server, MeetingArea.LIVE + "createVideoConferencing?jmeeting=u-lisi",
            mapOf("liveName" to "需求评审", "liveCreatorId" to "u-lisi", "liveCreatorName" to "李四",
                "liveType" to "VIDEO_MEETING", "invitationFriendIdList" to ChatModuleSteps.ME))
        // The peer creates the invitation on the stub with the logged-in user invited. The ringing
        // player was given a length of 1000 ms with no preparation delay, so it can prepare.
        shows("the invitation", "tv_inviter_name", "tv_invite_content", "iv_refuse", "iv_answer")
        driver.click(driver.id("iv_refuse"))

        driver.click(driver.id("iv_meeting"))
        shows("the meeting home", "topbar_title_tv", "tv_join_meeting", "tv_create_meeting", "tv_today_meeting_title",
            "tv_history_meeting_title", "tv_meeting_history", "tv_meeting_call")
        // The history list shares a scroll view with other sections, so lists scrolls to the row
        // before judging it.
        lists("the meeting home", "rv_history_meeting", "季度工作复盘会")
        Steps.run(driver, "tap=季度工作复盘会")
        shows("the meeting detail", "topbar_title_tv", "tv_meeting_name", "tv_meeting_start_time", "tv_participant_title", "tv_join_num")
        driver.click(driver.id("tv_join_num"))
        // Both the peer and the logged-in user must appear as rows.
        lists("the attendees", "rv_member", "李四", "张三")
        driver.back()
        driver.back()

        Steps.run(driver, "tap=发起会议")
        shows("meeting create", "iv_close", "tv_top_title", "et_meeting_title", "rb_video_meeting", "rb_voice_meeting",
            "iv_turn_voice_on_off", "iv_turn_camera_on_off", "btn_add_pepole", "tv_enter_meeting")
        val group = driver.find(driver.id("rg_meeting_type"))!!
        // assertSame compares the direct parent, so a wrapper layout between the group and the
        // option fails.
        org.junit.Assert.assertSame("the kinds are in their group", group, driver.find(driver.id("rb_voice_meeting"))!!.parent)
        driver.click(driver.id("tv_enter_meeting"))
        shows("the meeting room", "tv_meeting_title", "tv_exit", "audience_row", "speaker_view",
            "tv_mute", "tv_camera", "tv_share_screen", "tv_member")
        // The toggle is tapped only while it shows the label for turning video on. This way the
        // test holds whether the room opens with the camera on or off.
        if ((driver.find(driver.id("tv_camera")) as TextView).text == "开启视频") driver.click(driver.id("tv_camera"))
        shows("the meeting room with the camera on", "iv_switch_camera")
        driver.click(driver.id("tv_member"))
        shows("the members panel", "topbar_title_tv", "rv_members_list", "btn_invite")
        // The members panel is closed by its top bar's left icon before exit is tapped.
        driver.click(driver.id("topbar_left_iv"))
        driver.click(driver.id("tv_exit"))
        shows("the leave sheet", "tv_close", "dialog_cancel_btn")
        driver.click(driver.id("tv_close"))
        // Closing the meeting must return to MeetingMainActivity.
        driver.waitFor("the meeting to end") { Steps.isOn(driver, MeetingMainActivity::class.java.name) }

        // a voice call to 李四, chosen as a chat's call button offers it
        JMeetingSdk.instance.showCallChooseDialog(driver.top!!, ChatModuleSteps.ME, "张三", ChatModuleSteps.PEER, "李四", "", "")
        shows("the call chooser", "tv_call_name", "tv_video_call", "tv_audio_call", "tv_cancel")
        driver.click(driver.id("tv_audio_call"))
        shows("the voice call", "iv_minimize_windows", "tv_call_name", "tv_call_time", "tv_mic_enable", "tv_hang_up", "ll_audio_device")
        driver.click(driver.id("tv_hang_up"))
    }

    @Test
    fun livesScheduleWorkLogDingAndScan() {
        grantDevicePermissions()
        // The banner is found by its whole text, including its count, so the number of lives the
        // stub seeds must match that text.
        Steps.run(driver, "tap=有2个正在进行的直播，点击查看")
        lists("the ongoing lives", "rv_lives", "新员工入职培训", "信息安全意识讲座")
        driver.back()
        // Replays are opened for group g-demo, the same group the DING picker uses below.
        service(ChatSpi::class)!!.startLivePlaybackActivity(driver.top!!, ChatModuleSteps.ME, "g-demo")
        shows("the live replays", "topbar_title_tv", "et_search_live", "tablayout")
        lists("the live replays", "rv_playback", "项目启动会直播", "需求评审直播")
        driver.back()

        service(ChatSpi::class)!!.startScheduleMainActivity(driver.top!!, ChatModuleSteps.ME)
        // sv_worklog is the day view and may be taller than the window; inside accepts it when it
        // spans the window on that axis.
        shows("the schedule day view", "txt_title", "iv_search", "iv_add_schedule", "workLogWeekBar", "sv_worklog")
        driver.click(driver.id("iv_search"))
        // Typing into search_edit must bring the matching schedule into the results list.
        Steps.run(driver, "type=search_edit:项目")
        shows("the schedule search", "iv_back", "search_edit", "tv_cancel")
        lists("the schedule search", "rv_list", "项目进度讨论")
        // The first back closes the search and the second closes the schedule.
        driver.back()
        driver.back()
        // Only the user id is given; the other arguments are empty.
        service(ChatSpi::class)!!.startWorkLogActivity(driver.top!!, "", "", ChatModuleSteps.ME, "")
        shows("the work log", "img_left_back", "txt_title", "workLogWeekBar", "workLog_view")
        driver.back()

        service(DingSpi::class)!!.startDingSelectorInGroup(driver.top!!, "g-demo")
        shows("the DING member picker", "iv_back", "tv_title", "tv_check", "et_search", "layout_select_all")
        // Rows carry a name followed by that name in parentheses, and each text is matched whole.
        lists("the DING member picker", "rv_selector", "李四(李四)", "王五(王五)")
        driver.back()
        // The peer's DING to the logged-in user is sent in the form the stub expects: its content
        // is encrypted with SM2 under the state's message public key.
        DingArea.send(server.state.users.getValue(ChatModuleSteps.PEER), listOf(ChatModuleSteps.ME),
            Crypto.sm2Encrypt("请尽快确认会议材料", server.state.messagePublicKey))
        shows("the DING alert", "tv_ding_msg", "tv_content", "btn_negative", "btn_positive")
        driver.back()

        // A tap target that starts with # names a view id rather than a label.
        Steps.run(driver, "tap=#iv_scan")
        shows("the scan screen", "iv_left", "tv_title", "iv_right")
        driver.back()
        // The test ends only once Steps.MAIN is on top again, with the scan screen gone.
        driver.waitFor("the scan screen to close") { Steps.isOn(driver, Steps.MAIN) }
    }

    @Test
    fun filesForwardedRecordAndImageViewer() {
        // fileName and fileSize in the query describe the file; the name must match the row tapped
        // later.
        val url = "${server.url}/files/report/report.rar?fileName=report.rar&fileSize=2048"
        ChatModuleSteps.peerSends(server, ChatArea.MSG_FILE, url, "file-msg-1")
        // Opens the file settings of the private chat with the peer directly, after the peer's
        // file message has been sent into that chat.
        FileSettingActivity.start(driver.top!!, FileSettingChatType.PRIVATE_CHAT, ChatModuleSteps.PEER)
        shows("the chat's files", "topbar_title_tv", "search_edit", "tv_file_expire_time", "tv_file_setting_choose")
        lists("the chat's files", "rv_file_setting", "report.rar")
        Steps.run(driver, "tap=report.rar")
        shows("the file without preview", "top_title", "iv_file_type", "tv_file_name", "tv_file_tip", "tv_file_down")
        driver.back()
        driver.back()

        // the merged forward 李四 sent in his chat with 张三 (the stand-in's seeded records)
        Steps.run(driver, "tap=李四,tap=李四王五")
        // The first tap opens the chat with the peer and the second opens the merged record by its
        // title.
        shows("the forwarded record", "tv_top_title")
        lists("the forwarded record", "rv_forward_list", "张三，上午的会议纪要整理好了吗？", "整理好了，这就发你")
        driver.back()
        driver.back()

        // a picture opened as a chat opens one it previews directly
        ARouter.getInstance().build("/photobrowse/PhotoBrowseActivity")
            .withBundle("picBundle", Bundle().apply {
                // Each list holds one entry for the single picture, and viewing starts at index 0.
                putStringArrayList("PIC_IMGS", arrayListOf("${server.url}/files/photo.png"))
                putStringArrayList("NAME_LIST", arrayListOf("李四"))
                putStringArrayList("ICON_LIST", arrayListOf(""))
                putInt("CUR_POSITION", 0)
            })
            .navigation(driver.top)
        shows("the image viewer", "picture_viewPager", "rl_download")
    }
}
