/*
 * Adapts a suspending block into a plain (Any) -> Unit callback. Each invoke launches a new
 * coroutine in the stored EventBusScope that runs block with the event.
 */
package com.eldero.android.chat.ui.workbench

import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReceiveEventLiveAction(
    private val scope: EventBusScope,
    private val block: suspend CoroutineScope.(Any) -> Unit
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        scope.launch {
            block(event)
        }
    }
}
