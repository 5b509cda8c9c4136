package com.eldero.android.jmeeting.viewmodel

import com.eldero.android.jmeeting.http.FHttp

internal suspend fun closeMeeting(
    myId: String,
    liveId: String,
    model: MeetingRoomKitViewModel
) {
    // myId goes both in the query string as jmeeting and in the body; success bodies go to
    // parsingClose (CloseMeetingSuccess).
    FHttp
        .buildPostRequest("api-gateway/jpaas-jmeeting-web-server/front/live/closeMeeting?jmeeting=" + myId)
        .parameter("liveId", liveId)
        .parameter("myId", myId)
        .execute<String>()
        .onSuccess(CloseMeetingSuccess(model))
        .onError(CloseMeetingError(model))
}
