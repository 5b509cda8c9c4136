/*
 * Keeps the group module's two data sources behind one object. Suspend request methods post form
 * parameters to the group endpoints and decode typed bodies through await(), and thin wrappers
 * over the group DAO reach the local copy. The request half keeps no state, and the local half
 * fetches the DAO through groupInfoDao on each use. A typical path fetches a detail from the
 * server, turns it into a Group with toGroup, and saves it locally, where getGroupInfoFlow lets a
 * screen follow later edits. updateGroupNameAndIconsForGroup copies the name-and-icon table into
 * the group table.
 */
package com.eldero.android.app.jim.group.data.repo

import com.alibaba.fastjson.JSONArray
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.db.user.GroupNameAndIcon
import com.eldero.android.app.jim.base.data.model.group.GroupPartial
import com.eldero.android.app.jim.group.data.api.GroupApi
import com.eldero.android.app.jim.group.data.db.GroupDatabase
import com.eldero.android.app.jim.group.data.db.GroupInfoDao
import com.eldero.android.app.jim.group.data.model.forbiddenspeak.SpeakWhiteList
import com.eldero.android.app.jim.group.data.model.response.CheckQRCodeResponse
import com.eldero.android.app.jim.group.data.model.response.GetAllGroupMemberResponse
import com.eldero.android.app.jim.group.data.model.response.GetAllGroupNameAndIconResponse
import com.eldero.android.app.jim.group.data.model.response.GetGroupMemberResponse
import com.eldero.android.app.jim.group.data.model.response.GroupDetailResponse
import com.eldero.android.app.jim.group.data.model.response.GroupListResponse
import com.eldero.android.app.jim.group.data.model.response.GroupQRCodeResponse
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.requestGet
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO
import kotlinx.coroutines.flow.Flow
import java.io.File

/**
 * 群组数据：服务端接口（[GroupApi]）与本地群组库（[GroupDatabase]）。
 *
 * Every request sends the user's token in the access-token header; failures surface as the
 * exceptions of await(), except where a method says otherwise.
 */
object GroupRepository {

    /**
     * Log tag for the one request that logs its failure and swallows it.
     */
    private const val TAG = "GroupRepository"

    /**
     * A getter, not a stored field: every access asks GroupDatabase.getInstance() for the DAO, so
     * the object holds no DAO reference between calls.
     */
    private val groupInfoDao: GroupInfoDao
        get() = GroupDatabase.getInstance().groupInfoDao()

    //----------服务端请求----------//

    /**
     * 我创建的群
     */
    suspend fun requestCreatedGroups(accessToken: String, pageNo: Int, pageSize: Int): GroupListResponse = withIO {
        // The response's paging fields fall back to their declared defaults (page 1, size 20,
        // total 0) when the body leaves them out.
        requestPost<GroupListResponse>(GroupApi.GET_CREATED_GROUP) {
            addHeader("access-token", accessToken)
            param("pageNo", pageNo)
            param("pageSize", pageSize)
        }.await()
    }

    /**
     * 我加入的群
     */
    suspend fun requestJoinedGroups(accessToken: String, pageNo: Int, pageSize: Int): GroupListResponse = withIO {
        // Same parameters and response shape as requestCreatedGroups; only the endpoint differs.
        requestPost<GroupListResponse>(GroupApi.GET_JOINED_GROUP) {
            addHeader("access-token", accessToken)
            param("pageNo", pageNo)
            param("pageSize", pageSize)
        }.await()
    }

    /**
     * 我加入的所有群（名称、头像、人数），可按关键字过滤
     */
    suspend fun requestMyGroupList(accessToken: String, keyword: String, pageNo: Int, pageSize: Int): List<GroupPartial> = withIO {
        // Unlike the two calls above, this returns a bare list of GroupPartial with no total
        // count.
        requestPost<List<GroupPartial>>(GroupApi.GET_MY_GROUP_LIST) {
            addHeader("access-token", accessToken)
            param("keyword", keyword)
            param("pageNo", pageNo)
            param("pageSize", pageSize)
        }.await()
    }

    /**
     * 创建群组；selectedMan and selectedOrg are JSON arrays of ids, the avatar is optional.
     */
    suspend fun requestCreateGroup(
        accessToken: String,
        groupName: String,
        selectedMan: String,
        selectedOrg: String,
        avatarFile: File? = null
    ): GroupDetailResponse = withIO {
        // selectedMan and selectedOrg go out as memberIids and organizationIids. The file part is
        // added only when an avatar is given.
        requestPost<GroupDetailResponse>(GroupApi.CREATE_GROUP) {
            addHeader("access-token", accessToken)
            param("groupName", groupName)
            param("memberIids", selectedMan)
            param("organizationIids", selectedOrg)
            if (avatarFile != null) param("file", avatarFile)
        }.await()
    }

