/*
 * Starts album video selection through the activity's chooseVideos helper and suspends until it
 * returns.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.utils.chooseVideos

suspend fun chooseVideosFromAlbum(activity: ChatMsgActivity) {
    activity.chooseVideos()
}
