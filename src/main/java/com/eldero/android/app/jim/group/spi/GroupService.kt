/*
 * Acts as the group service behind GroupSpi. It opens group screens and forwards network and
 * database work to GroupRepository and BulletinRepository. It reads user state (access token, the
 * name-and-icon hash, no-disturb group ids) from a lazily resolved UserSpi, and chat messages from
 * MessageSpi. Group name and icon syncing is hash-driven: the stored hash is sent, and only when a
 * refresh is needed is the list rebuilt and saved. After that the hash is stored and groups are
 * updated. Name or icon edits rewrite the stored entry first, then copy it into matching chat
 * messages.
 */
package com.eldero.android.app.jim.group.spi

import android.content.Context

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

import com.eldero.android.app.jim.base.data.model.contact.CreateGroupChatInput
import com.eldero.android.app.jim.base.data.model.contact.CreateGroupChatOutput
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.db.user.GroupNameAndIcon
import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import com.eldero.android.app.jim.base.data.model.group.GroupPartial
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.MessageSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.group.contact.CreateGroupChatContact
import com.eldero.android.app.jim.group.data.repo.BulletinRepository
import com.eldero.android.app.jim.group.data.repo.GroupRepository
import com.eldero.android.app.jim.group.data.repo.toGroup
import com.eldero.android.app.jim.group.ui.apply.GroupApplyActivity
import com.eldero.android.app.jim.group.ui.checkout.MyGroupActivity
import com.eldero.android.app.jim.group.ui.qrcode.JoinGroupActivity
import com.eldero.android.app.jim.group.ui.qrcode.QRCodeExpiredActivity
import com.eldero.android.app.jim.group.ui.setting.GroupChatSettingActivity
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.network.utils.scope

import kotlinx.coroutines.flow.Flow

@ServiceAnno(GroupSpi::class)
class GroupService : GroupSpi {

	/**
	 * Resolved on first use and may be null. When it is null, the access token falls back to an
	 * empty string, the hash to 0, and the no-disturb lookup to false.
	 */
	private val userService by lazy {
		service(UserSpi::class)
	}

	private val messageService by lazy {
		service(MessageSpi::class)
	}

	override fun startMyGroupActivity(context: Context) {
		MyGroupActivity.start(context)
	}

	override fun startGroupChatSettingsActivity(context: Context, groupId: String) {
		GroupChatSettingActivity.start(context, groupId)
	}

	/**
	 * Null results from CreateGroupChatContact are dropped, so the callback only runs with an
	 * actual output. As with any registerForActivityResult call, this has to happen before the
	 * activity reaches STARTED.
	 */
	override fun registerCreateGroupChat(activity: ComponentActivity, callback: (CreateGroupChatOutput) -> Unit): ActivityResultLauncher<CreateGroupChatInput> {
		return activity.registerForActivityResult(CreateGroupChatContact()) { it?.let(callback) }
	}

	/**
	 * Same as the activity overload, but registered on a fragment, which must also register before
	 * it is started.
	 */
	override fun registerCreateGroupChat(
		fragment: Fragment,
		callback: (CreateGroupChatOutput) -> Unit
	): ActivityResultLauncher<CreateGroupChatInput> {
		return fragment.registerForActivityResult(CreateGroupChatContact()) { it?.let(callback) }
	}

	override fun showQRCodeExpired(context: Context, authCode: String?) {
		// A null auth code is passed on as an empty string.
		QRCodeExpiredActivity.start(context, authCode ?: "")
	}

	override fun startGroupApplyActivity(context: Context) {
		GroupApplyActivity.start(context)
	}

	override fun startJoinGroupActivity(context: Context, groupId: String, code: String) {
		JoinGroupActivity.start(context, groupId, code)
	}

	override suspend fun requestTopBulletins(accessToken: String, groupId: String): List<GroupBulletin> {
		return BulletinRepository.requestTopBulletins(accessToken, groupId)
	}

	override suspend fun requestMyGroupList(
		accessToken: String,
		keyword: String,
		pageNo: Int,
		pageSize: Int
	): List<GroupPartial> {
		return GroupRepository.requestMyGroupList(accessToken, keyword, pageNo, pageSize)
	}

