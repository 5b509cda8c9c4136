package com.eldero.android.jmeeting.viewmodel

import android.content.Intent
import yd.e_2
import zd.j_2
import zd.l_2
import zd.z_2

/**
 * Only reads isLandscape to swap the stored share width and height; the track is published and
 * handed to the service before returning.
 */
suspend fun MeetingRoomKitViewModel.startScreenCapture(
    localParticipant: e_2,
    mediaProjectionPermissionResultData: Intent,
    isLandscape: Boolean
) {
    val screencastTrack =
        localParticipant.p(mediaProjectionPermissionResultData)

    val width: Int
    val height: Int
    //横屏时宽高互换
    if (isLandscape) {
        width = shareHeight
        height = shareWidth
    } else {
        width = shareWidth
        height = shareHeight
    }
    val resolution = z_2(width, height, 15)
    //掩码 6：第二、三项沿用原有配置
    val screenTrackOptions: l_2 =
        l_2.a(screencastTrack.h(), true, null, 0, resolution, 6)
    screencastTrack.t.g(
        j_2.w[0],
        screenTrackOptions
    )
    // Publish before l() and k() so the configured options are attached when the track starts.
    localParticipant.y(screencastTrack)
    screencastTrack.l()
    screencastTrack.k()

    binder.getService().startSceenCapture(screencastTrack)
}
