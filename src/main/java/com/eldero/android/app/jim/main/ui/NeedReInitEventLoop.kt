/*
 * Drains an event-bus channel until it closes and keeps only the NeedReInit items whose tag passes
 * the filter. ReceiveEventLauncher passes each kept event to block, launched on the EventBusScope,
 * once the owner's lifecycle lets the LiveData observer fire.
 */
package com.eldero.android.app.jim.main.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eldero.android.app.jim.base.data.model.event.NeedReInit
import com.eldero.android.platform.eventbus.internal.ChannelEvent
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.CoroutineScope

class NeedReInitEventLoop(
    private val tags: Array<String>,
    private val owner: LifecycleOwner,
    private val coroutineScope: EventBusScope,
    private val block: suspend CoroutineScope.(Any?) -> Unit,
) {
    suspend fun run(data: Any?) {
        // Each matching event is delivered through a LiveData bound to the owner's lifecycle.
        @Suppress("UNCHECKED_CAST")
        for (event in data as ReceiveChannel<ChannelEvent>) {
            if (event.event is NeedReInit) {
                // An empty tags array accepts any tag. Otherwise the event's tag must equal one of
                // the listed tags.
                if (tags.isEmpty() || event.tag in tags) {
                    val liveData = MutableLiveData<Any>()
                    liveData.observe(
                        owner,
                        Observer<Any> { ReceiveEventLauncher(coroutineScope, block).invoke(it) },
                    )
                    // Setting the value directly must happen on the main thread. If owner is
                    // already destroyed, observe drops the observer, so the event is never
                    // delivered.
                    liveData.value = event.event
                }
            }
        }
    }
}
