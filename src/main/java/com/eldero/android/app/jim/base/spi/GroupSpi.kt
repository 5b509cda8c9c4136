/*
 * Extends BulletinSpi, so a group implementation also serves pinned-bulletin requests. It covers
 * local group lookups and updates, token-based server requests for members, nicknames and names
 * with icons, QR code checks, screen launchers and registration for a create-group-chat result.
 * Group data comes three ways: a one-shot nullable lookup, a Flow that emits null when the group
 * is missing, and a callback-based name-and-icon read.
 */
package com.eldero.android.app.jim.base.spi

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.eldero.android.app.jim.base.data.model.contact.CreateGroupChatInput
import com.eldero.android.app.jim.base.data.model.contact.CreateGroupChatOutput
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.db.user.GroupNameAndIcon
import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import kotlinx.coroutines.flow.Flow

// 群
interface GroupSpi : BulletinSpi {

    /**
     * Not suspending, so the no-disturb flag is returned synchronously.
     */
    fun getGroupNoDisturb(groupId: String): kotlin.Boolean

    fun updateGroupName(groupId: String, groupName: String)

    fun updateGroupIcon(groupId: String, groupIcon: String)

    suspend fun queryGroupInfo(groupId: String): Group?

    suspend fun getGroupInfo(groupId: String): Group?

    suspend fun updateGroupInfo(groupInfo: Group)

    suspend fun updateGroupNameAndIconForChatMessage()

    suspend fun updateSpecialAttentionAndNoDisturbForGroup()

    fun startGroupChatSettingsActivity(context: Context, groupId: String)

    /**
     * Returns a nullable list, unlike the other list requests here, so callers must tell null
     * apart from empty.
     */
    suspend fun getGroupMemberAll(groupId: String, accessToken: String, keyword: String): List<GroupMemberFromAll>?

    /**
     * Returns an observable Flow stream of the group, which emits null when the group is missing.
     */
    suspend fun queryGroupInfoFlow(groupId: String): Flow<Group?>

    suspend fun checkQRCode(code: String): Pair<Boolean, String>

    fun showQRCodeExpired(context: Context, message: String? = null)

    fun startJoinGroupActivity(context: Context, inviteLink: String, inviteCode: String)

    fun startMyGroupActivity(context: Context)

    fun startGroupApplyActivity(context: Context)

    suspend fun getGroupNicknameList(groupId: String, accessToken: String): Map<String, String>

    /**
     * Both overloads return an ActivityResultLauncher. Under the Activity Result API, registration
     * must happen before the activity or fragment reaches the started state.
     */
    fun registerCreateGroupChat(
        activity: ComponentActivity,
        callback: (CreateGroupChatOutput) -> Unit,
    ): ActivityResultLauncher<CreateGroupChatInput>

    fun registerCreateGroupChat(
        fragment: Fragment,
        callback: (CreateGroupChatOutput) -> Unit,
    ): ActivityResultLauncher<CreateGroupChatInput>

    suspend fun getAllGroupNameAndIcon(accessToken: String): List<GroupNameAndIcon>

    suspend fun getGroupNameAndIcon(groupId: String): GroupNameAndIcon?

    fun getGroupNameAndIconSync(groupId: String, listener: (GroupNameAndIcon) -> Unit)

    suspend fun requestAllGroupNameAndIcon(accessToken: String): Boolean

    suspend fun queryAllGroupNameAndIcon(): List<GroupNameAndIcon>

}
