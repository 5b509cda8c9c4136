/*
 * Reads event-bus events until the channel closes. Each clear-chat-record event whose tag is
 * accepted goes to the caller's block, routed through a fresh LiveData so delivery follows the
 * owner's lifecycle.
 */
package com.eldero.android.app.jim.im.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eldero.android.app.jim.base.data.model.event.im.chat.ClearChatRecord
import com.eldero.android.platform.eventbus.internal.ChannelEvent
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

internal suspend fun receiveClearChatRecordEvents(
    tags: Array<String>,
    owner: LifecycleOwner,
    coroutineScope: EventBusScope,
    block: suspend CoroutineScope.(Any) -> Unit,
    channel: ReceiveChannel<ChannelEvent>
) {
    for (it in channel) {
        if (it.event is ClearChatRecord) {
            // An empty tags array accepts every tag.
            if (tags.isEmpty() || it.tag in tags) {
                MutableLiveData<Any>()
                    .apply {
                        observe(owner, Observer {
                            // Here it is the observed value, which is the event itself rather than
                            // its wrapper; block runs in a new coroutine on the given scope.
                            coroutineScope.launch { block(it) }
                        })
                        // Setting the value after observing delivers it once the owner is active.
                        // A LiveData value can only be set on the main thread, so this loop must
                        // run there.
                        value = it.event
                    }
            }
        }
    }
}
