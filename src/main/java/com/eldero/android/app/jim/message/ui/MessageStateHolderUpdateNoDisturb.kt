/*
 * Applies a no-disturb push to the stored chat entry keyed by the push id and to the user service.
 * A flag of 0 clears it, 1 sets it, and any other value changes nothing.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.data.model.im.ws.NoDisturbChatMessageWSN
import com.eldero.android.app.jim.message.data.repo.MessageRepository

internal suspend fun MessageStateHolder.updateNoDisturb(data: NoDisturbChatMessageWSN) {
    when (data.isNoDisturb) {
        0 -> {
            // If no chat entry is stored, only the local copy is skipped; the user service is
            // still updated.
            MessageRepository.getChatMessage(data.id)?.let {
                val chatMessage = it.copy(
                    noDisturb = 0
                )
                MessageRepository.updateChatMessage(chatMessage)
            }
            userService?.setUserNoDisturb(data.id, false)
        }
        1 -> {
            MessageRepository.getChatMessage(data.id)?.let {
                val chatMessage = it.copy(
                    noDisturb = 1
                )
                MessageRepository.updateChatMessage(chatMessage)
            }
            userService?.setUserNoDisturb(data.id, true)
        }
        else -> return
    }
}
