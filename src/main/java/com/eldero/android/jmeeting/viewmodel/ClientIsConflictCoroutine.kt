/*
 * Asks the server whether this client conflicts with the given live meeting. It sends the live id
 * and user id as parameters. The reply goes to ClientIsConflictSuccess, which can mark the meeting
 * as closed. Failures go to ClientIsConflictError.
 */
package com.eldero.android.jmeeting.viewmodel

import com.eldero.android.jmeeting.http.FHttp
import kotlinx.coroutines.CoroutineScope

internal class ClientIsConflictCoroutine(
    private val myId: String,
    private val liveId: String,
    private val viewModel: MeetingRoomKitViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/clientIsConflict?jmeeting=$myId")
            .parameter("liveId", liveId)
            .parameter("myId", myId)
            .parameter("clientType", 1)
            .execute<String>()
            .onSuccess(ClientIsConflictSuccess(viewModel))
            .onError(ClientIsConflictError)
    }
}
