/*
 * Turns incoming meeting socket notifications and ongoing-call requests into notice UI: invite
 * dialogs, a meeting snackbar event, and calls into the meeting SDK to leave or refresh lists.
 * Each notification type in onJMeetingMessage is dispatched to showMeetingNotice or
 * removeMeetingNotice. The state those two share is the ongoingLiveInfo map, the currentLiveId of
 * the last meeting notice, and the single meetingNoticeDialog slot. Removal only dismisses a
 * dialog when its id matches what showMeetingNotice recorded earlier, so a notice must be shown
 * before it can be removed.
 */
package com.eldero.android.app.jim.meeting.spi

import android.app.Dialog
import android.content.Context
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.event.meeting.RemoveMeetingSnackBar
import com.eldero.android.app.jim.base.data.model.event.meeting.ShowMeetingSnackBar
import com.eldero.android.app.jim.base.data.model.im.ws.JMeetingCloseType
import com.eldero.android.app.jim.base.data.model.im.ws.JMeetingWSN
import com.eldero.android.app.jim.base.data.model.im.ws.JMeetingWSNType
import com.eldero.android.app.jim.base.spi.ChatSpi
import com.eldero.android.app.jim.base.spi.MeetingSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.jmeeting.utils.toast
import com.eldero.android.jmeeting.widget.dialog.MeetingNoticeDialog
import com.eldero.android.jmeeting.widget.dialog.VoiceCallNoticeDialog
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.network.utils.scope

@ServiceAnno(MeetingSpi::class)
class MeetingService : MeetingSpi {

    /**
     * Both services are resolved lazily and may be null; every use goes through a safe call that
     * aborts the surrounding scope block when the service is missing.
     */
    private val userService by lazy { service(UserSpi::class) }
    private val chatService by lazy { service(ChatSpi::class) }

    // 记录进行中的语音通话（call）和会议（meeting）
    private val ongoingLiveInfo = mutableMapOf<String, LiveInfoBean?>()

    /**
     * Holds whichever dialog was created last, voice call or meeting; the type checks elsewhere
     * decide which removal path is allowed to dismiss it.
     */
    private var meetingNoticeDialog: Dialog? = null

    /**
     * Set only for notices whose liveType is not 11, and compared in removeMeetingNotice to decide
     * whether the meeting dialog and snackbar belong to the removed live.
     */
    private var currentLiveId: String? = null

    override fun dismissMeetingNoticeDialog() {
        // A VoiceCallNoticeDialog held in the slot is left showing; only the meeting dialog is
        // dismissed here.
        if (meetingNoticeDialog is MeetingNoticeDialog && meetingNoticeDialog?.isShowing == true) {
            meetingNoticeDialog?.dismiss()
        }
    }

    /**
     * 查询当前用户后展示进行中的通话或会议通知
     */
    override fun onGoingCall(context: Context, bean: LiveInfoBean, inviterId: String, showDialog: Boolean) {
        scope {
            // Without a current user nothing is recorded or shown.
            val user = userService?.queryCurrentUserInfo() ?: return@scope
            this@MeetingService.showMeetingNotice(bean, inviterId, showDialog, user)
        }
    }

    override fun onJMeetingMessage(data: JMeetingWSN) {
        when (JMeetingWSNType.fromValue(data.type)) {
            JMeetingWSNType.INVITE -> {
                // 收到语音电话邀请
                val inviterId = data.liveInfo?.inviterId?.ifEmpty { null } ?: data.liveInfo?.liveCreatorId
                // A blank inviterId falls back to the creator, e.g. inviterId "" with
                // liveCreatorId "u7" gives "u7"; it is captured before the scope block runs.
                scope {
                    val inviterIdValue = inviterId
                    val info = data.liveInfo ?: return@scope
                    val user = userService?.queryCurrentUserInfo() ?: return@scope
                    // The first constructor argument is info.iid for liveType 11 and info.liveId
                    // otherwise; that id is what removeMeetingNotice later matches against.
                    val bean = LiveInfoBean(
                        if (info.liveType == 11) info.iid else info.liveId,
                        info.liveName, info.liveCreatorId, info.liveCreatorName,
                        liveType = info.liveType
                    )
                    // 当前不在会议中，且为重新呼叫或邀请人不是自己时才弹窗
                    val shouldShowDialog = MeetingConfig.liveId.isEmpty() && (data.isReCall || inviterIdValue != user.userId)
                    // Example: no live in MeetingConfig, isReCall false and inviter equal to the
                    // own userId gives false, so an echo of one's own invite still records state
                    // and sends the snackbar event but opens no dialog.
                    this@MeetingService.showMeetingNotice(bean, inviterIdValue ?: "", shouldShowDialog, user)
                }
                // Runs right after the scope block is started, not after the notice is shown.
                JMeetingSdk.instance.refreshMeetingList()
            }

            JMeetingWSNType.JOIN -> {
                // 有人加入会议
                if (MeetingConfig.liveId == data.liveId) { // 当前用户已有设备正在接入会议
                    // When the joined live is the one this device is in, a join reported with any
                    // client value other than 1 makes this device leave it.
                    if (data.client != 1) {
                        toast("已有其他设备接入会议，本设备已断开连接")
                        JMeetingSdk.instance.leaveMeeting(data.liveId)
                    }
                }
                // The notice is removed for every JOIN, whether or not this device left.
                removeMeetingNotice(liveId = data.liveId, showSnackBar = false)
            }

            JMeetingWSNType.VOICE_STATUS -> {
                // 有人拒绝，挂断，取消通话
                this@MeetingService.removeMeetingNotice(liveId = data.liveId, showSnackBar = false)
                // CANCEL, REJECT and END all leave the live; any other close type only removes the
                // notice and refreshes call history.
                when (JMeetingCloseType.fromValue(data.closeType)) {
                    JMeetingCloseType.CANCEL -> JMeetingSdk.instance.leaveMeeting(data.liveId)
                    JMeetingCloseType.REJECT -> JMeetingSdk.instance.leaveMeeting(data.liveId)
                    JMeetingCloseType.END -> JMeetingSdk.instance.leaveMeeting(data.liveId)
                    else -> Unit
                }
                JMeetingSdk.instance.refreshCallHistoryList()
            }

            JMeetingWSNType.REJECT -> {
                this@MeetingService.removeMeetingNotice(liveId = data.liveId, showSnackBar = false)
            }

            JMeetingWSNType.END -> {
                // The only branch that asks for the snackbar to be removed.
                this@MeetingService.removeMeetingNotice(liveId = data.liveId, showSnackBar = true)
                JMeetingSdk.instance.leaveMeeting(data.liveId)
                // 刷新会议列表
                JMeetingSdk.instance.refreshMeetingList()
            }

            JMeetingWSNType.UNKNOWN -> {
                // 语音通话：移除对应通话的通知
                if (data.liveType == 11 && data.userInfo != null) {
                    // The bare return exits onJMeetingMessage entirely when the iid is missing.
                    this@MeetingService.removeMeetingNotice(liveId = data.liveInfo?.iid ?: return, showSnackBar = false)
                }
            }

            else -> {

            }
        }
    }

