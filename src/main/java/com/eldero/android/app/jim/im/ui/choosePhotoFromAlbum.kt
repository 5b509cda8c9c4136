/*
 * Opens the album picker for photos, passing 9 and false to choosePhoto.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.utils.choosePhoto

suspend fun choosePhotoFromAlbum(activity: ChatMsgActivity) {
    activity.choosePhoto(9, false)
}
