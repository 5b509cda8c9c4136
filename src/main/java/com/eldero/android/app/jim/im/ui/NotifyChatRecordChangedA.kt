/*
 * Refreshes one chat row when invoked: it finds the record's position in the activity's current
 * list by msgId and notifies the adapter.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter

class NotifyChatRecordChangedA(
    private val activity: ChatMsgActivity,
    private val chatRecord: ChatRecord
) : () -> Unit {
    override fun invoke() {
        val index = activity.currentChatRecords.indexOfFirst { chatRecord.msgId == it.msgId }
        // -1 means no row matches, so nothing is notified.
        if (index != -1) {
            activity.binding.rvChatMsg.bindingAdapter.notifyItemChanged(index)
        }

    }
}
