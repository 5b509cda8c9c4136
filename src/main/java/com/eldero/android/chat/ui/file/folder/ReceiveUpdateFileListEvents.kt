package com.eldero.android.chat.ui.file.folder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eldero.android.app.jim.base.data.model.event.UpdateFileListEvent
import com.eldero.android.platform.eventbus.internal.ChannelEvent
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

/**
 * Receives [UpdateFileListEvent]s from the channel and hands each one to [block],
 * delivered through a LiveData observed by [owner].
 *
 * @param tags An array of tags to filter incoming events by. If empty, all events will be received.
 * @param owner The lifecycle owner the event observers are bound to.
 * @param coroutineScope The [EventBusScope] in which [block] is launched.
 * @param block The block of code to execute when an event is received.
 */
suspend fun ReceiveChannel<ChannelEvent>.receiveUpdateFileListEvents(
    vararg tags: String,
    owner: LifecycleOwner,
    coroutineScope: EventBusScope,
    block: suspend CoroutineScope.(UpdateFileListEvent) -> Unit
) {
    // The loop suspends until the channel is closed, so this function returns only when the
    // channel is closed.
    for (event in this) {
        val payload = event.event
        // Events of other types, or with a tag outside a non-empty tags list, are dropped without
        // being delivered.
        if (payload is UpdateFileListEvent && (tags.isEmpty() || tags.contains(event.tag))) {
            // A fresh LiveData per event means each event gets its own observer, which LiveData
            // removes when the owner is destroyed.
            val liveData = MutableLiveData<UpdateFileListEvent>()
            liveData.observe(owner, Observer { value ->
                coroutineScope.launch { block(value) }
            })
            // Setting the value after observing delivers it once the owner is at least started;
            // this must run on the main thread.
            liveData.value = payload
        }
    }
}
