/*
 * Turns a suspend block into a plain one-argument function; each call starts its own coroutine in
 * the event-bus scope.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NeedReInitEventObserver(private val coroutineScope: EventBusScope, private val block: suspend CoroutineScope.(Any?) -> Unit) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        // Does not wait for the block, which gets the launched coroutine as its receiver.
        coroutineScope.launch {
            block(this, event)
        }
    }
}
