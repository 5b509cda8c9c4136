/*
 * Maps connection state changes onto the fragment's status text. On connect, it initialises
 * messages and clears the description. While connecting, disconnected or waiting to reconnect, it
 * shows the state's own description. Any other state leaves the text unchanged.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.data.model.event.WSStateChange
import kotlinx.coroutines.flow.FlowCollector

internal class MessageFragmentWsStateCollector(private val fragment: MessageFragment) :
    FlowCollector<WSStateChange> {
    override suspend fun emit(value: WSStateChange) {
        when (value) {
            is WSStateChange.Connected -> {
                fragment.initMessage()
                fragment.updateStateDescription("")
            }
            is WSStateChange.Connecting -> {
                fragment.updateStateDescription(value.stateDescription)
            }
            is WSStateChange.Disconnected, is WSStateChange.WaitingForReconnect -> {
                fragment.updateStateDescription(value.stateDescription)
            }
            else -> {}
        }
    }
}
