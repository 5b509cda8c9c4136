/*
 * Rewrites every stored message found for a withdrawn id as a withdraw record that carries the
 * withdrawer's name.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.ws.WSSystemNotifyMessage
import com.eldero.android.app.jim.message.data.repo.MessageRepository

// 修改聊天记录
internal suspend fun MessageStateHolder.updateWithdrawMessage(
    msgId: String,
    withdrawUserId: String,
    data: WSSystemNotifyMessage.WithdrawMessage
) {
    MessageRepository.getChatMessageByMsgId(msgId).forEach { chatMessage ->
        val chatMsgId = chatMessage.msgId
        // Since forEach is inline, this return leaves the function, so later matches are not
        // rewritten.
        if (chatMsgId.isNullOrEmpty()) {
            return
        }
        val newChatMessage = chatMessage.copy(
            withdrawName = data.withdrawName,
            msgType = MsgType.WITHDRAW.code,
            // 1|我撤回的 2|对方撤回
            isWithdraw = if (withdrawUserId == userInfo?.userId) 1 else 2
        )
        MessageRepository.updateChatMessage(newChatMessage)
    }
}
