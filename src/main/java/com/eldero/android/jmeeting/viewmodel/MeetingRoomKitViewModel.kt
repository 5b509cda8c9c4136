/*
 * Holds the meeting screen's state and connects the UI to a bound MeetingService. Once the service
 * connects, the view model takes over the service's room, audio handler and participant flow, and
 * publishes its state through read-only LiveData and StateFlow views. Server calls are wrapped in
 * request objects and passed to launchUI, and the parsers here turn close and leave replies into
 * flags or toasts. Media controls act on room.localParticipant and copy the change into the
 * service. Any member that reads room or binder needs onServiceConnected to have run first, and
 * only the suspended-window methods check for that.
 */
package com.eldero.android.jmeeting.viewmodel

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eldero.android.jmeeting.base.BaseViewModel
import com.eldero.android.jmeeting.base.UiState
import com.eldero.android.jmeeting.service.MeetingService
import com.eldero.android.jmeeting.utils.FUtils
import com.eldero.android.jmeeting.utils.getScreenHeight
import com.eldero.android.jmeeting.utils.getScreenWidth
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.CameraVideoCapturer
import io.livekit.android.audio.AudioSwitchHandler
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.CameraCapturerUtils
import io.livekit.android.room.track.CameraCapturerUtils.findCamera
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track

class MeetingRoomKitViewModel : BaseViewModel() {

    /**
     * Assigned only in onServiceConnected; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var room: Room
    lateinit var binder: MeetingService.MeetingBind
    /**
     * Stays null until the service connects, then refers to the service's own participant flow.
     */
    var participants: Flow<List<RemoteParticipant>>? = null
    lateinit var audioHandler: AudioSwitchHandler

    /**
     * Integer division, computed once when the view model is created: a 1080-pixel-wide screen
     * gives 540.
     */
    internal val shareWidth = getScreenWidth() / 2   // 手机宽度的一半
    internal val shareHeight = getScreenHeight() / 2 // 手机高度的一半

    /**
     * Indicates if the room is ready to be shown
     */
    private val mutableServiceConnected = MutableLiveData<Boolean>(false)
    /**
     * The same object as the mutable one, typed as LiveData so observers cannot set values without
     * casting.
     */
    val serviceConnected: LiveData<Boolean> = mutableServiceConnected.hide()

    /**
     * Participant set as primary view,
     * Secondary view will then show other participants
     */
    private val mutablePrimaryParticipant = MutableStateFlow<Participant?>(null)
    val primaryParticipant: StateFlow<Participant?> = mutablePrimaryParticipant

    /**
     * Used for showing connection error messages
     */
    private val mutableError = MutableStateFlow<Throwable?>(null)
    val error: StateFlow<Throwable?> = mutableError.hide()

    /**
     * Local microphone publication state
     */
    private val mutableMicEnabled = MutableLiveData<Boolean>()
    val micEnabled: LiveData<Boolean> = mutableMicEnabled.hide()

    /**
     * Local camera publication state
     */
    private val mutableCameraEnabled = MutableLiveData<Boolean>()
    val cameraEnabled: LiveData<Boolean> = mutableCameraEnabled.hide()

    /**
     * 离开会议
     */
    private val isLeaveMeeting = MutableLiveData<Boolean>()
    val isLeave: LiveData<Boolean> = isLeaveMeeting.hide()

    /**
     * 关闭会议
     */
    internal val isCloseMeeting = MutableLiveData<Boolean>()
    val isClose: LiveData<Boolean> = isCloseMeeting.hide()

    /**
     * 刷新受邀列表
     */
    internal val inviteRefresh= MutableLiveData<Boolean>()
    val isInvite: LiveData<Boolean> = inviteRefresh.hide()

    /**
     * 当前录制状态
     */
    private val mutableIsRecording = MutableLiveData<Boolean>()
    val isRecording: LiveData<Boolean> = mutableIsRecording.hide()


    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setIsRecording(isRecording: Boolean) {
        mutableIsRecording.value = isRecording
    }