    /**
     * 群详情
     */
    suspend fun requestGroupDetail(accessToken: String, groupId: String): GroupDetailResponse = withIO {
        // Call toGroup on the result before storing it, so that the avatar carries the domain.
        requestPost<GroupDetailResponse>(GroupApi.GET_GROUP_DETAIL) {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
        }.await()
    }

    /**
     * 群成员（分页）
     */
    suspend fun requestGroupMember(
        groupId: String,
        accessToken: String,
        keyword: String,
        pageNo: Int,
        pageSize: Int
    ): GetGroupMemberResponse = withIO {
        // Here groupId comes before the token, unlike most methods in this object, so the two
        // strings are easy to swap by mistake.
        requestPost<GetGroupMemberResponse>(GroupApi.GET_GROUP_MEMBER_LIST) {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
            param("keyword", keyword)
            param("pageNo", pageNo)
            param("pageSize", pageSize)
        }.await()
    }

    /**
     * 群成员（全部）
     */
    suspend fun requestGroupMemberAll(groupId: String, accessToken: String, keyword: String): GetAllGroupMemberResponse = withIO {
        // Same filter as requestGroupMember but without paging, so all matching members come back
        // in one response.
        requestPost<GetAllGroupMemberResponse>(GroupApi.GET_GROUP_MEMBER_LIST_ALL) {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
            param("keyword", keyword)
        }.await()
    }

    /**
     * 群成员的群昵称，Map<成员id, 昵称>；a failed request gives an empty map.
     */
    suspend fun requestGroupNicknameList(groupId: String, accessToken: String): Map<String, String> = withIO {
        // This is the only GET request here. It is also the only call whose failure is logged and
        // turned into an empty map, so a caller cannot tell a failed request from a group that has
        // no nicknames.
        try {
            requestGet<Map<String, String>>(GroupApi.GET_GROUP_NICKNAME_USER_LIST) {
                addHeader("access-token", accessToken)
                param("groupId", groupId)
            }.await()
        } catch (e: Exception) {
            LogDog.e(e, TAG)
            emptyMap()
        }
    }

    /**
     * 移出群成员；userIds is sent as a JSON array.
     */
    suspend fun requestRemoveGroupMember(accessToken: String, groupId: String, userIds: JSONArray): Boolean = withIO {
        // toJSONString turns an array holding a and b into the text ["a","b"], which is sent as
        // memberIids.
        requestPost<Boolean>(GroupApi.REMOVE_GROUP_MEMBER) {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
            param("memberIids", userIds.toJSONString())
        }.await()
    }

    /**
     * 保存我在本群的昵称
     */
    suspend fun requestSaveGroupNickName(sign: String, groupId: String, nickname: String): Boolean = withIO {
        // Only the group and the new nickname are sent; the token decides whose nickname it is.
        requestPost<Boolean>(GroupApi.SAVE_GROUP_NICKNAME) {
            addHeader("access-token", sign)
            param("groupId", groupId)
            param("groupNickname", nickname)
        }.await()
    }

    /**
     * 转让群主
     */
    suspend fun requestTransferGroup(groupId: String, userId: String, accessToken: String): Boolean = withIO {
        // userId is sent as the target of the transfer.
        requestPost<Boolean>(GroupApi.TRANSFER_GROUP) {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
            param("userId", userId)
        }.await()
    }

    /**
     * 群二维码内容
     */
    suspend fun requestGroupQRCode(accessToken: String, groupId: String): GroupQRCodeResponse = withIO {
        requestPost<GroupQRCodeResponse>(GroupApi.GET_GROUP_QR_CODE) {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
        }.await()
    }

    /**
     * 校验扫到的群二维码
     */
    suspend fun requestCheckQRCode(accessToken: String, code: String): CheckQRCodeResponse = withIO {
        requestPost<CheckQRCodeResponse>(GroupApi.CHECK_QR_CODE) {
            addHeader("access-token", accessToken)
            param("code", code)
        }.await()
    }

    /**
     * 全员禁言；type 1 forbids, 0 allows.
     */
    suspend fun requestForbiddenAllSpeak(accessToken: String, groupId: String, type: Int): Boolean = withIO {
        // type is sent unchecked, so values other than 1 and 0 reach the server as they are.
        requestPost<Boolean>(GroupApi.FORBIDDEN_GROUP_ALL_SPEAK) {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
            param("type", type)
        }.await()
    }

