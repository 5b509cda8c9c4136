package com.eldero.android.jmeeting.adapter

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOf
import zd.y_2

/**
 * With no track, the stream starts and stays muted.
 */
fun mutedFlowOf(track: y_2?) = if (track != null) {
    track::muted.asFlow()
} else {
    flowOf(true)
}
