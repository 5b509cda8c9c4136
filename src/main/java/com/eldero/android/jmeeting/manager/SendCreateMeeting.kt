/*
 * Builds a JSON description of a video conference and posts it to the create endpoint, with the
 * creator id also in the query string. The suspended call waits for the raw response body. On
 * success, the body is handed to CreateMeetingSuccess along with the manager, context, audio and
 * video flags and both callbacks. On an error result, only the createFailed callback runs.
 */
package com.eldero.android.jmeeting.manager

import android.content.Context
import com.eldero.android.jmeeting.bean.LiveType
import com.eldero.android.jmeeting.http.FHttp
import org.json.JSONArray
import org.json.JSONObject

/**
 * 创建视频会议
 */
suspend fun sendCreateMeeting(
    liveCreatorId: String,
    liveName: String,
    liveCreatorName: String,
    liveType: LiveType,
    friendIds: List<String>,
    mechanismId: List<String>,
    manager: AcceptMeetingManager,
    context: Context,
    audioOpen: Boolean,
    videoOpen: Boolean,
    createSuccess: () -> Unit,
    createFailed: () -> Unit,
) {
    // groupIds is always sent as an empty array. friendIds and mechanismId are copied into JSON
    // arrays in list order, so an empty list is sent as [].
    val request = FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/createVideoConferencing?jmeeting=" + liveCreatorId)
        .json(
            JSONObject()
                .put("liveName", liveName)
                .put("liveCreatorId", liveCreatorId)
                .put("liveCreatorName", liveCreatorName)
                .put("liveType", liveType.value)
                .put("userType", 0)
                .put("liveMode", 0)
                .put("groupIds", JSONArray())
                .put("friendIds", JSONArray(friendIds))
                .put("mechanismId", JSONArray(mechanismId))
                .put("clientType", 1)
                .toString()
        )


    // runs the request on the IO dispatcher and returns the raw response body
    val result = request.execute<String>()

    // Success handling and starting the session are delegated to CreateMeetingSuccess, which also
    // receives createFailed; transport errors only call createFailed.
    result
        .onSuccess(
            CreateMeetingSuccess(
                manager,
                context,
                audioOpen,
                videoOpen,
                createSuccess,
                createFailed
            )
        )
        .onError(CreateMeetingFailed(createFailed))
}
