/*
 * Posts a start or stop recording request; when the JSON reply has success true it publishes the
 * state, sets the recording flag and toasts, otherwise it toasts the server's message.
 */
package com.eldero.android.jmeeting.viewmodel

import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.utils.publishRecordingData
import com.eldero.android.jmeeting.utils.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

suspend fun MeetingRoomKitViewModel.requestRecording(scope: CoroutineScope,userId: String,liveId: String,flag: Int) {
    val request = FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/recording/recordMeeting?jmeeting=" + userId)
        .parameter("liveId", liveId)
        .parameter("userId", userId)
        .parameter("flag", flag) // 0-开始录制  1-结束录制
    withContext(Dispatchers.IO) { request.executeRecordingRequest() }
        .onSuccess {
            try {
                val jsonObject = JSONObject(it)
                // A missing success field counts as failure.
                val isSuccess = jsonObject.optBoolean("success",false)
                if (isSuccess) {
                    // Launched in the given scope, so the flag and toast don't wait for
                    // publishing.
                    scope.launch {
                        publishRecordingData(room.localParticipant, flag)
                    }
                    // Only flag 0 sets recording true; 1, which ends recording, sets it false.
                    setIsRecording(flag == 0)
                    toast(if (flag == 0) "录制已开启" else "录制已结束")
                } else {
                    val message = jsonObject.optString("message")
                    toast(message)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        .onError {
        }
}
