/*
 * Mirrors a friend's special-attention change into the stored chat entry's relation field and into
 * the user service. NORMAL writes relation 1, SPECIAL_ATTENTION writes 2, and any other type
 * returns with nothing changed.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfSpecialAttentionWSN
import com.eldero.android.app.jim.base.data.model.im.ws.SpecialAttentionType
import com.eldero.android.app.jim.message.data.repo.MessageRepository

internal suspend fun MessageStateHolder.updateSpecialAttention(data: ChangeOfSpecialAttentionWSN) {
    when (SpecialAttentionType.fromValue(data.type)) {
        SpecialAttentionType.NORMAL -> {
            // When no chat entry exists for the friend, only the user-service flag is updated.
            MessageRepository.getChatMessage(data.friendId)?.let {
                val chatMessage = it.copy(
                    relation = 1
                )
                MessageRepository.updateChatMessage(chatMessage)
            }
            userService?.setUserSpecialAttention(data.friendId, false)
        }
        SpecialAttentionType.SPECIAL_ATTENTION -> {
            MessageRepository.getChatMessage(data.friendId)?.let {
                val chatMessage = it.copy(
                    relation = 2
                )
                MessageRepository.updateChatMessage(chatMessage)
            }
            userService?.setUserSpecialAttention(data.friendId, true)
        }
        else -> return
    }
}
