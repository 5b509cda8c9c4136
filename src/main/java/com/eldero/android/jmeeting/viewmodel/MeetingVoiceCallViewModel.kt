/*
 * View model for a voice call screen that takes its room and audio handler from a bound
 * MeetingService. Callers pass serviceConnection to bindService and must wait for serviceConnected
 * to turn true before calling setMicEnabled, because binder and room stay uninitialized until
 * onServiceConnected runs. requestCloseCall asks the backend to end the single-chat meeting and
 * reports the outcome through isClose.
 */
package com.eldero.android.jmeeting.viewmodel

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eldero.android.jmeeting.base.BaseViewModel
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.service.MeetingService
import com.eldero.android.jmeeting.utils.FUtils
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import io.livekit.android.audio.AudioSwitchHandler
import io.livekit.android.room.Room

class MeetingVoiceCallViewModel : BaseViewModel() {

    /**
     * This is set only in onServiceConnected, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binder: MeetingService.MeetingBind
    lateinit var room: Room
    lateinit var audioHandler: AudioSwitchHandler

    private val mutableServiceConnected = MutableLiveData(false)

    val serviceConnected: MutableLiveData<Boolean> = mutableServiceConnected

    fun hideSuspendedWindow(){
        // The check lets the screen call this before binding completes without the lateinit access
        // throwing.
        if (::binder.isInitialized){
            binder.getService().hideSuspendedWindow()
        }
    }

    fun showSuspendedWindow(){
        if (::binder.isInitialized){
            binder.getService().showSuspendedWindow(false)
        }
    }

    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // The cast expects the service to return its MeetingBind; any other binder type throws
            // ClassCastException.
            binder = iBinder as MeetingService.MeetingBind
            val service = binder.getService()
            room = service.getRoom()
            audioHandler = service.getAudioHandler()
            //设置服务已连接
            mutableServiceConnected.value = true
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            // Only the flag changes; binder, room and audioHandler keep their last values.
            mutableServiceConnected.value = false
        }
    }


    private val mutableMicEnabled = MutableLiveData(true)
    /**
     * Mic enabled
     */
    val micEnabled: MutableLiveData<Boolean> = mutableMicEnabled

    /**
     * Sets mic enabled.
     *
     * @param enabled the enabled
     */
    fun setMicEnabled(enabled: Boolean) {
        viewModelScope.launch {
            // While the local participant has no name, the LiveKit mic toggle is skipped, but the
            // service audio state and micEnabled are still updated.
            if(room.localParticipant.name != null){
                room.localParticipant.setMicrophoneEnabled(enabled)
            }
            binder.getService().setAudioOpen(enabled)
            mutableMicEnabled.postValue(enabled)

        }
    }

    /**
     * There is no initial value, so observers receive nothing until a close request finishes.
     */
    private val isCloseMeeting = MutableLiveData<Boolean>()

    val isClose: MutableLiveData<Boolean> = isCloseMeeting

    /**
     * 主动关闭结束
     */
    fun requestCloseCall(
        liveId: String,
        userId: String,
        type: Int
    ) = launchUI {
        //请求后台结束单聊会议
        val result = FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/closeSingleChatMeeting?jmeeting=$userId")
            .parameter("liveId", liveId)
            .parameter("userId", userId)
            .parameter("type", type)
            .execute<String>()
        // Every outcome other than success true sets isClose to false, so observers can tell a
        // failed attempt from no attempt.
        result.onSuccess {
            try {
                val `object` = JSONObject(it)
                //获取成功标识
                val success = `object`.optBoolean("success", false)
                // A missing or non-boolean success field counts as false through the optBoolean
                // default.
                if (success) {
                    isCloseMeeting.value = true
                } else {
                    //打印toast提示消息
                    Toast.makeText(FUtils.app, `object`.optString("message"), Toast.LENGTH_SHORT).show()
                    isCloseMeeting.value = false

                }
            } catch (e: JSONException) {
                // Malformed JSON is logged and treated as a failed close, with no toast.
                e.printStackTrace()
                isCloseMeeting.value = false

            }
        }.onError {
            // A failed request shows its error message as a toast before isClose is set to false.
            Toast.makeText(FUtils.app, it.message, Toast.LENGTH_SHORT).show()
            isCloseMeeting.value = false
        }

    }
}
