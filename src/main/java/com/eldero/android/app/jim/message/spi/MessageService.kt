/*
 * Exposes the message module through MessageSpi, so other modules never reach MessageRepository or
 * MessagePrefs directly. The suspend methods run inside the caller's coroutine. The callback and
 * fire-and-forget variants launch their own work with scope. Every local edit first reads the
 * stored ChatMessage by iid and writes back a modified copy, so an iid with no stored conversation
 * is skipped without error.
 */
package com.eldero.android.app.jim.message.spi

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.base.spi.MessageSpi
import com.eldero.android.app.jim.message.data.repo.MessageRepository
import com.eldero.android.app.jim.message.internal.MessagePrefs
import com.eldero.android.app.jim.message.ui.MessageFragment
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.platform.network.utils.scope
import kotlinx.coroutines.flow.Flow

/**
 * 消息模块对外的服务：会话列表（本地 message.db）的读写、置顶、消息页未读数
 */
@ServiceAnno(MessageSpi::class)
class MessageService : MessageSpi {

    override fun isMessageFragment(fragment: Fragment?): Boolean = fragment is MessageFragment

    override fun getMessageUnreadNum(): MutableLiveData<Int> = MessagePrefs.messageUnreadNum

    override suspend fun getChatMessages(): List<ChatMessage> = MessageRepository.getChatMessages()

    /**
     * Serves callers that have no coroutine: the list is read inside scope and then passed to
     * callback.
     */
    override fun getChatMessagesSync(callback: (List<ChatMessage>) -> Unit) {
        scope {
            callback(MessageRepository.getChatMessages())
        }
    }

    override suspend fun queryChatMessageByIid(iid: String): ChatMessage? = MessageRepository.getChatMessage(iid)

    override suspend fun queryChatMessagesFlow(): Flow<List<ChatMessage>> = MessageRepository.queryChatMessagesFlow()

    /**
     * 服务器置顶成功后同步本地会话的置顶状态
     */
    override suspend fun setChatMessageTop(id: String, accessToken: String, type: String, chatType: String): Boolean {
        // The server call decides the result. The local row is touched only after it succeeds, and
        // the server outcome is returned even when no local conversation exists.
        val success = MessageRepository.requestSetChatMessageTop(id, accessToken, type, chatType)
        if (success) {
            MessageRepository.getChatMessage(id)?.let {
                // type doubles as the new isTop value: "1" stores 1 and "0" stores 0, while a
                // non-numeric type keeps the stored isTop.
                MessageRepository.updateChatMessage(it.copy(isTop = type.toIntOrNull() ?: it.isTop))
            }
        }
        return success
    }

    override suspend fun updateChatMessage(message: ChatMessage): Boolean = MessageRepository.updateChatMessage(message)

    override fun deleteChatMessageByIid(iid: String) {
        scope {
            MessageRepository.getChatMessage(iid)?.let { MessageRepository.deleteChatMessage(it) }
        }
    }

    /**
     * 清空聊天记录后，会话保留在列表中，内容与未读清空
     */
    override suspend fun clearChatRecord(iid: String) {
        MessageRepository.getChatMessage(iid)?.let {
            MessageRepository.updateChatMessage(it.copy(content = "", unReadNum = 0, existAtMe = 0))
        }
    }

    override fun updateNoDisturb(iid: String, noDisturb: Boolean) {
        scope {
            MessageRepository.getChatMessage(iid)?.let {
                MessageRepository.updateChatMessage(it.copy(noDisturb = if (noDisturb) 1 else 0))
            }
        }
    }

    override suspend fun onLogout() {
        // Local conversations are cleared before the badge is reset. postValue delivers 0 to
        // observers on the main thread later, not during this call.
        MessageRepository.clear()
        MessagePrefs.messageUnreadNum.postValue(0)
    }
}
