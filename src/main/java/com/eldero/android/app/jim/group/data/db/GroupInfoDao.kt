/*
 * Room data access for the GroupInfo and GroupNameAndIcon tables. Room generates the plain queries
 * and inserts. updateGroupName and updateGroupIcon are built from them: each reads the current row
 * from both tables, copies it with the changed field and writes it back, which keeps the two
 * tables in step.
 */
package com.eldero.android.app.jim.group.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.db.user.GroupNameAndIcon
import com.eldero.android.platform.network.utils.withIO
import kotlinx.coroutines.flow.Flow

/**
 * 群聊数据操作方法
 */
@Dao
interface GroupInfoDao {

    @Query("SELECT * FROM GroupInfo WHERE id=:groupId")
    suspend fun queryGroupInfo(groupId: String): Group?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveGroupInfo(groupInfo: Group): Long

    @Update
    suspend fun updateGroupInfo(groupInfo: Group): Int

    /**
     * 更新群组名称
     */
    suspend fun updateGroupName(groupId: String, groupName: String) = withIO {
        // This step is skipped when no GroupInfo row exists, and its count of updated rows is not
        // used.
        queryGroupInfo(groupId)?.copy(groupName = groupName)?.let {
            updateGroupInfo(it)
        }
        // 结果以群名称和头像表的保存结果为准
        queryGroupNameAndIcon(groupId)?.copy(groupName = groupName)?.let {
            // Returns true only if the GroupNameAndIcon row existed and the REPLACE insert gave a
            // positive row id. A missing row gives false even when GroupInfo was updated above.
            saveGroupNameAndIcon(it) > 0
        } ?: false
    }

    /**
     * 更新群组头像
     */
    suspend fun updateGroupIcon(groupId: String, groupIcon: String) = withIO {
        queryGroupInfo(groupId)?.copy(avatar = groupIcon)?.let {
            updateGroupInfo(it)
        }
        // 结果以群名称和头像表的保存结果为准
        queryGroupNameAndIcon(groupId)?.copy(groupIcon = groupIcon)?.let {
            saveGroupNameAndIcon(it) > 0
        } ?: false
    }

    /**
     * Unlike the suspend query, this Flow emits again whenever the queried table changes, so
     * observers see later saves and updates.
     */
    @Query("SELECT * FROM GroupInfo WHERE id=:groupId")
    fun queryGroupInfoFlow(groupId: String): Flow<Group?>

    //----------群名称和头像数据操作----------//

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveGroupNameAndIcon(groupNameAndIcon: GroupNameAndIcon): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveGroupNameAndIcons(groupNameAndIcons: List<GroupNameAndIcon>): List<Long>

    @Query("SELECT * FROM GroupNameAndIcon WHERE id=:groupId")
    suspend fun queryGroupNameAndIcon(groupId: String): GroupNameAndIcon?

    @Query("SELECT * FROM GroupNameAndIcon")
    suspend fun queryAllGroupNameAndIcon(): List<GroupNameAndIcon>

    @Query("SELECT * FROM GroupInfo")
    suspend fun queryAllGroups(): List<Group>
}
