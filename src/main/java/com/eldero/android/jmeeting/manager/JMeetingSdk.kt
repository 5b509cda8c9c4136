/*
 * JMeetingSdk is a singleton entry point to the meeting SDK. Most meeting and call operations are
 * passed to one private JMeetingManager. The companion object holds process-wide state: the view,
 * refresh and operate callbacks, and the server URL that it writes into MeetingConfig and
 * FHttpConfig. The instance also owns the dialogs it opens. It keeps the last invitation dialog,
 * which hideMeetingNoticeDialog and the screen-off listener both act on. showMeetingNoticeDialog
 * does nothing unless topTaskActivity still holds a live activity.
 */
package com.eldero.android.jmeeting.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.eldero.android.jmeeting.bean.CreateConfParam
import com.eldero.android.jmeeting.bean.CreateVoiceCallParam
import com.eldero.android.jmeeting.bean.JoinConfParam
import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.bean.LiveType
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.http.config.FHttpConfig
import com.eldero.android.jmeeting.listener.IViewCallback
import com.eldero.android.jmeeting.listener.OperateCallback
import com.eldero.android.jmeeting.listener.RefreshHistoryListener
import com.eldero.android.jmeeting.receiver.ScreenListener
import com.eldero.android.jmeeting.ui.MeetingVoiceCallActivty
import com.eldero.android.jmeeting.utils.MediaPlayUtils
import com.eldero.android.jmeeting.utils.VibrateUtils
import com.eldero.android.jmeeting.widget.dialog.CallChooseDialog
import com.eldero.android.jmeeting.widget.dialog.MeetingNoticeDialog

import io.livekit.android.LiveKit
import io.livekit.android.util.LoggingLevel

import timber.log.Timber

import java.lang.ref.WeakReference

/**
 * The constructor is private, so the lazily built instance in the companion is the only object of
 * this class.
 */
class JMeetingSdk private constructor() {
    /**
     * setAddParticipantCallback stores the callback on this manager and addParticipant is called
     * on it, so both use the same state.
     */
    private val manager = JMeetingManager()

    /**
     * The activity is held weakly so the SDK does not keep it alive. In this class it is read only
     * when the invitation dialog is shown.
     */
    var topTaskActivity: WeakReference<Activity?>? = null

    init {
        // This block runs once, because only the singleton is ever constructed.
        LiveKit.loggingLevel = LoggingLevel.INFO
        // 未安装调试日志树时才安装
        if (Timber.forest().none { it is Timber.DebugTree }) {
            // The check above stops a second DebugTree from being planted, which would make Timber
            // print each message twice.
            Timber.plant(Timber.DebugTree())
        }
    }


    companion object {

        //创建实例
        @JvmStatic
        val instance: JMeetingSdk by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            // The lock in SYNCHRONIZED mode means concurrent first accesses still build exactly
            // one instance.
            JMeetingSdk()
        }

        /**
         * 初始化生命周期 在Appplication中
         */
        fun init(application: Application) {
            // Each call registers a new callbacks object, so calling init more than once would
            // deliver every lifecycle event more than once.
            application.registerActivityLifecycleCallbacks(JMeetingActivityLifecycleCallbacks())
        }

        /**
         * These callbacks live in the companion and are shared by the whole process. While one is
         * null, the methods that use it quietly do nothing.
         */
        internal var viewCallback: IViewCallback? = null

        internal var refreshListener: RefreshHistoryListener? = null

        /**
         * Each call to addMeetingCallback overwrites this field.
         */
        var operateCallback: OperateCallback? = null

