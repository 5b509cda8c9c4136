/*
 * Each non-null live value from the view state triggers a fresh request for the live count.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.message.domain.MessageIntent

internal suspend fun MessageFragment.collectLiveSnackBar() {
    viewStates.getLive.collect {
        if (it == null) return@collect
        requester.transmit(MessageIntent.GetLiveCount())
    }
}
