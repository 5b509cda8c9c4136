/*
 * Invoking this callable refreshes the chat row whose msgId matches the held record, found by
 * index in the activity's current list.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter

class NotifyChatRecordChangedB(private val activity: ChatMsgActivity,private val chatRecord: ChatRecord): () -> Unit {
    override fun invoke() {
        // With duplicate msgIds, only the earliest row refreshes.
        val index = activity.currentChatRecords.indexOfFirst { chatRecord.msgId == it.msgId }
        if (index != -1) {
            activity.binding.rvChatMsg.bindingAdapter.notifyItemChanged(index)
        }
    }
}
