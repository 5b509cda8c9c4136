/*
 * Reads bus events from a channel, filters for RefreshChatMessageList payloads with an accepted
 * tag, and forwards each to the caller's block through a single-use LiveData observed under the
 * given lifecycle owner.
 */
package com.eldero.android.app.jim.message.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eldero.android.app.jim.base.data.model.event.im.RefreshChatMessageList
import com.eldero.android.platform.eventbus.internal.ChannelEvent
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

suspend fun ReceiveChannel<ChannelEvent>.receiveRefreshChatMessageListEvents(vararg tags: String, owner: LifecycleOwner, coroutineScope: EventBusScope, block: suspend CoroutineScope.(Any?) -> Unit) {
    // The loop suspends while waiting and ends only when the channel closes.
    for (event in this) {
        // Empty tags accept any event; with tags "x", an event tagged "y" is dropped.
        if (event.event is RefreshChatMessageList && (tags.isEmpty() || tags.contains(event.tag))) {
            // Deliver through LiveData so the block only runs while the owner is active
            MutableLiveData<Any>().apply {
                observe(owner, Observer<Any>(RefreshChatMessageListEventObserver(coroutineScope, block)))
                // A new LiveData per event keeps a pending delivery from being overwritten by a
                // later event; assigning value needs the main thread.
                value = event.event
            }
        }
    }
}
