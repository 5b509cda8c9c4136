/*
 * Wraps the model's parsingLeave as a (String) -> Unit response-body callback.
 */
package com.eldero.android.jmeeting.viewmodel

internal class RequestLeaveMeetingCallback(
    private val model: MeetingRoomKitViewModel,
) : (String) -> Unit {

    override fun invoke(it: String) {
        model.parsingLeave(it)
    }

}
