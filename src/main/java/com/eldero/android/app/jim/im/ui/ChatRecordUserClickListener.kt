/*
 * Opens the main page for the tapped user's id; the view is ignored.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View

class ChatRecordUserClickListener(private val activity: ChatMsgActivity) :
    (View, String) -> Unit {
    override fun invoke(v: View, userId: String) {
        activity.startMainPageActivity(userId)
    }
}
