package com.eldero.android.jmeeting.service

import kotlinx.coroutines.flow.FlowCollector
import yd.q_2

class NonNullParticipantCollector(
    private val collector: FlowCollector<List<q_2>>
) : FlowCollector<Map<String, q_2>> {

    /**
     * Turns the map into a list in key iteration order, skipping keys whose lookup yields null; an
     * empty map emits an empty list.
     */
    override suspend fun emit(value: Map<String, q_2>) {
        collector.emit(
            buildList {
                value.keys.forEach { s ->
                    value[s]?.let { add(it) }
                }
            }
        )
    }
}
