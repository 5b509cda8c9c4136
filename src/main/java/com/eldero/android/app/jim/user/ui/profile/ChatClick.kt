/*
 * Click handler that opens a single chat with activity.userId, titled with the user's remark or,
 * when the remark is empty, their name; nothing happens if the IM service is null.
 */
package com.eldero.android.app.jim.user.ui.profile

import android.view.View

import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.im.ChatType

internal class ChatClick(
    private val activity: UserProfileActivity,
    private val userInfo: User
) : (View) -> Unit {

    override fun invoke(it: View) {
        activity.viewStates.iMService?.jumpToChatActivity(
            userInfo.remark.ifEmpty { userInfo.name },
            activity,
            ChatType.SINGLE,
            activity.userId
        )
    }
}
