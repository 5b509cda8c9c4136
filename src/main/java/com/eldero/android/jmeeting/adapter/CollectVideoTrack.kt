/*
 * Follows the track of whichever video publication is current and hands each track, or null, to
 * videoTrackCollector for this item and binding.
 */
package com.eldero.android.jmeeting.adapter

import android.util.Log
import com.eldero.android.jmeeting.databinding.ParticipantItemBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.util.flow

suspend fun collectVideoTrack(videoTrackPubFlow: Flow<TrackPublication?>, item: ParticipantItem, binding: ParticipantItemBinding) {
    // flatMapLatest drops the previous publication's track flow when a new one arrives, so only
    // current tracks reach the collector.
    videoTrackPubFlow.flatMapLatest {
        Log.i("fhj","track 是否为空："+(it != null))
        if (it != null) {
            it::track.flow
        } else {
            flowOf(null)
        }
    }.collectLatest(videoTrackCollector(item,binding))
}
