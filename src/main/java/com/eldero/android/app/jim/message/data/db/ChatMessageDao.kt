/*
 * Room access interface for the chatmessage table. A Flow query streams the ordered list and emits
 * again whenever the table changes, while suspend methods look up, upsert and delete rows. Every
 * insert replaces any row whose primary key already exists.
 */
package com.eldero.android.app.jim.message.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatMessageDao {
    /**
     * Pinned rows sort first, with higher chatTopID above lower and ties broken by newest
     * createTime. For example, (chatTopID 1, createTime 5) comes before (chatTopID 0, createTime
     * 9).
     */
    @Query("SELECT * FROM chatmessage ORDER BY chatTopID DESC, createTime DESC")
    fun getChatMessages(): Flow<List<ChatMessage>>

    /**
     * Null when no row has this iid.
     */
    @Query("SELECT * FROM chatmessage WHERE messagerID = :iid")
    suspend fun getChatMessage(iid: String): ChatMessage?

    @Query("SELECT * FROM chatmessage WHERE messageID = :msgId")
    suspend fun getChatMessageByMsgId(msgId: String): List<ChatMessage>

    /**
     * Returns one row id per element in input order, so an empty array yields an empty list.
     */
    @Insert(entity = ChatMessage::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveChatMessages(messages: Array<ChatMessage>): List<Long>

    @Insert(entity = ChatMessage::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveChatMessage(message: ChatMessage): Long

    /**
     * Matches rows by primary key and returns the count removed, which is 0 when nothing matched.
     */
    @Delete(entity = ChatMessage::class)
    suspend fun deleteChatMessage(message: ChatMessage): Int

    @Insert(entity = ChatMessage::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveChatMessages(messages: List<ChatMessage>): List<Long>

    @Delete(entity = ChatMessage::class)
    suspend fun deleteChatMessages(messages: List<ChatMessage>): Int

    @Query("DELETE FROM chatmessage")
    suspend fun clearChatMessages(): Int

    /**
     * Returns a one-shot snapshot of rows with opType 3 rather than an observed stream.
     */
    @Query("SELECT * FROM chatmessage where opType = 3")
    suspend fun getOneTimeChatMessages(): List<ChatMessage>
}
