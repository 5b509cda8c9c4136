/*
 * Suspending loader that shows a chat record's avatar in the image view, using the activity's
 * shared avatar loader, so it must be called from a coroutine.
 */
package com.eldero.android.app.jim.im.ui

import android.widget.ImageView
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.utils.showAvatar

class ChatRecordAvatarLoader(
    private val view: ImageView,
    private val activity: ChatMsgActivity,
    private val chatRecord: ChatRecord
) {
    suspend fun load() {
        view.showAvatar(activity.avatarLoader, chatRecord.avatar)
    }
}
