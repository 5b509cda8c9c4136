/*
 * Adds friends and organization members to a live meeting by posting one JSON body to the
 * addMeetingPeople endpoint. The reply goes to AddMeetingPeopleResultHandler, along with the
 * reCall flag, the view model, the scope and the live id. Any failure goes to IgnoreErrorHandler.
 */
package com.eldero.android.jmeeting.viewmodel

import com.eldero.android.jmeeting.http.FHttp
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

internal class AddMeetingPeopleCoroutine(
    private val myId: String,
    private val liveId: String,
    private val friendList: List<String>,
    private val organizationList: List<String>,
    private val reCall: Boolean,
    private val viewModel: MeetingRoomKitViewModel) {
    /**
     * The scope is not used here; it is only passed on to the result handler.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        FHttp.post("api-gateway/jpaas-jmeeting-web-server/front/live/addMeetingPeople?jmeeting=$myId")
            .json(
                JSONObject()
                .put("myId", myId)
                 .put("liveId", liveId)
                 .put("groupIds", JSONArray(arrayListOf<String>()))
                 .put("friendIds", JSONArray(friendList))
                 .put("mechanismId", JSONArray(organizationList))
                 .put("reCall", reCall).toString()
            )
            .execute<String>()
            .onSuccess(AddMeetingPeopleResultHandler(reCall,viewModel,scope,liveId))
            .onError(IgnoreErrorHandler)
    }
}