    /**
     * 绑定会议服务后接管其房间、音频和参与者状态
     */
    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // Throws ClassCastException if the bound service returns any other binder type.
            binder = iBinder as MeetingService.MeetingBind
            binder.service.let {
                room = it.room
                audioHandler = it.audioHandler
                participants = it.participants
                // The connected flag is set only after room, audioHandler and participants are
                // assigned, so observers reacting to true can read them.
                mutableServiceConnected.value = true

                //同步服务中的录制状态
                mutableIsRecording.value = it.liveInfoBean?.recordingStatus == 0
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            // Only the flag is cleared; room, binder and audioHandler keep their last values.
            mutableServiceConnected.value = false
        }
    }

    /**
     * Reply parser for closing the meeting. A success sets isCloseMeeting to true. A failed reply
     * toasts its "message", or an empty string if that field is missing. Text that is not JSON
     * sets the UI state to LoadError. It writes LiveData with setValue, so it must run on the main
     * thread.
     */
    internal fun parsingClose(body: String) {
        try {
            val jsonObject = JSONObject(body)
            val success = jsonObject.optBoolean("success", false)
            if (success) {
                isCloseMeeting.value = true
            } else {
                Toast.makeText(FUtils.app, jsonObject.optString("message"), Toast.LENGTH_SHORT).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            _uiState.value = UiState.LoadError
        }
    }

    /**
     * Works the same way as parsingClose, but a success raises isLeaveMeeting instead.
     */
    internal fun parsingLeave(body: String) {
        try {
            val jsonObject = JSONObject(body)
            val success = jsonObject.optBoolean("success", false)
            if (success) {
                isLeaveMeeting.value = true
            } else {
                Toast.makeText(FUtils.app, jsonObject.optString("message"), Toast.LENGTH_SHORT).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            _uiState.value = UiState.LoadError
        }

    }

    /**
     * (对外功能)指定主持人
     */
    fun requestDesignateHost(liveId: String, myId: String, designatedUserId: String) =
        launchUI(
            DesignateHostRequest(
                myId,
                liveId,
                designatedUserId,
                this
            )
        )

    /**
     * (对外功能)关闭会议
     */
    fun requestCloseMeeting(liveId: String, myId: String) =
        launchUI(
            CloseMeetingRequest(
                myId,
                liveId,
                this
            )
        )

    /**
     * (对外功能)离开会议
     */
    fun requestLeaveMeeting(liveId: String, myId: String) =
        launchUI(
            LeaveMeetingRequest(
                myId,
                liveId,
                this
            )
        )

    /**
     * 终端冲突提醒的接口
     */
    fun requestClientIsConflict(liveId: String, myId: String) =
        launchUI(ClientIsConflictRequest(myId, liveId, this))

    /**
     * (对外功能)添加会议人员
     *
     * @param liveId           会议id
     * @param organizationList 部门标识集合
     * @param friendList       用户标识集合
     * @param reCall           是否撤回,false邀请，true撤回
     */
    fun requestAddMeetingPeople(
        myId: String,
        liveId: String,
        organizationList: MutableList<String>,
        friendList: MutableList<String>,
        reCall: Boolean
    ) = launchUI(
        AddMeetingPeopleRequest(
            myId,
            liveId,
            friendList,
            organizationList,
            reCall,
            this
        )
    )

    /**
     * 录制或停止
     *
     * @param liveId 会议id
     * @param userId 账号
     * @param flag   录制或停止的标识
     */
    fun requestRecording(liveId: String, userId: String, flag: Int) =
        launchUI(
            RecordingRequest(
                userId,
                liveId,
                flag,
                this
            )
        )

    /**
     * @param reverse 为true时，若指定参与者是当前主要参与者，则切换回本地参与者
     */
    fun handlePrimaryParticipant(
        participant: Participant?,
        reverse: Boolean = false
    ) {
        // A null participant leaves the primary unchanged.
        participant ?: return

        // With reverse, only a participant who is already primary is replaced, and room.localParticipant takes
        // its place; without reverse, any other participant becomes primary.
        primaryParticipant.value.let { primary ->

            when {
                (reverse) -> when (primary) {
                    // 隐藏当前主要参与者
                    participant -> mutablePrimaryParticipant.value =
                        room.localParticipant
                    else -> {}
                }
                else -> when (primary) {
                    // 已是当前主要参与者时不变
                    participant -> {}
                    else -> {
                        // Example: with A primary, passing B without reverse makes B primary.
                        // Passing B again with reverse then makes the local participant primary.
                        // Passing A with reverse while B is primary changes nothing.
                        mutablePrimaryParticipant.value = participant
                    }
                }
            }
        }

    }

    /**
     * Steps run in order: the room track, then the service flag, then the LiveData. If
     * setMicrophoneEnabled throws, the coroutine ends before the service and LiveData are updated.
     * postValue is used because this runs inside a coroutine.
     */
    fun setMicEnabled(enabled: Boolean) {
        viewModelScope.launch {
            room.localParticipant.setMicrophoneEnabled(enabled)
            binder.service.setAudioOpen(enabled)
            mutableMicEnabled.postValue(enabled)
        }
    }


    /**
     * Same order and failure behaviour as setMicEnabled, applied to the camera.
     */
    fun setCameraEnabled(enabled: Boolean) {
        viewModelScope.launch {
            room.localParticipant.setCameraEnabled(enabled)
            binder.service.setVideoOpen(enabled)
            mutableCameraEnabled.postValue(enabled)
        }
    }

    /**
     * Only the LiveData is changed; the camera track and the service are left as they are.
     */
    fun stopCamera(){
        mutableCameraEnabled.postValue(false)
    }

    fun flipCamera() {
        // Returns silently when no local camera track is published or the track is not a
        // LocalVideoTrack.
        val videoTrack =
            room.localParticipant.getTrackPublication(Track.Source.CAMERA)?.track as? LocalVideoTrack

        if (videoTrack == null) {
            return
        }

        // null means the camera position is unknown
        val currentPosition = videoTrack.options.position

        // either switch to back or front camera depending on current state
        val targetPosition = when (currentPosition) {
            CameraPosition.FRONT -> CameraPosition.BACK
            CameraPosition.BACK -> CameraPosition.FRONT
            // An unknown position keeps no target, so the device-name fallback below chooses the
            // camera.
            null -> null
        }

        // Switching needs a CameraVideoCapturer; any other capturer makes the method log and
        // return.
        val capturer = videoTrack.capturer as? CameraVideoCapturer
        if (capturer == null) {
            if (Timber.treeCount > 0) {
                Timber.e(null as Throwable?, "Attempting to switch camera on a non-camera video track!")
            }
            return
        }

        // A mutable holder, so the switch handler below reads the device id chosen later in this
        // method.
        val targetDeviceId = Ref.ObjectRef<String?>()

        val context = videoTrack.context
        val enumerator = CameraCapturerUtils.createCameraEnumerator(context)

        if (targetPosition != null) {
            // The enumerator is searched by position alone; if no camera faces that way, the
            // result is null and the cycling fallback runs.
            targetDeviceId.element = enumerator.findCamera(null, targetPosition)
        }

        if (targetDeviceId.element == null) {
            // Compute the new device ID
            val availableDevices = enumerator.deviceNames

            // With fewer than two devices there is nothing to switch to.
            if (availableDevices.size < 2) {
                if (Timber.treeCount > 0) {
                    Timber.e(null as Throwable?, "No available cameras to switch to!")
                }
                return
            }

            val oldDeviceIdIndex = availableDevices.indexOf(videoTrack.options.deviceId)
            // Cycles to the next device. For devices [d0, d1, d2] with d2 current, the index
            // becomes (2+1)%3 = 0, which gives d0. If the current id is not in the list, indexOf
            // returns -1 and (-1+1)%3 = 0 picks the first device.
            val newDeviceIdIndex = (oldDeviceIdIndex + 1) % availableDevices.size
            targetDeviceId.element = availableDevices[newDeviceIdIndex]
        }

        // When the switch is done, the track's options follow the new camera.
        val handler: CameraVideoCapturer.CameraSwitchHandler = object : CameraVideoCapturer.CameraSwitchHandler {
            override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                // The track's options change only when the switch succeeds, so after an error they
                // still describe the old camera.
                videoTrack.options = videoTrack.options.copy(
                    deviceId = targetDeviceId.element,
                    position = if (isFrontCamera) CameraPosition.FRONT else CameraPosition.BACK
                )
            }

            override fun onCameraSwitchError(errorDescription: String?) {
                if (Timber.treeCount > 0) {
                    Timber.e(null as Throwable?, "switchCamera failed: $errorDescription")
                }
            }
        }

        // Asynchronously switch devices
        val deviceId = targetDeviceId.element
        if (deviceId == null) {
            if (Timber.treeCount > 0) {
                Timber.e(null as Throwable?, "No target camera found!")
            }
            return
        }

        // Returns immediately; the outcome arrives later through the handler's callbacks.
        capturer.switchCamera(handler, deviceId)
    }

    fun startScreenCapture(
        mediaProjectionPermissionResultData: Intent,
        isAudioOpen: Boolean
    ) {
        val localParticipant = room.localParticipant
        // The capture work runs as a coroutine block built from the local participant, the
        // projection permission data and the audio flag.
        viewModelScope.launch(
            block = ScreenCaptureRequest(
                localParticipant,
                mediaProjectionPermissionResultData,
                this,
                isAudioOpen
            )
        )
    }


    fun stopScreenCapture() {
        // Unlike the suspended-window methods, this does not check that binder is initialized.
        binder.service.stopScreenCapture()
    }

    fun showSuspendedWindow(canSwitchView: Boolean) {
        // Does nothing if the service has not connected yet.
        if (this::binder.isInitialized) {
            binder.service.showSuspendedWindow(canSwitchView)
        }
    }


    fun hideSuspendedWindow() {
        if (this::binder.isInitialized) {
            binder.service.hideSuspendedWindow()
        }

        if (this::room.isInitialized) {
            val localParticipant = room.localParticipant
            // Reloads micEnabled from the local participant's actual microphone state; postValue
            // allows this to be called from any thread.
            mutableMicEnabled.postValue(localParticipant.isMicrophoneEnabled())
        }
    }

    /**
     * 当前是否为后置摄像头
     */
    fun cameraIsBack(): Boolean {
        // Returns false when no camera track exists, when the position is unknown, or when the
        // camera faces front.
        val publication = room.localParticipant.getTrackPublication(Track.Source.CAMERA)
        val videoTrack = publication?.track as? LocalVideoTrack ?: return false
        val cameraPosition = videoTrack.options.position
        return when (cameraPosition) {
            null -> false // Unknown
            CameraPosition.BACK -> true // Back
            else -> false
        }
    }
}

// 以只读类型对外暴露
private fun <T> MutableLiveData<T>.hide(): LiveData<T> = this

/**
 * Returns the same flow typed as StateFlow, so callers cannot emit values without casting.
 */
private fun <T> MutableStateFlow<T>.hide(): StateFlow<T> = this
