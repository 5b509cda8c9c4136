/*
 * Clear callback that unchecks every row, clears the selected records held in view states and
 * redraws the whole list. Its three arguments are ignored.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.recyclerviewx.BindingAdapter

class ChatRecordSelectionClearListener(private val adapter: BindingAdapter, private val activity: ChatMsgActivity) :
    (Int, Boolean, Boolean) -> Unit {
    override fun invoke(position: Int, toggleMode: Boolean, end: Boolean) {
        adapter.checkedAll(false)
        activity.viewStates.clearSelectedChatRecords()
        adapter.notifyDataSetChanged()
    }
}
