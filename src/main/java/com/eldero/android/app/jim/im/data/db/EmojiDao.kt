/*
 * Room access for the emoji table, which stores commonly used emoji.
 */
package com.eldero.android.app.jim.im.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.eldero.android.app.jim.im.data.model.input.Emoji

import kotlinx.coroutines.flow.Flow

@Dao
interface EmojiDao {

    // 插入，如果已存在，则替换原来的
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCommonEmoji(emoji: Emoji): Long

    /**
     * Emits the whole table again on each change, with no ordering clause.
     */
    @Query("select * from emoji")
    fun queryCommonEmoji(): Flow<List<Emoji>>
}
