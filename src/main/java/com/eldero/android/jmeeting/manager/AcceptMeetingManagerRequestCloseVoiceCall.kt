/*
 * Asks the server to close a one-to-one voice meeting and reports the outcome. A JSON reply whose
 * success field is true runs the optional callback. Any other reply, or a request error, is shown
 * as a short toast.
 */
package com.eldero.android.jmeeting.manager

import android.widget.Toast
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.utils.FUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 请求服务器关闭单聊语音通话
 * @param type 类型
 * @param myId 当前登录用户id
 * @param liveId 会议id
 * @param successCallback 请求成功后的回调
 */
internal suspend fun requestCloseVoiceCall(
    myId: String,
    liveId: String,
    type: Int,
    successCallback: (() -> Unit)?,
) {
    FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/closeSingleChatMeeting?jmeeting=$myId")
        .parameter("liveId", liveId)
        .parameter("userId", myId)
        .parameter("type", type)
        .execute<String>()
        .onSuccess { response ->
            try {
                val jsonObject = JSONObject(response)
                // A missing success field counts as false, so the server's message is toasted
                // instead.
                if (jsonObject.optBoolean("success", false)) {
                    successCallback?.invoke()
                } else {
                    Toast.makeText(FUtils.app, jsonObject.optString("message"), Toast.LENGTH_SHORT).show()
                }
            } catch (e : JSONException) {
                // An unparseable reply is only logged, so neither the callback nor a toast runs.
                e.printStackTrace()
            }
        }.onError { error ->
            Toast.makeText(FUtils.app, error.message, Toast.LENGTH_SHORT).show()
        }
}
