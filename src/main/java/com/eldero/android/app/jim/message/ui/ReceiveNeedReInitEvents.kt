/*
 * Reads bus events from a channel, keeps NeedReInit payloads whose tag matches, and passes each
 * one to the caller's block through a one-shot LiveData bound to the lifecycle owner.
 */
package com.eldero.android.app.jim.message.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eldero.android.app.jim.base.data.model.event.NeedReInit
import com.eldero.android.platform.eventbus.internal.ChannelEvent
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

suspend fun ReceiveChannel<ChannelEvent>.receiveNeedReInitEvents(vararg tags: String, owner: LifecycleOwner, coroutineScope: EventBusScope, block: suspend CoroutineScope.(Any?) -> Unit) {
    // Suspends between events and returns only when the channel is closed.
    for (event in this) {
        // With no tags every tag passes; with tags "a","b", an event tagged "c" is skipped.
        if (event.event is NeedReInit && (tags.isEmpty() || tags.contains(event.tag))) {
            // Deliver through LiveData so the block only runs while the owner is active
            MutableLiveData<Any>().apply {
                observe(owner, Observer<Any>(NeedReInitEventObserver(coroutineScope, block)))
                // Each event gets its own LiveData, so a delivery still waiting on an inactive
                // owner is not replaced by the next one; setValue must run on the main thread.
                value = event.event
            }
        }
    }
}
