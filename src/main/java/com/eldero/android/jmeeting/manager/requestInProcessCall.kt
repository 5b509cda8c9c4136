/*
 * Asks the server for the user's ongoing call and, when the reply parses, hands the resulting live
 * info to the callback. The liveInfo, creator and member parts of the data object are parsed
 * separately with Gson and joined into one bean.
 */
package com.eldero.android.jmeeting.manager

import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.http.FHttp
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

suspend fun requestInProcessCall(myId: String, successCallback: (LiveInfoBean?) -> Unit,) {
    FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/getUnderwayChat?jmeeting=$myId")
        .parameter("userId", myId)
        .execute<String>()
        .onSuccess {
            try {
                // A reply whose success flag is false or missing becomes null, so nothing is
                // parsed and the callback is skipped.
                val jsonObject = JSONObject(it).takeIf { it.optBoolean("success") }
                jsonObject?.optJSONObject("data")?.let { dataObj ->
                    val jsonMapper = Gson()
                    val liveInfoBean = jsonMapper.fromJson(dataObj.optString("liveInfo"), LiveInfoBean::class.java)
                    liveInfoBean?.apply {
                        this.creator =
                            jsonMapper.fromJson(dataObj.optString("creator"), LiveInfoBean.ChatMemberBean::class.java)
                        this.member =
                            jsonMapper.fromJson(dataObj.optString("member"), LiveInfoBean.ChatMemberBean::class.java)
                        // The callback runs only when someone other than this user created the
                        // live and MeetingConfig.mIsSmall is false.
                        if (liveCreatorId != myId && !MeetingConfig.mIsSmall) {
                            successCallback(this)
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        .onError { }
}
