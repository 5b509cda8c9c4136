/*
 * Exposes a suspend block as a plain one-argument function, launching a fresh coroutine in the
 * event-bus scope per call.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UpdateGroupIconEventObserver(private val coroutineScope: EventBusScope, private val block: suspend CoroutineScope.(Any?) -> Unit) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        // Returns without waiting; the launched coroutine is the block's receiver.
        coroutineScope.launch {
            block(this, event)
        }
    }
}
