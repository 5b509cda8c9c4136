/*
 * Asks the server to create a one-to-one voice call and turns a successful reply into a
 * LiveInfoBean. The creator and member of that bean are filled from fields beside liveInfo inside
 * data. The call session is then started through AcceptMeetingManager.startService before
 * createSuccess receives the bean. Both callbacks are nullable and are skipped when null.
 */
package com.eldero.android.jmeeting.manager

import android.content.Context
import com.google.gson.Gson
import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.http.FHttp
import org.json.JSONException
import org.json.JSONObject

suspend fun sendCreateVoiceCall(
    liveCreatorId: String,
    liveCreatorName: String,
    answerUserId: String,
    createFail: (() -> Unit)?,
    manager: AcceptMeetingManager,
    context: Context,
    answerUserPhone: String,
    audioOpen: Boolean,
    createSuccess: ((LiveInfoBean?) -> Unit)?,
) {
    // Sent as request parameters rather than a JSON body; the answering user's id travels as
    // callerId.
    val request = FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/createSingleChatMeeting?jmeeting=" + liveCreatorId)
        .parameter("liveName", "${liveCreatorName}发起的语音通话")
        .parameter("liveCreatorId", liveCreatorId)
        .parameter("liveCreatorName", liveCreatorName)
        .parameter("callerId", answerUserId)

    // runs the request on the IO dispatcher and returns the raw response body
    val result = request.execute<String>()

    result.onSuccess { rawValue ->
        try {
            // takeIf gives null unless success is true; a missing success field counts as false.
            val disposeLiveObject = JSONObject(rawValue)
                .takeIf { it.optBoolean("success", false) }
            if (disposeLiveObject != null) {
                val dataObject = disposeLiveObject.optJSONObject("data")
                if (dataObject != null) {
                    val gson = Gson()
                    // If liveInfo is absent or parses to null, the bean check below fails and the
                    // reply is reported as createSuccess(null).
                    val bean = gson.fromJson(
                        dataObject.optString("liveInfo"),
                        LiveInfoBean::class.java,
                    )
                    if (bean != null) {
                        bean.creator = gson.fromJson(
                            dataObject.optString("creator"),
                            LiveInfoBean.ChatMemberBean::class.java,
                        )
                        bean.member = gson.fromJson(
                            dataObject.optString("member"),
                            LiveInfoBean.ChatMemberBean::class.java,
                        )
                        // The session starts before the caller is notified, with video passed as
                        // false.
                        manager.startService(
                            context,
                            liveCreatorId,
                            answerUserPhone,
                            bean,
                            audioOpen,
                            false,
                        )
                        createSuccess?.invoke(bean)
                        // Returning here skips the createSuccess(null) fallback below.
                        return@onSuccess
                    }
                }
            }
            // Reached when success is false, data is missing or the bean is null, so a rejected
            // create still goes to createSuccess with null, not to createFail.
            createSuccess?.invoke(null)
        } catch (e: JSONException) {
            e.printStackTrace()
            // Only a JSONException leads here; any other exception is not caught in this block.
            createFail?.invoke()
        }
    }.onError {
        // An error result calls only createFail, with no bean.
        createFail?.invoke()
    }
}
