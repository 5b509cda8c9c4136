/*
 * Keeps the chat list in a local database through a lazily obtained DAO, and exchanges the same
 * list with a web server. Local methods read, delete and save ChatMessage rows, and several merge
 * incoming values with the row already stored under the same iid. Remote methods post form
 * parameters with an access-token header, decode the reply with JIMWebServerConverter and await
 * it. Every public method runs its body inside withIO, so callers must be in a coroutine.
 */
package com.eldero.android.app.jim.message.data.repo

import kotlinx.coroutines.flow.distinctUntilChanged
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.base.data.model.db.user.GroupNameAndIcon
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.message.data.db.ChatMessageDao
import com.eldero.android.app.jim.message.data.db.MessageDatabase
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO
import kotlinx.coroutines.flow.Flow

object MessageRepository {
    private const val TAG = "MessageRepository"

    /**
     * The database instance is only requested on the first DAO use, not when the object is loaded.
     */
    private val chatMessageDao: ChatMessageDao by lazy {
        MessageDatabase.getInstance().chatMessageDao()
    }

    /**
     * Delegates to clearChatMessages, so an already empty table yields false.
     */
    suspend fun clear(): Boolean {
        return clearChatMessages()
    }

    suspend fun clearChatMessages(): Boolean {
        return withIO {
            // True only when the delete count is above zero.
            chatMessageDao.clearChatMessages() > 0
        }
    }

    suspend fun deleteChatMessage(message: ChatMessage): Boolean {
        return withIO {
            chatMessageDao.deleteChatMessage(message) > 0
        }
    }

    suspend fun getChatMessage(iid: String): ChatMessage? {
        return withIO {
            chatMessageDao.getChatMessage(iid)
        }
    }

    /**
     * A msgId can match several rows, so a list is returned, which may be empty.
     */
    suspend fun getChatMessageByMsgId(msgId: String): List<ChatMessage> {
        return withIO {
            chatMessageDao.getChatMessageByMsgId(msgId)
        }
    }

    /**
     * One-shot snapshot, unlike the Flow-returning queries below.
     */
    suspend fun getChatMessages(): List<ChatMessage> {
        return withIO {
            chatMessageDao.getOneTimeChatMessages()
        }
    }

    /**
     * withIO only covers building the flow. distinctUntilChanged drops a list equal to the
     * previous emission, so collectors are not re-notified when a re-query returns the same rows.
     */
    suspend fun queryChatMessagesFlow(): Flow<List<ChatMessage>> = withIO {
        chatMessageDao.getChatMessages().distinctUntilChanged()
    }

    /**
     * Uses the same DAO query as queryChatMessagesFlow, with no unread filtering applied here.
     */
    suspend fun queryChatMessagesUnreadFlow(): Flow<List<ChatMessage>> = withIO {
        chatMessageDao.getChatMessages().distinctUntilChanged()
    }

