/*
 * Posts a leave request for a live meeting and routes the reply to RequestLeaveMeetingCallback, or
 * sets the UI state to LoadError on failure.
 */
package com.eldero.android.jmeeting.viewmodel

import com.eldero.android.jmeeting.base.UiState
import com.eldero.android.jmeeting.http.FHttp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MeetingRoomKitViewModel.leaveMeeting(myId: String, liveId: String) {
    val request = FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/leaveMeeting?jmeeting=" + myId)
        .parameter("liveId", liveId)
        .parameter("myId", myId)
        .parameter("clientType", 1)
    // The send runs on Dispatchers.IO; withContext hands its result back to the caller's context
    // before onSuccess or onError is applied.
    withContext(Dispatchers.IO) { request.executeLeaveMeetingRequest() }
        .onSuccess(RequestLeaveMeetingCallback(this))
        .onError { _uiState.value = UiState.LoadError }
}
