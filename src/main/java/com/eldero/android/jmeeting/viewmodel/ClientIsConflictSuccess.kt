/*
 * Reads data.isClosed from the conflict-check reply and marks the meeting closed when it is true.
 */
package com.eldero.android.jmeeting.viewmodel

import org.json.JSONException
import org.json.JSONObject

internal class ClientIsConflictSuccess(
    private val viewModel: MeetingRoomKitViewModel
) : (String) -> Unit {
    override fun invoke(it: String) {
        try {
            // Throws JSONException if the text is not JSON or has no data object; the catch below
            // handles it.
            val data = JSONObject(it).getJSONObject("data")
            val isClose = data.optBoolean("isClosed",false)
            // The flag is only ever set to true here, never reset to false.
            if(isClose){
                viewModel.isCloseMeeting.value = true
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
