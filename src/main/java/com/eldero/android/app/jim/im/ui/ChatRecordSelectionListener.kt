/*
 * Selection callback that passes a row's new checked state and position to view states and ignores
 * the allChecked flag.
 */
package com.eldero.android.app.jim.im.ui

class ChatRecordSelectionListener(private val activity: ChatMsgActivity) :
    (Int, Boolean, Boolean) -> Unit {
    override fun invoke(position: Int, sel: Boolean, allChecked: Boolean) {
        activity.viewStates.selectChatRecord(sel, position)
    }
}
