/*
 * Adapts a suspend block into a plain one-argument function; every call launches a separate
 * coroutine in the event-bus scope.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshChatMessageListEventObserver(private val coroutineScope: EventBusScope, private val block: suspend CoroutineScope.(Any?) -> Unit) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        // Returns immediately; the block receives the new coroutine as its receiver.
        coroutineScope.launch {
            block(this, event)
        }
    }
}
