/*
 * Delegates to the activity's takePhoto helper to capture a photo with the camera.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.utils.takePhoto

suspend fun takePhotoWithCamera(activity: ChatMsgActivity) {
    activity.takePhoto()
}
