/*
 * Wraps each meeting-room request as an object of a suspend function type that takes a
 * CoroutineScope. The constructor captures the ids, flags and view model, and nothing runs until
 * invoke is called with a scope. invoke only forwards the captured values to the request function,
 * so the same object can be launched again with the same arguments.
 */
package com.eldero.android.jmeeting.viewmodel

import android.content.Intent
import io.livekit.android.room.participant.LocalParticipant
import kotlinx.coroutines.CoroutineScope

/*
 * The requests MeetingRoomKitViewModel launches (launchUI / viewModelScope.launch), each handing
 * its arguments to the request function of its own file.
 */

/** 指定主持人 (DesignateHost.kt) */
internal class DesignateHostRequest(
    private val myId: String,
    private val liveId: String,
    private val designatedUserId: String,
    private val model: MeetingRoomKitViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope becomes the receiver of designateHost.
        scope.designateHost(myId, liveId, designatedUserId, model)
    }
}

/** 结束会议 (CloseMeeting.kt) */
internal class CloseMeetingRequest(
    private val myId: String,
    private val liveId: String,
    private val model: MeetingRoomKitViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is not passed on; closeMeeting gets only the ids and the model.
        closeMeeting(myId, liveId, model)
    }
}

/** 离开会议 (LeaveMeeting.kt) */
internal class LeaveMeetingRequest(
    private val myId: String,
    private val liveId: String,
    private val model: MeetingRoomKitViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs as a member call on the model; the scope is not used here.
        model.leaveMeeting(myId, liveId)
    }
}

/** 终端冲突检查 (ClientIsConflictCoroutine.kt) */
internal class ClientIsConflictRequest(
    private val myId: String,
    private val liveId: String,
    private val model: MeetingRoomKitViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A new ClientIsConflictCoroutine is built on every invoke and then run in the given
        // scope.
        ClientIsConflictCoroutine(myId, liveId, model).invoke(scope)
    }
}

/** 添加或撤回参会人 (AddMeetingPeopleCoroutine.kt) */
internal class AddMeetingPeopleRequest(
    private val myId: String,
    private val liveId: String,
    private val friendList: List<String>,
    private val organizationList: List<String>,
    private val reCall: Boolean,
    private val model: MeetingRoomKitViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // reCall is forwarded unchanged, and both lists are passed on by reference, as the
        // constructor received them.
        AddMeetingPeopleCoroutine(myId, liveId, friendList, organizationList, reCall, model).invoke(scope)
    }
}

/** 开始或结束录制 (Recording.kt) */
internal class RecordingRequest(
    private val userId: String,
    private val liveId: String,
    private val flag: Int,
    private val model: MeetingRoomKitViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Here the scope is passed as the first argument, ahead of the user, meeting and flag
        // values.
        model.requestRecording(scope, userId, liveId, flag)
    }
}

/** 开始屏幕共享 (MeetingRoomKitViewModelStartScreenCapture.kt) */
internal class ScreenCaptureRequest(
    private val localParticipant: LocalParticipant,
    private val mediaProjectionPermissionResultData: Intent,
    private val model: MeetingRoomKitViewModel,
    private val isLandscape: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // isLandscape goes last, after the permission-result Intent; the scope is not used.
        model.startScreenCapture(localParticipant, mediaProjectionPermissionResultData, isLandscape)
    }
}
