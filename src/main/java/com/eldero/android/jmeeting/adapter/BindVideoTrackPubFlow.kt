/*
 * Watches a participant's video publication and switches a list row's video area, video button and
 * mic button between shown and hidden. Each level (publication, track, renderer, mute state) is
 * followed with flatMapLatest, so the chain always reflects the newest object at every level.
 * collectLatest applies each boolean to the row, then refreshes the focus frame through
 * showOrHideFocus with the item's speaking and unmuted flags.
 */
package com.eldero.android.jmeeting.adapter

import android.view.View
import androidx.core.view.isVisible
import com.eldero.android.jmeeting.databinding.ParticipantItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import io.livekit.android.room.track.TrackPublication

/**
 * The collected boolean is true only while a track has no renderer and is muted or has unknown
 * mute state; every missing publication, track or renderer yields false.
 */
internal suspend fun CoroutineScope.bindVideoTrackPubFlow(videoTrackPubFlow: Flow<TrackPublication?>, item: ParticipantItem, position: Int, viewBinding: ParticipantItemBinding) {
    // flatMapLatest drops the inner flow of a replaced publication, so a stale track cannot
    // overwrite the current state.
    videoTrackPubFlow.flatMapLatest { videotrackPublication ->
         videotrackPublication?.trackFlow?.flatMapLatest { videoTrack ->
                videoTrack?.rendererFlow?.flatMapLatest { renderer ->
                    (renderer == null).let {
                        // The let only names the renderer-is-null test; a present renderer
                        // short-circuits to false without reading the mute state.
                        if (it) videoTrack?.isMuteFlow?.map { muted ->
                            muted ?: true
                        } ?: flowOf(false)
                        else flowOf(false)
                    }
                } ?: flowOf(false)
            } ?: flowOf(false)
    }.collectLatest {
        logD { "flatMapLatest isVisible: $it" }
        // A true value hides the video area but keeps its space (INVISIBLE), while the video
        // button is removed (GONE).
        viewBinding.videoRl.visibleOrInvisible(!it)
        viewBinding.videoIb.visibility = if (!it) View.VISIBLE else View.GONE
        // The mic button follows the video area's rule, so both buttons hidden is what
        // showOrHideFocus receives as its fourth argument.
        viewBinding.micIb.visibleOrInvisible(!it)
        // isSame is read after the visibility writes above, so it reflects the state just set.
        showOrHideFocus(viewBinding,item.isSpeaking, item.isUnmuted,!viewBinding.videoIb.isVisible && !viewBinding.micIb.isVisible,!it)
    }
}
