/*
 * Records video through the activity's camera service and does nothing when that service is null.
 */
package com.eldero.android.app.jim.im.ui

suspend fun recordVideoWithCamera(activity: ChatMsgActivity) {
    activity.viewStates.cameraService?.takeVideos(activity)
}