	override suspend fun requestAllGroupNameAndIcon(accessToken: String): Boolean {
		// The locally stored hash goes with the request so that needRefresh on the response can
		// report whether anything changed. If nothing changed, true is returned without touching
		// the database.
		val currentHash: Long = userService?.hashForAllGroupNameAndIcon ?: 0
		val allGroupNameAndIcons = GroupRepository.requestAllGroupNameAndIcon(accessToken, currentHash)
		if (!allGroupNameAndIcons.needRefresh()) {
			return true
		}

		val groupNameAndIcons = arrayListOf<GroupNameAndIcon>()

		// One entry is built per map key whose value is non-null. The icon is the response domain
		// prefixed to groupNick, so domain "img/" with groupNick "a.png" gives "img/a.png".
		allGroupNameAndIcons.group?.keys?.forEach { id ->
			allGroupNameAndIcons.group!![id]?.also { group ->
				val groupNameAndIcon = GroupNameAndIcon(
					groupId = id, groupName = group.groupName, groupIcon = allGroupNameAndIcons.domain + group.groupNick,
					groupMemberCount = group.memberNum, groupState = group.groupState
				)
				groupNameAndIcons.add(groupNameAndIcon)
			}
		}

		// The hash is stored only after a successful save. A failed save keeps the old hash, so
		// the next call fetches the list again. The stored group rows are then updated.
		return GroupRepository.saveAllGroupNameAndIcons(groupNameAndIcons).also {
			if (it) {
				userService?.hashForAllGroupNameAndIcon = allGroupNameAndIcons.hash
				GroupRepository.updateGroupNameAndIconsForGroup()
			}
		}

	}

	override suspend fun queryAllGroupNameAndIcon(): List<GroupNameAndIcon> {
		return GroupRepository.queryAllGroupNameAndIcon()
	}

	override suspend fun requestIgnoreBulletin(accessToken: String, bulletinId: String): Boolean {
		return BulletinRepository.requestIgnoreBulletin(accessToken, bulletinId)
	}


	/**
	 * 获取群信息
	 * 从服务器请求数据后，再保存数据到  GroupInfo 和 GroupNameAndIcon 中
	 */
	override suspend fun getGroupInfo(groupId: String): Group {
		// Falls back to an empty token when no cached user info exists. If the converted group has
		// an empty groupId, it is returned without being saved.
		val detail = GroupRepository.requestGroupDetail(userService?.cachedCurrentUserInfo?.accessToken ?: "", groupId)
		val newGroupInfo = detail.toGroup()

		if (newGroupInfo.groupId.isNotEmpty()) {
			// 保存群信息
			GroupRepository.saveGroupInfo(newGroupInfo)

			// 保存群标题信息和群图标
			val groupNameAndIcon = GroupNameAndIcon(groupId = newGroupInfo.groupId, groupName = newGroupInfo.groupName, groupIcon = newGroupInfo.avatar,
				groupMemberCount = newGroupInfo.memberNum, groupState = newGroupInfo.groupState)
			GroupRepository.saveGroupNameAndIcon(groupNameAndIcon)
		}

		return newGroupInfo
	}


	override suspend fun getGroupNameAndIcon(groupId: String): GroupNameAndIcon? {
		return GroupRepository.queryGroupNameAndIcon(groupId)
	}

	override fun getGroupNameAndIconSync(groupId: String, callback: (GroupNameAndIcon) -> Unit) {
		// Runs the lookup inside scope, so the method returns before the result is known. The
		// callback is skipped when no stored entry exists for the id.
		scope {
			GroupRepository.queryGroupNameAndIcon(groupId)?.let(callback)
		}
	}

	override fun updateGroupName(groupId: String, groupName: String) {
		scope {
			// The name is written before the chat-message refresh because that refresh reads names
			// back from the stored table.
			GroupRepository.updateGroupName(groupId, groupName)

			// 更新 ChatMessage 中的 GroupNameAndIcon 对应项
			updateGroupNameAndIconForChatMessage()
		}
	}

	override fun updateGroupIcon(groupId: String, icon: String) {
		scope {
			// As with the name, the icon must be stored before the chat messages copy it.
			GroupRepository.updateGroupIcon(groupId, icon)

			// 更新 ChatMessage 中的 GroupNameAndIcon 对应项
			updateGroupNameAndIconForChatMessage()
		}
	}

	override suspend fun updateSpecialAttentionAndNoDisturbForGroup() {

		// Every stored group is rewritten with isDisturb 1 if its id is in the no-disturb list,
		// and 0 otherwise. A null list sets every group to 0.
		userService?.noDisturbGroupIds.also { noDisturbGroupIds ->
			GroupRepository.queryAllGroups().forEach { group ->
				val newGroup = group.copy(isDisturb = if (noDisturbGroupIds?.contains(group.groupId) == true) 1 else 0)
				GroupRepository.updateGroupInfo(newGroup)
			}
		}
	}

