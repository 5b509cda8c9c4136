/*
 * Success callback that passes the raw reply to the view model's parsingClose.
 */
package com.eldero.android.jmeeting.viewmodel

internal class CloseMeetingSuccess(private val viewModel: MeetingRoomKitViewModel) : (String) -> Unit{
    override fun invoke(it: String) {
        viewModel.parsingClose(it)
    }
}
