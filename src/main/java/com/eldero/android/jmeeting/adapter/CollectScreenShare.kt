package com.eldero.android.jmeeting.adapter

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest
import zd.u_2
import zd.y_2

suspend fun collectScreenShare(videoTrackPubFlow: Flow<y_2?>,  item: ParticipantItem) {
    // transformLatest cancels the work for a superseded publication, so only the newest source is
    // reported.
    videoTrackPubFlow.transformLatest {track->
        emit(track?.f)
    }.collectLatest {
        // A null publication yields a null source, which counts as not a screen share.
        item.isScreenShareSource = it == u_2.b_2.SCREEN_SHARE
        Log.i("fhj", "是否是屏幕分享流：${item.isScreenShareSource}")
    }
}
