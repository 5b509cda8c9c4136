/*
 * Turns each participant map into a list of its values, in key iteration order, and passes it to
 * the wrapped collector.
 */
package com.eldero.android.jmeeting.service

import kotlinx.coroutines.flow.FlowCollector
import io.livekit.android.room.participant.RemoteParticipant

class NonNullParticipantCollector(
    private val collector: FlowCollector<List<RemoteParticipant>>
) : FlowCollector<Map<String, RemoteParticipant>> {

    override suspend fun emit(value: Map<String, RemoteParticipant>) {
        collector.emit(
            buildList {
                // A key whose lookup yields null adds nothing.
                value.keys.forEach { s ->
                    value[s]?.let { add(it) }
                }
            }
        )
    }
}
