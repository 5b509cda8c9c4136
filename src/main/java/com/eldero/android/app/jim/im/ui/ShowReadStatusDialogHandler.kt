/*
 * Callback that opens the given user's main page through the activity, passing only the user ID.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon

class ShowReadStatusDialogHandler(private val activity: ChatMsgActivity): (UserRemarkAndIcon) -> Unit {
    override fun invoke(user: UserRemarkAndIcon) {
        user.userId.also { activity.startMainPageActivity(it) }
    }

}
