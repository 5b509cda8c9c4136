/*
 * Handles the server's JSON reply to an add-people request: it toasts the reply's "message" field
 * and, on a successful invite, sets the view model's invite-refresh flag and launches a coroutine
 * on the given scope that publishes invite data for the local participant of the room.
 */
package com.eldero.android.jmeeting.viewmodel

import android.widget.Toast
import com.eldero.android.jmeeting.utils.FUtils
import com.eldero.android.jmeeting.utils.publishInviteData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

internal class AddMeetingPeopleResultHandler(
    private val reCall: Boolean,
    private val model: MeetingRoomKitViewModel,
    private val scope: CoroutineScope,
    private val liveId:String
) : Function1<String, Unit> {
    override fun invoke(result: String) {
        try {
            // If the reply is not valid JSON, the exception is only printed, so no toast is shown
            // and nothing is refreshed.
            val jsonObject = JSONObject(result)
            val message: String? = jsonObject.optString("message", "")
            Toast.makeText(FUtils.app, message, Toast.LENGTH_SHORT).show()
            // A recall (reCall true) never refreshes or publishes, even when the server reports
            // success.
            if (jsonObject.optBoolean("success", false) && !reCall) {
                model.inviteRefresh.postValue(true)
                //发布受邀数据
                scope.launch {
                    publishInviteData(model.room.localParticipant, liveId)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
