/*
 * Passes each emitted sending-record value to the view state's handler.
 */
package com.eldero.android.app.jim.im.ui

suspend fun ChatMsgActivity.observeSendingChatRecords() {
    viewStates.sendingChatRecords.collect {
        viewStates.onSendingChatRecord(it)
    }
}
