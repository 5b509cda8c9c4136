package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.data.model.event.meeting.RemoveMeetingSnackBar
import com.eldero.android.platform.eventbus.broadcastChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

internal suspend inline fun CoroutineScope.receiveRemoveMeetingSnackBar(vararg tags: String, crossinline block: suspend CoroutineScope.(RemoveMeetingSnackBar) -> Unit) {
    broadcastChannel.openSubscription().consumeEach { event ->
        if (event.event is RemoveMeetingSnackBar) {
            if (tags.isEmpty() || event.tag in tags) {
                block(event.event)
            }
        }
    }
}
