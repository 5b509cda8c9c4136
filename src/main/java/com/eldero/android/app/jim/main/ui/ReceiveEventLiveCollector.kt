/*
 * Drains the shared EventBus channel, keeps WSStateChange events whose tag passes the filter, and
 * launches the block for each on the event bus scope. Each event gets its own LiveData observed by
 * the lifecycle owner, so the block waits until the owner is started.
 */
package com.eldero.android.app.jim.main.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.eldero.android.app.jim.base.data.model.event.WSStateChange
import com.eldero.android.platform.eventbus.EventBus
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReceiveEventLiveCollector(private val tags: Array<String>,
                                private val lifecycleOwner: LifecycleOwner,
                                private val coroutineScope: EventBusScope,
                                private val block: suspend CoroutineScope.(WSStateChange) -> Unit) {
    // Forwards every matching WSStateChange event to the block through a LiveData bound to the owner's lifecycle
    internal suspend fun collect() {
        for (event in EventBus.channel) {
            // An empty tag array accepts any tag; otherwise the tag must be listed.
            if (event.event is WSStateChange && (tags.isEmpty() || event.tag in tags)) {
                val eventLiveData = MutableLiveData<WSStateChange>()
                eventLiveData.observe(lifecycleOwner) { value ->
                    coroutineScope.launch { block(value) }
                }
                eventLiveData.value = event.event
            }
        }
    }
}
