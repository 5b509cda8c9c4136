/*
 * Reads the EventBus subscription and keeps only UpdateOrganizationPopWindowState events whose tag
 * matches. For each one it runs block in the given EventBusScope. Delivery goes through a LiveData
 * observed by lifecycleOwner, so block only runs when that owner's lifecycle lets the observer
 * receive values.
 */
package com.eldero.android.chat.ui.workbench

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.eldero.android.app.jim.base.data.model.event.UpdateOrganizationPopWindowState
import com.eldero.android.platform.eventbus.EventBus
import com.eldero.android.platform.eventbus.internal.EventBusScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

suspend fun receiveEventLive(
    vararg tags: String,
    lifecycleOwner: LifecycleOwner,
    scope: EventBusScope,
    block: suspend CoroutineScope.(Any) -> Unit
) {
    // consume cancels the subscription when this loop ends or throws.
    EventBus.listener().openSubscription().consume { for (busData in this) {
        val event = busData.event
        if (event is UpdateOrganizationPopWindowState) {
            val isPass =
                ((tags.isEmpty()) || (tags.contains(busData.tag)))
            if (isPass) {
                // Hand the event to the owner through a lifecycle-bound LiveData
                val listener = MutableLiveData<Any>()
                listener.observe(lifecycleOwner, Observer(ReceiveEventLiveAction(scope, block)))
                listener.value = event
            }
        }
    } }
}