    /**
     * 禁言白名单
     */
    suspend fun requestGetSpeakWhiteList(accessToken: String, groupId: String, pageNo: Int, pageSize: Int): List<SpeakWhiteList> = withIO {
        requestPost<List<SpeakWhiteList>>(GroupApi.GET_GROUP_SPEAK_WHITELIST) {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
            param("pageNo", pageNo)
            param("pageSize", pageSize)
        }.await()
    }

    /**
     * 新增白名单成员；memberIds is a JSON array of user ids.
     */
    suspend fun requestSetSpeakWhiteList(accessToken: String, groupId: String, memberIds: String): Boolean = withIO {
        // memberIds is passed through as given, so the caller must serialise the ids itself,
        // unlike requestRemoveGroupMember, which takes a JSONArray.
        requestPost<Boolean>(GroupApi.SET_GROUP_SPEAK_WHITELIST) {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
            param("memberIids", memberIds)
        }.await()
    }

    /**
     * 删除一条白名单
     */
    suspend fun requestRemoveSpeakWhiteList(accessToken: String, groupId: String, iid: String): Boolean = withIO {
        // Removes one entry by its iid, not by a member id.
        requestPost<Boolean>(GroupApi.REMOVE_GROUP_SPEAK_WHITELIST) {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
            param("iid", iid)
        }.await()
    }

    /**
     * 所有群组名称和头像；the hash of the local copy lets the server leave an unchanged list out.
     */
    suspend fun requestAllGroupNameAndIcon(accessToken: String, hash: Long): GetAllGroupNameAndIconResponse = withIO {
        requestPost<GetAllGroupNameAndIconResponse>(GroupApi.GET_ALL_GROUP_NAME_AND_ICON) {
            addHeader("access-token", accessToken)
            param("hash", hash)
        }.await()
    }

    /**
     * 修改群名称
     */
    suspend fun requestModifyGroupName(accessToken: String, groupId: String, groupName: String): Boolean = withIO {
        // Changes the name on the server only; nothing in the local tables is touched here.
        requestPost<Boolean>(GroupApi.MODIFY_GROUP_NAME) {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
            param("groupName", groupName)
        }.await()
    }

    /**
     * 上传群头像；returns the new avatar address.
     */
    suspend fun requestUploadGroupAvatar(accessToken: String, groupId: String, avatar: File): String = withIO {
        // Returns the address the server sends back; the settings requester treats an empty string
        // as failure.
        requestPost<String>(GroupApi.UPLOAD_GROUP_AVATAR) {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
            param("file", avatar)
        }.await()
    }

    /**
     * 消息免打扰；isDisturb 1 turns it on.
     */
    suspend fun requestSetGroupDisturb(accessToken: String, groupId: String, isDisturb: Int): Boolean = withIO {
        // isDisturb is sent as it is, and false is a refusal that the caller must check.
        requestPost<Boolean>(GroupApi.SET_GROUP_DISTURB) {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
            param("isDisturb", isDisturb)
        }.await()
    }

    /**
     * 消息防截屏；antiScreenshot 1 forbids screenshots.
     */
    suspend fun requestSetGroupAntiScreenshot(accessToken: String, groupId: String, antiScreenshot: Int): Boolean = withIO {
        // The value goes out under the field name screenshot.
        requestPost<Boolean>(GroupApi.SET_GROUP_ANTI_SCREENSHOT) {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
            param("screenshot", antiScreenshot)
        }.await()
    }

    /**
     * 解散群组（群主）
     */
    suspend fun requestDissolveGroup(accessToken: String, groupId: String): Boolean = withIO {
        // Both this call and requestQuitGroup leave the local tables as they are; the settings
        // requester deletes the chat locally afterwards.
        requestPost<Boolean>(GroupApi.DISSOLVE_GROUP) {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
        }.await()
    }

    /**
     * 退出群聊
     */
    suspend fun requestQuitGroup(accessToken: String, groupId: String): Boolean = withIO {
        requestPost<Boolean>(GroupApi.QUIT_GROUP) {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
        }.await()
    }

    //----------本地群组库----------//

    suspend fun saveGroupInfo(group: Group): Boolean = withIO {
        // True when the DAO reports a value above zero for the write; zero or less gives false.
        groupInfoDao.saveGroupInfo(group) > 0
    }

    /**
     * Same rule as saveGroupInfo: true only when the DAO reports more than zero.
     */
    suspend fun updateGroupInfo(group: Group): Boolean = withIO {
        groupInfoDao.updateGroupInfo(group) > 0
    }

    /**
     * 本地群信息；an empty Group when the group is not stored.
     */
    suspend fun getGroupInfo(groupId: String): Group = withIO {
        // Callers test groupId.isNotEmpty() on the result to tell a stored group from this
        // fallback.
        groupInfoDao.queryGroupInfo(groupId) ?: Group()
    }

