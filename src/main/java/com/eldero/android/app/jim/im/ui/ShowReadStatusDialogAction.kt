/*
 * Asks for a message's unread list in the current group. groupId must be non-null when this runs.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.im.domain.ChatMsgIntent

class ShowReadStatusDialogAction(
    private val activity: ChatMsgActivity,
    private val msgId: String
) : () -> Unit {
    override fun invoke() {
        activity.requester.transmit(ChatMsgIntent.RequestUnreadList(groupId = activity.groupId!!, msgId = msgId))
    }
}
