/*
 * Extension on MeetingRoomKitViewModel that turns a granted media-projection result into a
 * published screencast track. It creates the track, sizes it from shareWidth and shareHeight by
 * orientation, publishes it and starts capture, then hands it to the bound service.
 */
package com.eldero.android.jmeeting.viewmodel

import android.content.Intent
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.VideoCaptureParameter

suspend fun MeetingRoomKitViewModel.startScreenCapture(
    localParticipant: LocalParticipant,
    mediaProjectionPermissionResultData: Intent,
    isLandscape: Boolean
) {
    val screencastTrack =
        localParticipant.createScreencastTrack(mediaProjectionPermissionResultData)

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
    // Capture runs at 15 fps; e.g. with shareWidth 720 and shareHeight 1280, landscape gives
    // 1280x720 and portrait gives 720x1280.
    val resolution = VideoCaptureParameter(width, height, 15)
    //只改屏幕共享标志和分辨率，其余沿用原有配置
    val screenTrackOptions: LocalVideoTrackOptions =
        screencastTrack.options.copy(isScreencast = true, captureParams = resolution)
    screencastTrack.options = screenTrackOptions
    // Publish before startCapture so the configured options are attached when the track starts.
    localParticipant.publishVideoTrack(screencastTrack)
    screencastTrack.startCapture()

    // This runs last, so the service receives a track that is already published and capturing.
    binder.getService().startSceenCapture(screencastTrack)
}
