/*
 * Accepts a one-to-one chat meeting and, on success, builds the session details and starts the
 * meeting service with audio on and video off. Unlike the group version it takes no callbacks:
 * problems surface only as a toast, a printed stack trace or nothing at all. The request runs on
 * the IO dispatcher and parsing follows once it returns.
 */
package com.eldero.android.jmeeting.manager

import android.content.Context
import android.widget.Toast
import com.google.gson.Gson
import com.eldero.android.jmeeting.bean.LiveInfoBean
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
 * 接受单独会议请求（协程版本）
 */
suspend fun requestAcceptSingleCoroutine(
    myId: String,
    liveId: String,
    manager: AcceptMeetingManager,
    context: Context
) {
    val request = FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/acceptSingleChatMeeting?jmeeting=${myId}")
        .parameter("userId", myId)
        .parameter("liveId", liveId)
        .parameter("clientType", 1)
    
    val result = withContext(Dispatchers.IO) {
        try {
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
            if (jsonObject.optBoolean("success", false)) {
                // If data is absent the call ends silently, without starting the service or
                // showing a message.
                val data = jsonObject.optJSONObject("data")
                if (data != null) {
                    val jsonMapper = Gson()
                    // liveInfo, creator and member arrive as JSON strings inside data, each parsed
                    // separately by Gson; a missing key yields an empty string from optString.
                    val liveInfoBean = jsonMapper.fromJson(
                        data.optString("liveInfo"),
                        LiveInfoBean::class.java
                    )
                    if (liveInfoBean != null) {
                        val creator = jsonMapper.fromJson(
                            data.optString("creator"),
                            LiveInfoBean.ChatMemberBean::class.java
                        )
                        val member = jsonMapper.fromJson(
                            data.optString("member"),
                            LiveInfoBean.ChatMemberBean::class.java
                        )
                        // creator and member are attached to the parsed session object before it
                        // is passed to startService.
                        liveInfoBean.creator = creator
                        liveInfoBean.member = member
                        manager.startService(context, myId, null, liveInfoBean, true, false)
                    }
                }
            } else {
                Toast.makeText(FUtils.getApp(), jsonObject.optString("message", ""), Toast.LENGTH_SHORT).show()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }.onError {
        // Request failures show the throwable's message rather than a server message.
        Toast.makeText(FUtils.getApp(), it.message, Toast.LENGTH_SHORT).show()
    }
}
