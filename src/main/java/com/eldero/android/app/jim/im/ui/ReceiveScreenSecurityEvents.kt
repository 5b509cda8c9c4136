/*
 * Consumes channel events until close. A screen-security change whose tag matches, or any tag when
 * tags is empty, reaches block. Delivery goes through a one-off LiveData observer bound to the
 * owner's lifecycle.
 */
package com.eldero.android.app.jim.im.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eldero.android.app.jim.base.data.model.event.im.chat.ScreenSecurityChange
import com.eldero.android.platform.eventbus.internal.ChannelEvent
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

internal suspend fun receiveScreenSecurityEvents(
    tags: Array<String>,
    owner: LifecycleOwner,
    coroutineScope: EventBusScope,
    block: suspend CoroutineScope.(Any) -> Unit,
    channel: ReceiveChannel<ChannelEvent>
) {
    for (it in channel) {
        if (it.event is ScreenSecurityChange) {
            if (tags.isEmpty() || it.tag in tags) {
                MutableLiveData<Any>()
                    .apply {
                        // The observer fires only while the owner is at least started; observing
                        // on a destroyed owner never fires.
                        observe(owner, Observer {
                            // The lambda's it is the posted ScreenSecurityChange, launched as a
                            // coroutine on the event-bus scope.
                            coroutineScope.launch { block(it) }
                        })
                        // Posting here requires the main thread.
                        value = it.event
                    }
            }
        }
    }
}
