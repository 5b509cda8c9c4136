/*
 * Presents a participant-map flow as a flow of participant lists. Each collection collects
 * upstream again, wrapping the downstream collector so every map becomes a list.
 */
package com.eldero.android.jmeeting.service

import kotlinx.coroutines.flow.FlowCollector
import io.livekit.android.room.participant.RemoteParticipant

class RemoteParticipantListFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<Map<String, RemoteParticipant>>
) : kotlinx.coroutines.flow.Flow<List<RemoteParticipant>> {

    override suspend fun collect(collector: FlowCollector<List<RemoteParticipant>>) {
        upstream.collect(NonNullParticipantCollector(collector))
    }
}
