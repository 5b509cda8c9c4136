/*
 * Turns each WSStateChange the collector receives into a call to the fragment's
 * updateStateDescription. It keeps no state beyond the fragment reference.
 */
package com.eldero.android.chat.ui.workbench

import com.eldero.android.app.jim.base.data.model.event.WSStateChange
import kotlinx.coroutines.flow.FlowCollector

class ObserveWSStateCollector(private val fragment: WXWorkbenchFragment) : FlowCollector<WSStateChange> {
    override suspend fun emit(value: WSStateChange) {
        // Only Connected passes a fixed empty text instead of value.stateDescription. Subtypes not
        // listed fall to the empty else branch.
        when (value) {
            is WSStateChange.Connected -> {
                fragment.updateStateDescription("")
            }

            is WSStateChange.Connecting -> {
                fragment.updateStateDescription(value.stateDescription)
            }

            is WSStateChange.Disconnected, is WSStateChange.WaitingForReconnect -> {
                fragment.updateStateDescription(value.stateDescription)
            }

            else -> {

            }
        }
    }
}
