/*
 * Turns a publication's muted property into a flow; a null publication gives a flow of a single
 * true.
 */
package com.eldero.android.jmeeting.adapter

import kotlinx.coroutines.flow.flowOf
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.util.flow

fun mutedFlowOf(track: TrackPublication?) = if (track != null) {
    track::muted.flow
} else {
    flowOf(true)
}
