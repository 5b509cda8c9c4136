package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.data.model.event.meeting.ShowMeetingSnackBar
import com.eldero.android.platform.eventbus.broadcastChannel

import kotlinx.coroutines.CoroutineScope

internal suspend inline fun CoroutineScope.receiveShowMeetingSnackBar(vararg tags: String, crossinline block: suspend CoroutineScope.(ShowMeetingSnackBar) -> Unit) {
    val subscription = broadcastChannel.openSubscription()
    try {
        for (event in subscription) {
            if(event.event is ShowMeetingSnackBar) {
                if(tags.isEmpty() || event.tag in tags) {
                    block(event.event as ShowMeetingSnackBar)
                }
            }
        }
    } finally {
        subscription.cancel()
    }
}
