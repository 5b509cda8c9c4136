/*
 * Adapts a suspending receiver into a plain callback: each call launches block in the given
 * EventBusScope, passing the received value as its argument.
 */
package com.eldero.android.app.jim.user.ui.profile

import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UserProfileOnReceiveLaunch(private val coroutineScope: EventBusScope, private val block: suspend CoroutineScope.(Any?) -> Unit) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        coroutineScope.launch { block.invoke(this, p1) }
    }
}
