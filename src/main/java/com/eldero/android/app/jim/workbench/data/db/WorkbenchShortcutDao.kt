/*
 * Room DAO for workbench_shortcut. Inserts replace a row that has the same key, deletes match rows
 * by primary key, and one query reads a site and channel's shortcuts. Every method suspends, so
 * calls must come from a coroutine.
 */
package com.eldero.android.app.jim.workbench.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.eldero.android.app.jim.base.data.model.db.workbench.WorkbenchShortcutItem

@Dao
interface WorkbenchShortcutDao {

    /**
     * Returns row IDs in input order; REPLACE deletes a conflicting row and inserts it again, so
     * its row ID can change.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveWorkbenchShortcuts(workbenchShortcutItems: Array<WorkbenchShortcutItem>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveWorkbenchShortcuts(workbenchShortcutItems: List<WorkbenchShortcutItem>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveWorkbenchShortcut(workbenchShortcutItem: WorkbenchShortcutItem): Long

    /**
     * Returns how many rows were removed, 0 when the item's key is not stored.
     */
    @androidx.room.Delete
    suspend fun deleteWorkbenchShortcut(workbenchShortcutItem: WorkbenchShortcutItem): Int

    @androidx.room.Delete
    suspend fun deleteWorkbenchShortcuts(workbenchShortcutItems: List<WorkbenchShortcutItem>): Int

    /**
     * Removes rows for every site and channel, returning the count deleted.
     */
    @Query("DELETE FROM workbench_shortcut")
    suspend fun clearWorkbenchShortcuts(): Int

    /**
     * Returns an empty list when nothing matches, ordered by iid (the saved order) ascending.
     */
    @Query("SELECT * FROM workbench_shortcut WHERE siteId = :siteId AND channelId = :channelId ORDER BY iid ASC")
    suspend fun getWorkbenchShortcutsBySiteIdAndChannelId(
        siteId: String,
        channelId: String
    ): List<WorkbenchShortcutItem>
}
