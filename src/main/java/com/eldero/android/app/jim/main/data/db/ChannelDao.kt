/*
 * Room access interface for the CHANNEL table, offering inserts, deletes and reads filtered by
 * site. Every method is suspend, so callers need a coroutine. Single inserts overwrite conflicting
 * rows, while batch inserts skip them.
 */
package com.eldero.android.app.jim.main.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.eldero.android.app.jim.main.data.model.db.Channel

@Dao
interface ChannelDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveChannel(channel: Channel): Long

    /**
     * Each skipped row comes back as -1 in the returned ID list.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun saveChannels(channels: List<Channel>): List<Long>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun saveChannels(channels: Array<Channel>): List<Long>

    @Delete
    suspend fun deleteChannel(channel: Channel): Int

    @Delete
    suspend fun deleteChannels(channels: List<Channel>): Int

    /**
     * Returns how many rows were deleted, which is 0 when the table is already empty.
     */
    @Query("delete from CHANNEL")
    suspend fun clearChannels(): Int

    @Query("select * from CHANNEL where SITEID = :siteId")
    suspend fun getChannelsById(siteId: String): List<Channel>?

    @Query("select CHANNELID from CHANNEL where CHANNELNAME = :name and SITEID = :siteId")
    suspend fun getChannelIdByNameAndSiteId(name: String, siteId: String): String?
}
