/*
 * Handles group-member intents: each branch looks up the current user, calls the repositories with
 * that user's access token, then sends back a copy of the incoming intent with its result field
 * filled in. The two listing branches merge group nicknames into each member's remark. Inviting
 * first refreshes the cached group info, then picks the invite call from the group's join
 * permission. When no user is found, the listing branches return without sending anything, while
 * invite and remove throw.
 */
package com.eldero.android.app.jim.group.domain.member

import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONArray
import com.eldero.android.app.jim.base.data.model.db.user.GroupNameAndIcon
import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.group.data.model.response.GetAllGroupMemberResponse
import com.eldero.android.app.jim.group.data.model.response.GetGroupMemberResponse
import com.eldero.android.app.jim.group.data.model.response.GroupDetailResponse
import com.eldero.android.app.jim.group.data.repo.ApplyRepository
import com.eldero.android.app.jim.group.data.repo.GroupRepository
import com.eldero.android.app.jim.group.data.repo.toGroup
import com.eldero.android.app.router.impl.service.service

class GroupMemberRequester : GNetMVIDispatcher<GroupMemberIntent>() {

    /**
     * Lazy, so the service lookup waits until the first intent; it can yield null, which every
     * branch checks before using the user.
     */
    private val userService by lazy { service(UserSpi::class) }

    /**
     * No lifecycle state is kept; all work happens in onHandle.
     */
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    override suspend fun onHandle(event: GroupMemberIntent) {
        when (event) {
            is GroupMemberIntent.GetGroupMember -> {
                // With no current user, nothing is sent back, so the caller gets no reply to this
                // request.
                val user = userService?.queryCurrentUserInfo() ?: return
                // Nickname map keyed by member id, fetched before the page so remarks can be
                // filled in below.
                val nicknameMap = GroupRepository.requestGroupNicknameList(
                    event.groupId,
                    user.accessToken
                )
                val result = GroupRepository.requestGroupMember(
                    event.groupId,
                    user.accessToken,
                    event.keyword,
                    event.pageNo,
                    event.pageSize
                )
                val members = result.list?.map {
                    // A remark that is empty or equal to the name is replaced by the nickname,
                    // else by the name. For example, remark "" with name "Li" and nickname "Xiao"
                    // gives "Xiao"; with no nickname it gives "Li"; remark "Boss" is kept as is.
                    val remark =
                        if (it.remark.isEmpty() || it.remark == it.name) nicknameMap[it.id] ?: it.name else it.remark
                    it.copy(remark = remark)
                }
                // Only result really changes here; a null list from the server becomes an empty
                // list.
                sendResult(
                    event.copy(
                        groupId = event.groupId,
                        keyword = event.keyword,
                        pageNo = event.pageNo,
                        pageSize = event.pageSize,
                        result = members.orEmpty()
                    )
                )
            }

            is GroupMemberIntent.GetAllGroupMember -> {
                val user = userService?.queryCurrentUserInfo() ?: return
                val nicknameMap = GroupRepository.requestGroupNicknameList(
                    event.groupId,
                    user.accessToken
                )
                // Same as the paged branch but fetches every match for the keyword in one call, so
                // no page fields are passed or echoed.
                val result = GroupRepository.requestGroupMemberAll(
                    event.groupId,
                    user.accessToken,
                    event.keyword
                )
                val members = result.list?.map {
                    val remark =
                        if (it.remark.isEmpty() || it.remark == it.name) nicknameMap[it.id] ?: it.name else it.remark
                    it.copy(remark = remark)
                }
                sendResult(
                    event.copy(
                        groupId = event.groupId,
                        keyword = event.keyword,
                        result = members.orEmpty()
                    )
                )
            }

            is GroupMemberIntent.InviteGroupMember -> {
                // Unlike listing, a missing user throws here.
                val user = userService?.queryCurrentUserInfo() ?: error("邀请成员入群失败！")
                // An empty groupId after toGroup counts as no group and gives false, so nothing is
                // saved or sent.
                val result = GroupRepository
                    .requestGroupDetail(user.accessToken, event.groupId)
                    .toGroup()
                    .takeIf { it.groupId.isNotEmpty() }?.let { group ->
                        //更新群信息
                        GroupRepository.saveGroupInfo(group)
                        //更新群名称和头像
                        GroupRepository.saveGroupNameAndIcon(
                            GroupNameAndIcon(
                                event.groupId,
                                group.groupName,
                                group.avatar,
                                group.memberNum,
                                group.groupState
                            )
                        )
                        // The creator always invites directly. Otherwise permission 0 invites
                        // directly, 1 submits the invite for approval, and any other value gives
                        // false.
                        when {
                            group.joinPermission == 0 || group.createUid == user.userId -> {
                                //直接邀请入群
                                ApplyRepository.requestInviteGroupMember(
                                    accessToken = user.accessToken,
                                    groupId = event.groupId,
                                    userIds = event.userIds,
                                    organizationIds = event.organizationIds
                                )
                            }

                            group.joinPermission == 1 -> {
                                //提交入群邀请
                                ApplyRepository.requestInviteGroupMemberWithSubmit(
                                    accessToken = user.accessToken,
                                    groupId = event.groupId,
                                    memberIds = event.userIds,
                                    organizationIds = event.organizationIds
                                )
                            }

                            else -> {
                                //其他情况
                                false
                            }
                        }

                    } ?: false
                // False here covers a missing group, an unhandled permission value, or a failed
                // repository call. error throws IllegalStateException, so no result is sent.
                if (!result) error("邀请成员入群失败！")
                sendResult(
                    event.copy(
                        groupId = event.groupId,
                        userIds = event.userIds,
                        organizationIds = event.organizationIds,
                        result = true
                    )
                )
            }

            is GroupMemberIntent.RemoveMember -> {
                val user = userService?.queryCurrentUserInfo() ?: error("移出成员失败！")
                // The remove call takes a JSON array of ids, so the one user id is wrapped in a
                // new array.
                val userIds = JSONArray().also { it.add(event.userId) }
                val result = GroupRepository.requestRemoveGroupMember(
                    accessToken = user.accessToken,
                    groupId = event.groupId,
                    userIds = userIds
                )
                // Like invite, a failed removal throws and sends no result; on success result is
                // true.
                if (!result) error("移出成员失败！")
                sendResult(
                    event.copy(
                        groupId = event.groupId,
                        userId = event.userId,
                        result = true
                    )
                )
            }
        }
    }
}
