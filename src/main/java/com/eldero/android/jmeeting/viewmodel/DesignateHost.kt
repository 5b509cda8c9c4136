/*
 * Asks the server to transfer the host role to another user. When the JSON body reports success,
 * it publishes the designation through the local participant and then requests leaving the
 * meeting; otherwise it shows the server's message as a short toast. A body that is not valid JSON
 * is only logged. The publish runs in a separate coroutine in the receiver scope, so the leave
 * request does not wait for it to finish.
 */
package com.eldero.android.jmeeting.viewmodel

import android.widget.Toast
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.utils.FUtils
import com.eldero.android.jmeeting.utils.publishDesignateMeetingHostData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

internal suspend fun CoroutineScope.designateHost(
    myId: String,
    liveId: String,
    designatedUserId: String,
    model: MeetingRoomKitViewModel,
) {
    FHttp
        .buildPostRequest("api-gateway/jpaas-jmeeting-web-server/front/recording/transferHost?jmeeting=" + myId)
        .parameter("liveId", liveId)
        .parameter("userId", myId)
        .parameter("targetUserId", designatedUserId)
        .execute<String>()
        .onSuccess {
            try {
                val result = JSONObject(it)
                // A missing success field counts as false and leads to the toast path.
                if (result.optBoolean("success", false)) {
                    launch {
                        publishDesignateMeetingHostData(model.room.localParticipant, designatedUserId)
                    }
                    model.requestLeaveMeeting(liveId, myId)
                } else {
                    Toast.makeText(
                        FUtils.app,
                        result.optString("message"),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        .onError {  }
}
