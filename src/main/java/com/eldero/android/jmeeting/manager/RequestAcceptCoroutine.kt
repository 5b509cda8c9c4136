/*
 * Sends the accept-meeting request for one user and live session, then either starts the meeting
 * service or reports failure. The request is built first, executed on the IO dispatcher, and its
 * text parsed after it returns; acceptFail is called on a refused answer, unparsable JSON or a
 * failed request, while acceptSuccess runs only after startService.
 */
package com.eldero.android.jmeeting.manager

import android.content.Context
import android.widget.Toast
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.http.result.HttpResult
import com.eldero.android.jmeeting.utils.FUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * 接受会议请求（协程版本）
 */
suspend fun requestAcceptCoroutine(
    myId: String,
    liveId: String,
    userType: Int,
    publicName: String,
    audioOpen: Boolean,
    videoOpen: Boolean,
    manager: AcceptMeetingManager,
    context: Context,
    acceptSuccess: () -> Unit,
    acceptFail: () -> Unit
) {
    val request = FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/acceptMeeting?jmeeting=${myId}")
        .parameter("myId", myId)
        .parameter("liveId", liveId)
        .parameter("userType", userType)
        .parameter("publicName", publicName)
        .parameter("clientType", 1)
        .parameter("audioOpen", audioOpen)
        .parameter("videoOpen", videoOpen)
        .parameter("retry", false)
    
    val result = withContext(Dispatchers.IO) {
        try {
            // A null or empty json field sends the plain POST; otherwise the json string is posted
            // as an application/json body.
            val string = if (request.json.isNullOrEmpty()) {
                request.executePost()
            } else {
                request.executePostBody(request.json!!.toRequestBody("application/json".toMediaTypeOrNull()))
            }
            HttpResult.Success(string!!)
        } catch (e: Throwable) {
            HttpResult.Error(e)
        }
    }
    
    result.onSuccess { text ->
        try {
            val jsonObject = JSONObject(text)
            // A missing success key counts as false, so a reply like {} takes the failure branch.
            val isMeetingNow = jsonObject.optBoolean("success", false)
            if (isMeetingNow) {
                manager.startService(context, myId, null, null, audioOpen, videoOpen)
                acceptSuccess()
            } else {
                // Without a message key the toast text is empty.
                Toast.makeText(FUtils.getApp(), jsonObject.optString("message", ""), Toast.LENGTH_SHORT).show()
                acceptFail()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            acceptFail()
        }
    }.onError {
        acceptFail()
    }
}