    suspend fun requestDeleteChatMessage(id: String, accessToken: String, time: Long, chatType: String): Boolean {
        return withIO {
            requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/app/removeChatList") {
                addHeader("access-token", accessToken)
                param("msgId", id)
                // time is sent as its string form, unlike requestMessages, which passes the Long
                // directly.
                param("time", time.toString())
                param("chatType", chatType)
                converter = JIMWebServerConverter()
            }.await()
        }
    }

    suspend fun requestMessages(accessToken: String, skip: Int, pageSize: Int, time: Long, clientType: String): List<ChatMessage> {
        return withIO {
            requestPost<List<ChatMessage>>("/api-gateway/jpaas-jim-web-server/manager/app/getChatListByClientType") {
                addHeader("access-token", accessToken)
                param("clientType", clientType)
                param("skip", skip)
                param("pageSize", pageSize)
                // A zero or negative time leaves the parameter out of the request entirely.
                if (time > 0) {
                    param("time", time)
                }
                converter = JIMWebServerConverter()
            }.await()
        }
    }

    suspend fun requestRemoveRedTip(accessToken: String, id: String, chatType: ChatType): Boolean {
        return withIO {
            requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/app/removeRedTipById") {
                addHeader("access-token", accessToken)
                param("msgId", id)
                // The enum's code is sent, not its name.
                param("chatType", chatType.code)
                converter = JIMWebServerConverter()
            }.await()
        }
    }

    suspend fun requestSetChatMessageTop(id: String, accessToken: String, type: String, chatType: String): Boolean {
        return withIO {
            requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/app/topMessage") {
                addHeader("access-token", accessToken)
                param("objectId", id)
                param("type", type)
                param("chatType", chatType)
                converter = JIMWebServerConverter()
            }.await()
        }
    }

    suspend fun saveChatMessage(message: ChatMessage): Boolean {
        return withIO {
            // Merge rule: an empty name, icon or remark in the incoming message keeps the stored
            // value. For example, incoming name "" with stored name "A" saves "A", while a
            // non-empty incoming value always replaces the stored one.
            val existChatMessage = chatMessageDao.getChatMessage(message.iid)
            if (existChatMessage != null) {
                chatMessageDao.saveChatMessage(
                    message.copy(
                        name = if (message.name.isEmpty()) existChatMessage.name else message.name,
                        icon = if (message.icon.isEmpty()) existChatMessage.icon else message.icon,
                        remark = if (message.remark.isEmpty()) existChatMessage.remark else message.remark
                    )
                ) > 0
            } else {
                chatMessageDao.saveChatMessage(message) > 0
            }
        }
    }

    suspend fun saveChatMessages(
        messages: List<ChatMessage>,
        userRemarkAndIcons: List<UserRemarkAndIcon>,
        groupNameAndIcons: List<GroupNameAndIcon>,
        noDisturbGroupIds: HashSet<String>,
        noDisturbUserIds: HashSet<String>,
        specialAttentionUserIds: HashSet<String>
    ): Boolean {
        return withIO {
            // Existing rows are read once before mapping so each saved entry keeps its stored
            // draft. Every lookup is a linear find over this list and over the name/icon lists.
            val tmpMessages = chatMessageDao.getOneTimeChatMessages()
            // The result is true when the DAO returns a non-empty list.
            chatMessageDao.saveChatMessages(
                messages.map {
                    // An entry without a matching group or user record is saved unchanged. So are
                    // entries of any other chat type.
                    when (ChatType.fromCode(it.chatType)) {
                        // Groups are matched by groupId equal to the entry's iid. remark is set to
                        // the group name and relation is always 0.
                        ChatType.GROUP -> {
                            groupNameAndIcons.find { group ->
                                group.groupId == it.iid
                            }?.let { group ->
                                it.copy(
                                    icon = group.groupIcon,
                                    name = group.groupName,
                                    remark = group.groupName,
                                    relation = 0,
                                    noDisturb = if (noDisturbGroupIds.contains(it.iid)) 1 else 0,
                                    draft = tmpMessages.find { msg -> msg.iid == it.iid }?.draft ?: ""
                                )
                            } ?: it
                        }
                        // These three types share user enrichment, matched by userId equal to iid.
                        // relation becomes 2 for special-attention users and 0 otherwise.
                        ChatType.DEFAULT,
                        ChatType.WORK_NOTICE,
                        ChatType.SINGLE -> {
                            userRemarkAndIcons.find { user ->
                                user.userId == it.iid
                            }?.let { user ->
                                it.copy(
                                    icon = user.icon,
                                    name = user.realName,
                                    remark = user.remark,
                                    noDisturb = if (noDisturbUserIds.contains(it.iid)) 1 else 0,
                                    relation = if (specialAttentionUserIds.contains(it.iid)) 2 else 0,
                                    draft = tmpMessages.find { msg -> msg.iid == it.iid }?.draft ?: ""
                                )
                            } ?: it
                        }
                        else -> it
                    }
                }
            ).isNotEmpty()
        }
    }

    suspend fun updateChatMessage(message: ChatMessage): Boolean {
        return withIO {
            val tmpMsg = chatMessageDao.getChatMessage(message.iid)
            // With no stored row, the message is inserted as is, with no field merging.
            if (tmpMsg == null) {
                chatMessageDao.saveChatMessage(message) > 0
            } else {
                // keep the stored message if it is newer
                if (tmpMsg.time > message.time) {
                    // Only a strictly greater stored time skips the write. Equal times still
                    // overwrite, and the skipped case reports false.
                    false
                } else {
                    chatMessageDao.saveChatMessage(message) > 0
                }
            }
        }
    }
}