    /**
     * Runs two independent checks: a matching call entry is cleared and a voice dialog dismissed,
     * then a matching currentLiveId dismisses a meeting dialog. A null liveId matches a null
     * currentLiveId or a call whose iid is null.
     */
    private fun removeMeetingNotice(liveId: String?, showSnackBar: Boolean) {
        // 断开通话中的对话框
        val call = ongoingLiveInfo["call"]
        if (call != null && call.iid == liveId) {
            ongoingLiveInfo["call"] = null
            if (meetingNoticeDialog is VoiceCallNoticeDialog && meetingNoticeDialog?.isShowing == true) {
                meetingNoticeDialog?.dismiss()
            }
        }
        if (currentLiveId == liveId) {
            // 移除会议小黄条
            if (showSnackBar) {
                sendEvent(RemoveMeetingSnackBar)
            }
            if (meetingNoticeDialog is MeetingNoticeDialog && meetingNoticeDialog?.isShowing == true) {
                meetingNoticeDialog?.dismiss()
            }
        }
    }

    private fun showMeetingNotice(bean: LiveInfoBean, inviterId: String, showDialog: Boolean, user: CurrentUser) {
        // 标记正在通话中的类型
        ongoingLiveInfo[if (bean.liveType == 11) "call" else "meeting"] = bean
        // The snackbar event is sent even when showDialog is false.
        if (bean.liveType != 11) {
            currentLiveId = bean.iid
            sendEvent(ShowMeetingSnackBar(bean))
        }
        if (showDialog) {
            scope {
                // If the inviter lookup fails the state above stays recorded but no dialog
                // appears.
                val info = userService?.getUserRemarkAndIcon(inviterId) ?: return@scope
                val inviteName = info.realName
                val memberIcon = info.icon
                // 展示通知
                if (bean.liveType == 11) { // 语音电话
                    // Any dialog still showing is dismissed before the slot is replaced.
                    if (meetingNoticeDialog != null && meetingNoticeDialog?.isShowing == true) {
                        meetingNoticeDialog?.dismiss()
                    }
                    // Without a current activity the slot becomes null, so later dismiss calls do
                    // nothing.
                    meetingNoticeDialog = chatService?.getCurrentActivity()?.let {
                        VoiceCallNoticeDialog.Builder(it)
                            .setAvatar(memberIcon)
                            .setInviterName(inviteName)
                            .setLiveId(bean.iid)
                            .setMyId(user.userId)
                            .create()
                            .apply { show() }
                    }
                } else {
                    // 如果通话中就不显示会议弹窗
                    if (ongoingLiveInfo["call"] == null) {
                        // Reached only while no call entry is recorded; once removeMeetingNotice
                        // clears the call, meeting dialogs can show again.
                        if (meetingNoticeDialog != null && meetingNoticeDialog?.isShowing == true) {
                            meetingNoticeDialog?.dismiss()
                        }
                        meetingNoticeDialog = chatService?.getCurrentActivity()?.let {
                            MeetingNoticeDialog.Builder(it)
                                .setAvatar(memberIcon)
                                .setInviterName(inviteName)
                                .setInviteContent(bean.liveName)
                                .setLiveType(bean.liveType)
                                .setLiveId(bean.iid)
                                .setMyId(user.userId)
                                .create()
                                .apply { show() }
                        }
                    }
                }
            }
        }
    }
}
