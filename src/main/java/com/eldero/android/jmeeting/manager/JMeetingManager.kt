/*
 * Entry point for voice calls and meetings. Each public method checks MeetingConfig flags and
 * device state, then hands the server work to one AcceptMeetingManager. Both create methods stop
 * while MeetingConfig.isInCall is set. When MeetingConfig.mIsSmall is set, create and join reopen
 * the current meeting through openMeeting instead. Joining first checks whether the account is
 * already in the meeting on another device and, if so, lets the user choose before accepting.
 */
package com.eldero.android.jmeeting.manager

import android.content.Context
import android.telephony.TelephonyManager
import com.eldero.android.jmeeting.bean.CreateConfParam
import com.eldero.android.jmeeting.bean.CreateVoiceCallParam
import com.eldero.android.jmeeting.bean.JoinConfParam
import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.utils.getCameraIsGranted
import com.eldero.android.jmeeting.utils.getRecordAudioIsGranted
import com.eldero.android.jmeeting.utils.toast
import com.eldero.android.jmeeting.widget.dialog.CommonDialog

internal class JMeetingManager {

    /**
     * Every method here shares this single instance, so all requests and openMeeting go through
     * the same AcceptMeetingManager.
     */
    private val requestManager = AcceptMeetingManager()

    /**
     * addParticipant forwards names and ids here; while this is null, that call has no effect.
     */
    var addParticipantCallback: ((
        friendNames: List<String>, friendIds: List<String>
    ) -> Unit)? = null

    fun createVoiceCall(
        context: Context,
        createVoiceCallParam: CreateVoiceCallParam,
        onSuccess: ((liveInfoBean: LiveInfoBean) -> Unit)?,
        onFailed: (() -> Unit)?
    ) {
        // The checks run in order: a phone call, then an SDK call in progress, then mIsSmall. The
        // first check that matches shows its toast or reopens the meeting, calls onFailed and
        // returns before any request is made.
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        //状态
        val state = telephonyManager.callState
        // Any state other than CALL_STATE_IDLE (ringing or off-hook) means a cellular call is
        // active.
        if (state != TelephonyManager.CALL_STATE_IDLE) {
            toast("如需重新发起，请先结束当前通话")
            onFailed?.invoke()
            return
        }
        if (MeetingConfig.isInCall) {
            toast("正在通话中，请稍后再试")
            onFailed?.invoke()
            return
        }
        // An existing meeting is reopened here instead, and the caller still gets onFailed because
        // no new call was created.
        if (MeetingConfig.mIsSmall) {
            requestManager.openMeeting()
            onFailed?.invoke()
            return
        }
        // audioOpen follows getRecordAudioIsGranted alone, and no video flag is sent for a voice
        // call.
        requestManager.requestCreateVoiceCall(
            context = context,
            liveCreatorId = createVoiceCallParam.callerUserId,
            liveCreatorName = createVoiceCallParam.callerUserName,
            answerUserId = createVoiceCallParam.answerUserId,
            answerUserPhone = createVoiceCallParam.answerUserPhone,
            audioOpen = getRecordAudioIsGranted(context),
            successCallback = onSuccess,
            callFail = onFailed
        )
    }

    fun createMeeting(
        context: Context,
        createConfParam: CreateConfParam,
        onSuccess: (() -> Unit)?,
        onFailed: (() -> Unit)?
    ) {
        if (MeetingConfig.isInCall) {
            toast("正在通话中，请稍后再试")
            onFailed?.invoke()
            return
        }
        if (MeetingConfig.mIsSmall) {
            requestManager.openMeeting()
            onFailed?.invoke()
            return
        }
        // Audio and video are on only if the param asks for them and the matching permission check
        // passes. For example, videoOpen set to true without camera permission sends false.
        requestManager.requestCreateMeeting(
            context = context,
            liveName = createConfParam.liveName,
            liveCreatorId = createConfParam.liveCreatorId,
            liveCreatorName = createConfParam.liveCreatorName,
            liveType = createConfParam.liveType,
            friendIds = createConfParam.friendIds,
            mechanismId = createConfParam.mechanismId,
            audioOpen = createConfParam.audioOpen && getRecordAudioIsGranted(context),
            videoOpen = createConfParam.videoOpen && getCameraIsGranted(context),
            acceptSuccess = onSuccess,
            acceptFail = onFailed
        )
    }

    /**
     * Voice calls and video meetings use separate in-progress lookups. These two methods pass the
     * id and callback straight through.
     */
    fun getOngoingVoiceCall(myId: String, callback: (LiveInfoBean) -> Unit) {
        requestManager.requestInProcessCall(myId, callback)
    }

    fun getOngoingVideoMeeting(myId: String, callback: (LiveInfoBean) -> Unit) {
        requestManager.requestInProcessMeeting(myId, callback)
    }

    fun joinMeeting(
        context: Context,
        joinConfParam: JoinConfParam,
        onSuccess: (() -> Unit)?,
        onFailed: (() -> Unit)?
    ) {
        // Unlike the create methods, reopening through openMeeting counts as success here, and
        // isInCall is not checked before joining.
        if (MeetingConfig.mIsSmall) {
            requestManager.openMeeting()
            onSuccess?.invoke()
            return
        }
        // The server is asked whether this account is already in the meeting on another device;
        // closedCallback reports failure to the caller.
        requestManager.requestClientIsConflict(
            liveId = joinConfParam.liveId,
            myId = joinConfParam.myId,
            isConflictCallback = {
                if (it) {
                    // On a conflict the user decides: switching continues with acceptMeeting, and
                    // cancelling reports onFailed.
                    CommonDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("当前账号有其他设备正在会议中，是否切换到本地设备")
                        .setPositiveButton("切换") {
                            acceptMeeting(
                                context,
                                joinConfParam,
                                onSuccess,
                                onFailed
                            )
                        }
                        .setNegativeButton("取消") {
                            onFailed?.invoke()
                        }
                        .create()
                        .show()
                } else {
                    acceptMeeting(context, joinConfParam, onSuccess, onFailed)
                }
            },
            closedCallback = {
                onFailed?.invoke()
            })
    }

    /**
     * Performs the actual join once any conflict is settled. mode is taken from the userType's
     * value, and audio and video follow the same request-and-permission rule as createMeeting.
     */
    internal fun acceptMeeting(
        context: Context,
        param: JoinConfParam,
        onSuccess: (() -> Unit)?,
        onFailed: (() -> Unit)?
    ) {
        requestManager.requestAccept(
            context,
            myId = param.myId,
            liveId = param.liveId,
            mode = param.userType.value,
            publicName = param.publicName,
            audioOpen = param.audioOpen && getRecordAudioIsGranted(context),
            videoOpen = param.videoOpen && getCameraIsGranted(context),
            acceptSuccess = onSuccess,
            acceptFail = onFailed
        )
    }

    fun addParticipant(
        addParticipantNames: List<String>?,
        addParticipantIds: List<String>?
    ) {
        // Null lists are replaced with empty ones, so the callback never receives null.
        addParticipantCallback?.invoke(
            addParticipantNames ?: arrayListOf(),
            addParticipantIds ?: arrayListOf()
        )
    }

    /**
     * The liveId may be null and is passed unchanged to AcceptMeetingManager.
     */
    fun leaveMeeting(liveId: String?) {
        requestManager.leaveMeeting(liveId)
    }
}
