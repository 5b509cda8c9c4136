/*
 * Reads events from an event bus channel until it is closed, keeping only RefreshWorkbench events
 * whose tag matches. Each match goes through a fresh LiveData observed by the lifecycle owner, so
 * the block runs in the given scope only once the owner is at least started.
 */
package com.eldero.android.chat.ui.workbench

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eldero.android.app.jim.base.data.model.event.RefreshWorkbench
import com.eldero.android.platform.eventbus.internal.ChannelEvent
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST", "UNCHECKED_CAST")
suspend fun LifecycleOwner.receiveRefreshWorkbenchEvents(
    vararg tag: String,
    scope: EventBusScope,
    channel: ReceiveChannel<ChannelEvent>,
    block: suspend CoroutineScope.(T: Any?) -> Unit
) {
    for (channelEvent in channel) {
        if (channelEvent.event is RefreshWorkbench) {
            // No tags means every tag is accepted.
            if (tag.isEmpty() || channelEvent.tag in tag) {
                val liveData = MutableLiveData<Any?>()
                liveData.observe(this, Observer {
                    scope.launch {
                        block(it)
                    }
                })
                liveData.value = channelEvent.event
            }

        }
    }
}