        /**
         * 设置服务地址
         */
        fun setUrl(serverAddress: String) {
            // The URL always ends with a slash, for example "abc" becomes "abc/", while "abc/" is
            // left as it is.
            val url = if (serverAddress.endsWith("/")) serverAddress else "$serverAddress/"
            MeetingConfig.BASE_DOMAIN = url
            // Both configurations receive the same normalized value.
            FHttpConfig.baseUrl(url)
        }
    }

    /**
     * 创建视频会议
     */
    fun createMeeting(
        context: Context,
        createConfParam: CreateConfParam,
        success: (()->Unit)?,
        fail: (()->Unit)? ) {
        manager.createMeeting(context, createConfParam, success, fail)
    }

    /**
     * 加入视频会议
     */
    fun joinMeeting(context: Context,joinConfParam: JoinConfParam, success: (()->Unit)?, fail: (()->Unit)?) {
        manager.joinMeeting(context,joinConfParam, success, fail)
    }

    /**
     * 离开视频会议
     */
    fun leaveMeeting(meetingId: String?) {
        manager.leaveMeeting(meetingId)
    }

    /**
     * 创建语音通话
     */
    fun createVoiceCall(context: Context,
        createVoiceCallParam: CreateVoiceCallParam,
        createSuccess: (()->Unit)?,
        fail: (()->Unit)?
    ) {
        manager.createVoiceCall(context,createVoiceCallParam, {
            // The result passed to this lambda decides whether the tips screen opens: only a null
            // result shows it, using the answering user's name, avatar and phone.
            if (it == null) {
                MeetingVoiceCallActivty.startShowTips(context,createVoiceCallParam.answerUserName,createVoiceCallParam.answerUserAvatar,createVoiceCallParam.answerUserPhone)
            }
            // createSuccess runs whether or not the tips screen was opened.
            createSuccess?.invoke()
        },fail)
    }

    /**
     * 获取正在进行中的音视频会议
     */
    fun getOngoingVideoMeeting(myId: String, callback: (liveInfo: LiveInfoBean?) -> Unit){
        manager.getOngoingVideoMeeting(myId ,callback)
    }
