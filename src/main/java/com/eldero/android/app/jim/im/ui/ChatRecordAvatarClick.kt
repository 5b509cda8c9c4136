/*
 * Click callback for a record's avatar: it opens the main page for the user id it was built with.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View

class ChatRecordAvatarClick(private val activity: ChatMsgActivity, private val userId: String) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startMainPageActivity(userId)
    }
}
