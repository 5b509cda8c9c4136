/*
 * Posts a deny request for one live session with its id, type and the caller's id, ignoring the
 * response.
 */
package com.eldero.android.jmeeting.manager

import com.eldero.android.jmeeting.http.FHttp

suspend fun requestDeny(myId: String, liveId: String, liveType: Int, ) {
    FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/denyMeeting?jmeeting=$myId")
        .parameter("liveId", liveId)
        .parameter("myId", myId)
        .parameter("liveType", liveType)
        .execute<String>()
}
