/*
 * Loops over the channel until it closes, passing each quit-group event with a matching tag to
 * block. A new LiveData per event holds delivery back until the owner is started, and drops it
 * once the owner is destroyed.
 */
package com.eldero.android.app.jim.im.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eldero.android.app.jim.base.data.model.event.group.QuitGroup
import com.eldero.android.platform.eventbus.internal.ChannelEvent
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

internal suspend fun receiveQuitGroupEvents(
    tags: Array<String>,
    owner: LifecycleOwner,
    coroutineScope: EventBusScope,
    block: suspend CoroutineScope.(Any) -> Unit,
    channel: ReceiveChannel<ChannelEvent>
) {
    for (it in channel) {
        if (it.event is QuitGroup) {
            // A non-empty tags array acts as a filter on the event's tag.
            if (tags.isEmpty() || it.tag in tags) {
                MutableLiveData<Any>()
                    .apply {
                        observe(owner, Observer {
                            // The block receives the QuitGroup event, not the ChannelEvent, and
                            // runs in its own launched coroutine.
                            coroutineScope.launch { block(it) }
                        })
                        // This is a main-thread-only LiveData set.
                        value = it.event
                    }
            }
        }
    }
}
