package com.eldero.android.jmeeting.service

import kotlinx.coroutines.flow.FlowCollector
import yd.q_2

/**
 * Adapts a map-valued flow into a list-valued flow without buffering; each upstream map becomes
 * one list emission.
 */
class RemoteParticipantListFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<Map<String, q_2>>
) : kotlinx.coroutines.flow.Flow<List<q_2>> {

    override suspend fun collect(collector: FlowCollector<List<q_2>>) {
        upstream.collect(NonNullParticipantCollector(collector))
    }
}
