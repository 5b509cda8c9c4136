/*
 * Pulls bus events from a channel, keeps UpdateGroupIconEvent payloads whose tag is allowed, and
 * passes each to the caller's block through a fresh LiveData observed with the given lifecycle
 * owner.
 */
package com.eldero.android.app.jim.message.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eldero.android.app.jim.base.data.model.event.group.UpdateGroupIconEvent
import com.eldero.android.platform.eventbus.internal.ChannelEvent
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

suspend fun ReceiveChannel<ChannelEvent>.receiveUpdateGroupIconEvents(vararg tags: String, owner: LifecycleOwner, coroutineScope: EventBusScope, block: suspend CoroutineScope.(Any?) -> Unit) {
    // Suspends for each next event and returns only after the channel is closed.
    for (event in this) {
        // No tags means every tag matches; with tags "g1", an event tagged "g2" is ignored.
        if (event.event is UpdateGroupIconEvent && (tags.isEmpty() || tags.contains(event.tag))) {
            // Deliver through LiveData so the block only runs while the owner is active
            MutableLiveData<Any>().apply {
                observe(owner, Observer<Any>(UpdateGroupIconEventObserver(coroutineScope, block)))
                // Each event has its own LiveData, so a delivery pending on an inactive owner is
                // not overwritten by the next; this assignment must happen on the main thread.
                value = event.event
            }
        }
    }
}
