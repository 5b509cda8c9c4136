/*
 * Declares the contract other modules use to reach chat conversations. Most calls are suspend
 * functions, with a callback variant for callers outside coroutines. The unread count is handed
 * out as MutableLiveData.
 */
package com.eldero.android.app.jim.base.spi

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import kotlinx.coroutines.flow.Flow

interface MessageSpi {

    fun isMessageFragment(fragment: Fragment?): Boolean

    /**
     * Because the return type is MutableLiveData, any caller can post a value as well as observe
     * it.
     */
    fun getMessageUnreadNum(): MutableLiveData<Int>

    suspend fun getChatMessages(): List<ChatMessage>

    /**
     * This is the non-suspend counterpart of getChatMessages, and the list arrives through the
     * callback.
     */
    fun getChatMessagesSync(callback: (List<ChatMessage>) -> Unit)

    suspend fun queryChatMessageByIid(iid: String): ChatMessage?

    suspend fun queryChatMessagesFlow(): Flow<List<ChatMessage>>

    suspend fun setChatMessageTop(id: String, accessToken: String, type: String, chatType: String): Boolean

    suspend fun updateChatMessage(message: ChatMessage): Boolean

    fun deleteChatMessageByIid(iid: String)

    suspend fun clearChatRecord(iid: String)

    fun updateNoDisturb(iid: String, noDisturb: Boolean)

    // 退出登录
    suspend fun onLogout()

}
