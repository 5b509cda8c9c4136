/*
 * Adapts block to a one-argument function. Each invoke starts a new coroutine on the EventBusScope
 * that runs block with the data, and invoke returns without waiting for it.
 */
package com.eldero.android.app.jim.main.ui

import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1

class ReceiveEventLauncher(
    private val coroutineScope: EventBusScope,
    private val block: suspend CoroutineScope.(Any?) -> Unit,
) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        coroutineScope.launch {
            block(data)
        }
    }
}
