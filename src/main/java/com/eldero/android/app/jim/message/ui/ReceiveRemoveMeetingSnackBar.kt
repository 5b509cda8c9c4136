package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.data.model.event.meeting.RemoveMeetingSnackBar
import com.eldero.android.platform.eventbus.broadcastChannel

import kotlinx.coroutines.CoroutineScope

internal suspend inline fun CoroutineScope.receiveRemoveMeetingSnackBar(vararg tags: String, crossinline block: suspend CoroutineScope.(RemoveMeetingSnackBar) -> Unit) {
    for (event in broadcastChannel.openSubscription()) {
        if (event.event is RemoveMeetingSnackBar) {
            if (tags.isEmpty() || event.tag in tags) {
                block(event.event as RemoveMeetingSnackBar)
            }
        }
    }
}