    /**
     * Not wrapped in withIO because it only returns the DAO's flow. Its elements are nullable,
     * which is why the settings requester filters nulls out before using it.
     */
    fun getGroupInfoFlow(groupId: String): Flow<Group?> = groupInfoDao.queryGroupInfoFlow(groupId)

    suspend fun queryAllGroups(): List<Group> = withIO {
        groupInfoDao.queryAllGroups()
    }

    /**
     * Unlike their neighbours, this method and updateGroupIcon call the DAO directly, without
     * withIO, and return its Boolean as it is.
     */
    suspend fun updateGroupName(groupId: String, groupName: String): Boolean =
        groupInfoDao.updateGroupName(groupId, groupName)

    suspend fun updateGroupIcon(groupId: String, groupIcon: String): Boolean =
        groupInfoDao.updateGroupIcon(groupId, groupIcon)

    suspend fun saveGroupNameAndIcon(groupNameAndIcon: GroupNameAndIcon): Boolean = withIO {
        groupInfoDao.saveGroupNameAndIcon(groupNameAndIcon) > 0
    }

    suspend fun queryGroupNameAndIcon(groupId: String): GroupNameAndIcon? = withIO {
        groupInfoDao.queryGroupNameAndIcon(groupId)
    }

    suspend fun queryAllGroupNameAndIcon(): List<GroupNameAndIcon> = withIO {
        groupInfoDao.queryAllGroupNameAndIcon()
    }

    /**
     * Saves the whole list; true when every row was written.
     */
    suspend fun saveAllGroupNameAndIcons(groupNameAndIcons: List<GroupNameAndIcon>): Boolean = withIO {
        // Compares counts only: three rows in and three results back give true, and any shortfall
        // gives false. An empty list gives true when the DAO returns an empty result for it.
        groupInfoDao.saveGroupNameAndIcons(groupNameAndIcons).size == groupNameAndIcons.size
    }

    /**
     * Copies the stored names, icons, member counts and states onto the stored groups.
     */
    suspend fun updateGroupNameAndIconsForGroup() = withIO {
        // associateBy keeps the last row for a groupId that repeats, and the map lets each group
        // be looked up with one read.
        val nameAndIcons = groupInfoDao.queryAllGroupNameAndIcon().associateBy { it.groupId }
        groupInfoDao.queryAllGroups().forEach { group ->
            val nameAndIcon = nameAndIcons[group.groupId] ?: return@forEach
            // Only these four fields are overwritten; every other field of the stored group, such
            // as the nickname or the mute state, is kept.
            val newGroup = group.copy(
                groupName = nameAndIcon.groupName,
                avatar = nameAndIcon.groupIcon,
                memberNum = nameAndIcon.groupMemberCount,
                groupState = nameAndIcon.groupState
            )
            // Data-class equality skips the write when nothing changed. For example, of ten stored
            // groups where one was renamed, only one update runs. Groups without a name-and-icon
            // row were already skipped above.
            if (newGroup != group) groupInfoDao.updateGroupInfo(newGroup)
        }
    }
}

/**
 * The detail as a [Group], its avatar made absolute with the response's domain; an empty Group
 * (groupId "") when the response holds no group.
 */
fun GroupDetailResponse.toGroup(): Group {
    // A response without a group maps to the empty Group, so callers check groupId instead of
    // testing for null.
    val detail = group ?: return Group()
    // Nullable text fields become empty strings. The avatar gets the domain prefix only when it is
    // non-empty: domain d/ and avatar x.png give d/x.png, while a null or empty avatar stays empty
    // rather than becoming the bare domain.
    return Group(
        groupId = detail.groupId.orEmpty(),
        groupName = detail.groupName,
        groupNickname = detail.groupNickname.orEmpty(),
        avatar = detail.avatar?.takeIf { it.isNotEmpty() }?.let { domain + it }.orEmpty(),
        groupType = detail.groupType,
        memberNum = detail.memberNum,
        createUid = detail.createUid.orEmpty(),
        groupState = detail.groupState,
        speakWhitelist = detail.speakWhitelist,
        groupIntroduce = detail.groupIntroduce.orEmpty(),
        groupNotice = detail.groupNotice.orEmpty(),
        groupTick = detail.groupTick.orEmpty(),
        qrCode = detail.qrCode.orEmpty(),
        groupLevel = detail.groupLevel,
        onlineUser = detail.onlineUser,
        deleted = detail.deleted,
        isDisturb = detail.isDisturb,
        highLightWord = detail.highLightWord.orEmpty(),
        simpleName = detail.simpleName.orEmpty(),
        allowScreenshot = detail.allowScreenshot,
        isTop = detail.isTop,
        joinPermission = detail.joinPermission
    )
}
