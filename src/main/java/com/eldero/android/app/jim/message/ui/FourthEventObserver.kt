/*
 * Wraps a suspend block as a plain one-argument function that starts a new coroutine in the
 * event-bus scope on each call.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FourthEventObserver(private val coroutineScope: EventBusScope, private val block: suspend CoroutineScope.(Any?) -> Unit) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        // Returns at once without waiting; the block runs with this coroutine as its receiver.
        coroutineScope.launch {
            block(this, event)
        }
    }
}