/**
     * 获取正在进行中的语音通话
     */
    fun getOngoingVoiceCall(myId: String, callback: (liveInfo: LiveInfoBean?) -> Unit){
        manager.getOngoingVoiceCall(myId,callback)
    }

    /**
     * 隐藏视频会议邀请弹框
     */
    fun hideMeetingNoticeDialog() {
        // The field is not cleared after dismiss, so a later call dismisses the same dialog again,
        // or does nothing if none was ever shown.
        meetingNoticeDialog?.dismiss()
    }

    /**
     * 刷新会议历史记录
     */
    fun refreshMeetingList() {
        refreshListener?.refreshMeeting()
    }

    /**
     * 刷新通话记录
     */
    fun refreshCallHistoryList() {
        refreshListener?.refreshCall()
    }

    /**
     * 页面进入后台
     */
    fun enterBackground() {
        viewCallback?.enterBackground()
    }

    // 设置会议操作回调
    fun addMeetingCallback(
        registerUserInvitedListener: (liveId: Any) -> Unit = {},
        onInviteUser: (liveId: String?, memberList: List<MemberBean>) -> Unit = {_,_ ->},
        openLiving: () -> Unit = {},
        openChat: (toUserId: String, toUserName: String, toUserIcon: String) -> Unit = {_, _, _ ->},
        openRecordingPlayback: (recordVideoUrl: String) -> Unit = { _ -> },
        reconnectJms: () -> Unit = {}
    ) {
        // Every parameter defaults to a no-op lambda, so callers pass only the events they handle.
        // The object built here replaces any earlier operateCallback.
        operateCallback = object : OperateCallback{
            override fun registerUserInvitedListener(context: Any) {
                registerUserInvitedListener(context)
            }

            override fun onInviteUser(liveId: String?, memberList: List<MemberBean>) {
                onInviteUser(liveId, memberList)
            }

            override fun openLiving() {
                openLiving()
            }

            override fun openChat(toUserId: String, toUserName: String, toUserIcon: String) {
                openChat(toUserId, toUserName, toUserIcon)
            }

            override fun openRecordingPlayback(url: String) {
                openRecordingPlayback(url)
            }

            override fun reconnectJms() {
                reconnectJms()
            }
        }
    }

    /**
     * 显示发起通话的选择弹框进行逻辑操作
     * @param   callUserId      发起人的用户id
     * @param   callUserName    发起人的用户名称
     * @param   answerUserId    接听人的用户id
     * @param   answerUserName  接听人的用户名称
     * @param   answerUserAvatar    接听人的用户头像
     * @param   answerUserPhone     接听人的用户手机号
     */
    fun showCallChooseDialog(
        context: Context,
        callUserId: String,
        callUserName: String,
        answerUserId: String,
        answerUserName: String,
        answerUserAvatar: String?,
        answerUserPhone: String?
    ) {
        // The chat and phone entries are turned off on the builder, so the video and audio
        // handlers below are the main paths. Neither of them passes success or fail callbacks.
        context.let { fContext ->
            CallChooseDialog.Builder(fContext)
                .setHasChat(false)
                .setHasPhoneCall(false)
                .setUserName(answerUserName)
                .setItemClickListener(object :
                    CallChooseDialog.Builder.OnItemClickListener {
                    // 视频通话
                    override fun onVideoCall() {
                        // The meeting is named after the caller, and the answering user is the
                        // only invited friend.
                        createMeeting(
                            fContext,
                            CreateConfParam(
                                liveName = callUserName + "发起的视频会议",
                                liveType = LiveType.VIDEO_MEETING,
                                liveCreatorId = callUserId,
                                liveCreatorName = callUserName,
                                friendIds = mutableListOf(answerUserId),
                            ),
                            null,
                            null
                        )
                    }

                    // 音频通话
                    override fun onAudioCall() {
                        // A null avatar or phone is replaced by an empty string, because
                        // CreateVoiceCallParam receives non-null values here.
                        createVoiceCall(
                            fContext,
                            CreateVoiceCallParam(
                                callUserId,
                                callUserName,
                                answerUserId,
                                answerUserName,
                                answerUserAvatar?:"",
                                answerUserPhone?:""
                            ),
                            null,
                            null
                        )
                    }

                    // 聊天
                    override fun onChat() {
                    }

                    // 电话
                    override fun onPhoneCall() {
                        // ACTION_DIAL only opens the dialer with the number filled in. It does not
                        // place the call, so no call permission is needed.
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(
                            "tel:$answerUserPhone"
                        ))
                    /* fire the intent */
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // FLAG_ACTIVITY_NEW_TASK is needed because fContext may not be an
                        // Activity, and starting an activity from another kind of context without
                        // it throws.
                        fContext.startActivity(intent)
                    }
                })
                .create()
                .show()
        }
    }

    /**
     * This is internal, so code outside the module cannot set it and only calls addParticipant.
     */
    internal fun setAddParticipantCallback(callback: (userIds: List<String>, deptIds: List<String>) -> Unit) {
        manager.addParticipantCallback = callback
    }

    fun addParticipant(userIds: List<String>?, deptIds: List<String>?) {
        manager.addParticipant(userIds, deptIds)
    }

    /**
     * 显示视频会议邀请弹框
     * @param   userId    用户ID
     * @param   inviterName 邀请人姓名
     * @param   inviteContent   邀请文案
     * @param   liveType    直播类型
     */
    fun showMeetingNoticeDialog(
        userId: String,
        inviterName: String?,
        avatar: String?,
        liveId: String,
        inviteContent: String?,
        liveType: Int
    ) {
        // If there is no tracked activity, or it has been collected, no dialog is shown and the
        // call does nothing.
        topTaskActivity?.get()?.let{
            if (meetingNoticeDialog?.isShowing == true) {
                // Any open invitation is dismissed first, so at most one invitation dialog is on
                // screen at a time.
                meetingNoticeDialog?.dismiss()
            }
            MeetingNoticeDialog.Builder(
                it
            )
                .setMyId(userId)
                .setLiveId(liveId)
                .setLiveType(liveType)
                .setAvatar(avatar)
                .setInviterName(inviterName)
                .setInviteContent(inviteContent)
                .create()
                .apply {
                    show()
                    // The new dialog is stored so that hideMeetingNoticeDialog and the screen-off
                    // handler can act on it.
                    meetingNoticeDialog = this
                }
        }
    }

    /**
     * This field holds the last invitation dialog shown, even after it has been closed. Callers
     * check isShowing rather than null to tell whether it is visible.
     */
    private var meetingNoticeDialog: MeetingNoticeDialog? = null

    private var screenListener: ScreenListener? = null

    /**
     * 注册锁屏广播
     */
    fun registerScreenReceiver(context: Context) {
        // Each call replaces the stored listener, so unregisterScreenReceiver reaches only the
        // listener from the most recent call.
        screenListener = ScreenListener(context)
        screenListener?.register(object : ScreenListener.ScreenStateListener {
            override fun onUserPresent() {}
            override fun onScreenOff() {
                // 邀请弹框显示时停止振动和铃声
                if (meetingNoticeDialog?.isShowing == true) {
                    // Turning the screen off while an invitation is visible silences the vibration
                    // and the ringtone but leaves the dialog open.
                    VibrateUtils.cancel()
                    MediaPlayUtils.stopRing()
                }
            }
        })
    }

    /**
     * 反注册锁屏广播
     */
    fun unregisterScreenReceiver() {
        // This is a no-op if registerScreenReceiver was never called.
        screenListener?.unregister()
    }


}
