/*
 * Sets the text view to the group nickname after reloading the current user's info, and shows the
 * user's name when the nickname is empty.
 */
package com.eldero.android.app.jim.im.ui

import com.google.android.material.textview.MaterialTextView

/**
 * 获取会话显示的名称，用户名称 or 群昵称
 * @param activity 聊天页的context
 * @param tvGenerateDisplayName 显示外层的textView
 */
internal suspend fun generateDisplayName(
    activity: ChatMsgActivity,
    tvGenerateDisplayName: MaterialTextView
) {
    // Stored first because the empty-nickname fallback below reads the name from this state.
    activity.viewStates.userInfo = activity.userService?.queryCurrentUserInfo()
    val displayName: String? = activity.viewStates.groupInfo?.groupNickname.let {
        if (it?.isEmpty() == true) {
            activity.viewStates.userInfo?.name
        } else {
            it
        }
    }

    tvGenerateDisplayName.text = displayName
}
