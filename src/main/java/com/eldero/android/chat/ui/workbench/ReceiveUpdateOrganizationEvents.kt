/*
 * Reads channel events until the channel closes and forwards each
 * UpdateOrganizationPopWindowContent event whose tag matches to the block, launched in the event
 * bus scope. Delivery goes through a new LiveData per event, so it waits for the lifecycle owner
 * to become active.
 */
package com.eldero.android.chat.ui.workbench

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eldero.android.app.jim.base.data.model.event.UpdateOrganizationPopWindowContent
import com.eldero.android.platform.eventbus.internal.ChannelEvent
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST", "UNCHECKED_CAST")
suspend fun LifecycleOwner.receiveUpdateOrganizationEvents(
    vararg tag: String,
    scope: EventBusScope,
    channel: ReceiveChannel<ChannelEvent>,
    block: suspend CoroutineScope.(T: Any?) -> Unit
) {
    for (channelEvent in channel) {
        if (channelEvent.event is UpdateOrganizationPopWindowContent) {
            if (tag.isEmpty() || channelEvent.tag in tag) {
                val liveData = MutableLiveData<Any?>()
                liveData.observe(this, Observer {
                    scope.launch {
                        block(it)
                    }
                })
                // Setting the value must happen on the main thread; an inactive owner receives it
                // once started, and a destroyed owner never does.
                liveData.value = channelEvent.event
            }

        }
    }
}