	override suspend fun checkQRCode(code: String): Pair<Boolean, String> {
		// Unlike getGroupInfo, the token comes from queryCurrentUserInfo rather than the cached
		// user info, and is empty when either is missing.
		var accessToken = "" 
		userService?.also {
			accessToken = it.queryCurrentUserInfo()?.accessToken ?: ""
		}
		return GroupRepository.requestCheckQRCode(accessToken, code).let {
			// The first value is true only when isInGroup() equals 1. The second is the group id,
			// or an empty string when the response has no group.
			Pair(it.isInGroup() == 1, it.group?.groupId ?: "")
		}
	}

	override suspend fun updateGroupNameAndIconForChatMessage() {
		messageService?.also { messageService ->
			messageService.getChatMessages()?.apply {
				// Only messages with chatType 1 and a non-empty groupId are touched. Messages
				// whose group has no stored name-and-icon entry are left as they are, and both
				// name and remark take the group name.
				filter { it.chatType == 1 && !it.groupId.isNullOrEmpty() }.forEach { chatMessage ->
					val groupNameAndIcon = GroupRepository.queryGroupNameAndIcon(chatMessage.groupId ?: "")
					groupNameAndIcon?.also {
						messageService.updateChatMessage(
							chatMessage.copy(
								name = it.groupName, remark = it.groupName, icon = it.groupIcon
							)
						)
					}
				}
			}
		}
	}

	override suspend fun updateGroupInfo(groupInfo: Group) {
		GroupRepository.updateGroupInfo(groupInfo)
	}

	override fun getGroupNoDisturb(groupId: String): Boolean {
		return userService?.noDisturbGroupIds?.contains(groupId) ?: false
	}

	/**
	 * 根据群组编号获取群成员信息，从备注、昵称、真实姓名中按优先顺序取值。
	 * 取值优先顺序为：备注>群昵称>真实姓名。
	 *
	 * @param groupId 群组编号。
	 * @param accessToken 当前用户的 accessToken。
	 * @return 群成员信息列表。
	 */
	override suspend fun getGroupMemberAll(groupId: String, accessToken: String, keyword: String): List<GroupMemberFromAll>? {
		// The nickname map is fetched once and then looked up by member id for each member.
		val nicknameMap = GroupRepository.requestGroupNicknameList(groupId, accessToken)
		return GroupRepository.requestGroupMemberAll(groupId, accessToken, keyword).list?.map {
			// A non-empty remark that differs from the name is kept. Otherwise the group nickname
			// is used, falling back to the name. For example, remark "" with name "A" and nickname
			// "B" gives "B", and remark "A" with name "A" and no nickname gives "A". A null member
			// list returns null.
			val newRemark = if (it.remark.isEmpty() || it.remark == it.name) {
				nicknameMap[it.id] ?: it.name
			} else {
				it.remark
			}
			it.copy(remark = newRemark)
		}
	}

	override suspend fun getGroupNicknameList(groupId: String, accessToken: String): Map<String, String> {
		return emptyMap()
	}

	override suspend fun queryGroupInfo(groupId: String): Group {
		return GroupRepository.getGroupInfo(groupId)
	}

	override suspend fun queryGroupInfoFlow(groupId: String): Flow<Group?> {
		return GroupRepository.getGroupInfoFlow(groupId)
	}
	override suspend fun getAllGroupNameAndIcon(accessToken: String): List<GroupNameAndIcon> {
		// Follows the same hash-checked sync as requestAllGroupNameAndIcon, but returns the list
		// instead of a success flag.
		val currentHash: Long = userService?.hashForAllGroupNameAndIcon ?: 0
		val allGroupNameAndIcons = GroupRepository.requestAllGroupNameAndIcon(accessToken, currentHash)
		
		if (!allGroupNameAndIcons.needRefresh()) {
			// When nothing changed, the list is read back from the database rather than from the
			// response.
			return GroupRepository.queryAllGroupNameAndIcon()
		}
		
		val groupNameAndIcons = arrayListOf<GroupNameAndIcon>()
		
		allGroupNameAndIcons.group?.keys?.forEach { id ->
			allGroupNameAndIcons.group!![id]?.also { group ->
				val groupNameAndIcon = GroupNameAndIcon(
					groupId = id, groupName = group.groupName, groupIcon = allGroupNameAndIcons.domain + group.groupNick,
					groupMemberCount = group.memberNum, groupState = group.groupState
				)
				groupNameAndIcons.add(groupNameAndIcon)
			}
		}
		
		// 保存到数据库
		GroupRepository.saveAllGroupNameAndIcons(groupNameAndIcons).also {
			if (it) {
				userService?.hashForAllGroupNameAndIcon = allGroupNameAndIcons.hash
				GroupRepository.updateGroupNameAndIconsForGroup()
			}
		}
		
		// Returns the list built from the response even when the save failed, so callers can get
		// entries that were not stored.
		return groupNameAndIcons
	}
}
