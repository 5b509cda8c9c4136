/*
 * Keeps item.isScreenShareSource in step with the source of the latest video publication;
 * applySharingState reads this flag.
 */
package com.eldero.android.jmeeting.adapter

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication

suspend fun collectScreenShare(videoTrackPubFlow: Flow<TrackPublication?>,  item: ParticipantItem) {
    videoTrackPubFlow.transformLatest {track->
        emit(track?.source)
    }.collectLatest {
        // A null publication emits a null source, so the flag becomes false.
        item.isScreenShareSource = it == Track.Source.SCREEN_SHARE
        Log.i("fhj", "是否是屏幕分享流：${item.isScreenShareSource}")
    }
}
