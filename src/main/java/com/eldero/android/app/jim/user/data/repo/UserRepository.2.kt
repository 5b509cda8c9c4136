/*
 * Serves the signed-in user's profile, organizations, departments, remarks and special-attention
 * state by combining HTTP calls made with the user's access token with rows in the user database
 * reached through userDao. Query methods pass dao rows or flows straight through, and request
 * methods return the decoded body of one GET or POST. Sync methods such as updateUserInfo chain
 * several requests, parse them through ParseUtil and then write many tables in a fixed order.
 * Special-attention and no-disturb membership lives in two UserPrefs id sets that the user rows
 * mirror, so each writer changes the set and the row together. The top-level extension functions
 * at the end repeat some of these writes in the caller's coroutine context, without withIO.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.HierarchicalData
import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.data.model.db.user.UserOrganization
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.db.user.UserSite
import com.eldero.android.app.jim.base.data.model.user.UCenterContact
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.app.jim.base.data.model.user.UserSiteData
import com.eldero.android.app.jim.base.data.repo.JAGSRepository
import com.eldero.android.app.jim.base.data.repo.addNecessaryPropertyForJPaas
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.user.data.api.UserApi
import com.eldero.android.app.jim.user.data.db.UserDatabase
import com.eldero.android.app.jim.user.data.db.UserInfoDao
import com.eldero.android.app.jim.user.data.model.response.AllSpecialAttentionAndNoDisturbResponse
import com.eldero.android.app.jim.user.data.model.response.GetAllUserRemarkAndIconResponse
import com.eldero.android.app.jim.user.data.model.response.GetMainPageResponse
import com.eldero.android.app.jim.user.data.model.response.UserFindSiteResponse
import com.eldero.android.app.jim.user.internal.UserPrefs
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.encrypt_gm.sm2Decode
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.requestGet
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.scope
import com.eldero.android.platform.network.utils.withIO
import com.eldero.android.platform.network.utils.withMain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.serialization.builtins.ListSerializer
import org.json.JSONObject
import kotlin.reflect.typeOf

/**
 * Repository for the signed-in user and related data: requests go to the jim web server (each
 * with the user's token in the access-token header), local rows through userDao, and every call
 * runs under withIO.
 */
object UserRepository {

    private const val TAG = "UserRepository"

    /**
     * Resolved once on first use and may be null; when it is, updateUserInfo skips the site-name
     * step and keeps the names from parsing.
     */
    private val userService: UserSpi? by lazy { service(UserSpi::class) }

    /**
     * One dao from the database singleton, created on first access. It is internal so the
     * extension functions below this object can reach it.
     */
    internal val userDao: UserInfoDao by lazy { createUserDao() }

    private fun createUserDao(): UserInfoDao = UserDatabase.getInstance().userInfoDao()

    /**
     * clear() is this same call, so both report the dao's deleteLoginUser result.
     */
    suspend fun deleteUserInfo(): Boolean = withIO {
        userDao.deleteLoginUser()
    }

    /**
     * withIO covers only building the flow, not collecting it. distinctUntilChanged drops a row
     * that equals the last one emitted, so collectors react only to real changes.
     */
    suspend fun queryCurrentUserInfoFlow(): Flow<CurrentUser?> = withIO {
        userDao.queryCurrentUserFlow().distinctUntilChanged()
    }

    suspend fun queryCurrentUserInfo(): CurrentUser? = withIO {
        userDao.queryCurrentUser()
    }

    suspend fun queryUserInfo(userId: String): User? = withIO {
        userDao.queryUser(userId)
    }

    /**
     * Unlike the current-user flow, no distinctUntilChanged is applied, so emissions reach
     * collectors as the dao produces them.
     */
    suspend fun queryUserInfoFlow(userId: String): Flow<User?> = withIO {
        userDao.queryUserFlow(userId)
    }

    suspend fun queryUserRemarkAndIcon(userId: String): UserRemarkAndIcon? = withIO {
        userDao.queryUserRemarkAndIcon(userId)
    }

    suspend fun queryCurrentOrganization(): Organization? = withIO {
        val currentUser = userDao.queryCurrentUser()
        // Null both when nobody is signed in and when the current user's organization id has no
        // stored organization.
        return@withIO if (currentUser == null) null else userDao.queryOrganization(currentUser.organizationId)
    }

    /**
     * The user's organizations in their stored order; empty when the user or its links are not
     * stored.
     */
    suspend fun queryUserOrganizations(userId: String): List<Organization> = withIO {
        // The dao returns a map whose values are lists of links. Flattening joins them in the
        // map's iteration order, and that order is the result's order.
        val userOrganizations = userDao.queryUserOrganization(userId).values.flatten()
        // Links whose organization is not stored are dropped, e.g. links to A, B, C with B missing
        // give [A, C].
        userOrganizations.mapNotNull { userDao.queryOrganization(it.organizationId) }
    }

    /**
     * Applies special attention and no-disturb from the stored id sets to every stored user.
     */
    suspend fun updateSpecialAttentionAndNoDisturbForUser() {
        withIO {
            val specialAttentionIds = UserPrefs.specialAttentionUserIds
            val noDisturbIds = UserPrefs.noDisturbUserIds
            // Every stored user is rewritten, including users in neither set, which end with 0 and
            // 0. E.g. sets {u1} and {u2}: u1 gets 1/0, u2 gets 0/1, and u3 gets 0/0.
            userDao.queryAllUsers().forEach {
                userDao.updateUser(
                    it.copy(
                        specialAttention = if (specialAttentionIds.contains(it.userId)) 1 else 0,
                        isDisturb = if (noDisturbIds.contains(it.userId)) 1 else 0,
                    )
                )
            }
        }
    }

    /**
     * The user's departments in the given organization.
     */
    suspend fun queryUserDepartmentByOrganization(
        userId: String, organizationId: String
    ): List<UserDepartment> = withIO {
        // The map's value lists are joined into one list, as in queryUserOrganizations.
        userDao.queryUserDepartmentByOrganization(userId, organizationId).values.flatten()
    }

    suspend fun requestAllSpecialAttentionAndNoDisturb(accessToken: String): AllSpecialAttentionAndNoDisturbResponse =
        withIO {
            // Only the token is sent. The await result is returned as decoded, and a failed
            // request propagates out of the call.
            requestPost<AllSpecialAttentionAndNoDisturbResponse>(UserApi.GET_ALL_SPECIAL_ATTENTION_AND_NO_DISTURB_URL) {
                addHeader("access-token", accessToken)
            }.await()
        }

    /**
     * 设置特别关注
     * @param specialAttention true时type传1，否则传0
     */
    suspend fun requestSpecialAttention(accessToken: String, userId: String, specialAttention: Boolean): Boolean =
        withIO {
            requestPost<Boolean>(UserApi.SPECIAL_ATTENTION_URL) {
                addHeader("access-token", accessToken)
                param("friendId", userId)
                param("type", if (specialAttention) "1" else "0")
            }.await()
            // The local flag changes only after the server accepts the change; a failure throws
            // before the dao is touched.
            if (specialAttention) {
                // The prefs set changes with the row, so a later
                // updateSpecialAttentionAndNoDisturbForUser keeps this same flag.
                UserPrefs.specialAttentionUserIds.add(userId)
            } else {
                UserPrefs.specialAttentionUserIds.remove(userId)
            }
            // A user that is not stored only has the prefs set changed.
            userDao.queryUser(userId)?.let {
                userDao.updateUser(it.copy(specialAttention = if (specialAttention) 1 else 0))
            }
            // The server's Boolean reply is not inspected; reaching this line always yields true.
            true
        }

    /**
     * 获取个人主页；otherId empty asks for the current user's own page.
     */
    suspend fun requestMainPage(
        accessToken: String,
        otherId: String = "",
        groupId: String = ""
    ): GetMainPageResponse =
        withIO {
            requestPost<GetMainPageResponse>(UserApi.GET_MAIN_PAGE_URL) {
                addHeader("access-token", accessToken)
                // Both ids are sent even when empty.
                param("otherId", otherId)
                param("groupId", groupId)
            }.await()
        }

    /**
     * 组织架构中 pid 的下级机构（pid 为 "0" 时是顶层）
     */
    suspend fun requestUCenterGroup(accessToken: String, pid: String): List<UCenterGroup> =
        withIO {
            requestGet<List<UCenterGroup>>(UserApi.GET_U_CENTER_GROUP_URL) {
                addHeader("access-token", accessToken)
                // pid selects the parent group, and updateUserInfo and updateUserOrganizations
                // pass "0".
                param("pid", pid)
            }.await()
        }

    /**
     * 组织架构中 pid 机构下的人员
     */
    suspend fun requestUCenterContacts(accessToken: String, pid: String): List<UCenterContact> =
        withIO {
            // Same GET shape as requestUCenterGroup, but it lists the people under pid instead of
            // the child groups.
            requestGet<List<UCenterContact>>(UserApi.GET_USER_BY_GROUP_ID_URL) {
                addHeader("access-token", accessToken)
                param("pid", pid)
            }.await()
        }

    /**
     * 获取群聊中的好友昵称MAP列表
     *
     * @return Map<号码, 昵称> or Map<号码, 备注>，失败时为空Map
     */
    suspend fun requestGroupNicknameMap(groupId: String, accessToken: String): Map<String, String> =
        withIO {
            try {
                requestGet<Map<String, String>>(UserApi.GET_GROUP_NICKNAME_USER_LIST) {
                    addHeader("access-token", accessToken)
                    param("groupId", groupId)
                }.await()
            } catch (e: Exception) {
                // Any exception from the request or its decoding is logged and swallowed, so
                // callers cannot tell a failure from a group with no nicknames.
                LogDog.e(e, TAG)
                emptyMap()
            }
        }

    /**
     * Stores the user of a main page: a new user is inserted, a stored one updated in place; the
     * special-attention and no-disturb id sets follow the page.
     */
    suspend fun saveUserByMainPage(userInfo: User): Boolean {
        return withIO {
            // The stored row is read first; it decides between insert and update below.
            val cachedUser = userDao.queryUser(userInfo.userId)

            // The id sets follow the page's flags before any database write, so they change even
            // when the write later fails.
            UserPrefs.specialAttentionUserIds.apply {
                if (userInfo.isSpecialAttention()) {
                    add(userInfo.userId)
                } else {
                    remove(userInfo.userId)
                }
            }
            UserPrefs.noDisturbUserIds.apply {
                if (userInfo.isNoDisturb()) {
                    add(userInfo.userId)
                } else {
                    remove(userInfo.userId)
                }
            }

            if (cachedUser == null) {
                // A new user is inserted whole, and success means saveUser returned a positive
                // value.
                return@withIO userDao.saveUser(userInfo) > 0
            }

            // Fields not named in this copy keep the cached row's values, so columns the page does
            // not carry survive the update.
            val updatedUser = cachedUser.copy(
                name = userInfo.name,
                jobNumber = userInfo.jobNumber,
                headship = userInfo.headship,
                avatar = userInfo.avatar,
                mobile = userInfo.mobile,
                email = userInfo.email,
                hireDate = userInfo.hireDate,
                showDetail = userInfo.showDetail,
                userState = userInfo.userState,
                hierarchicalOrganization = userInfo.hierarchicalOrganization,
                userType = userInfo.userType,
                offlinePushType = userInfo.offlinePushType,
                remark = userInfo.remark,
                isFriend = userInfo.isFriend,
                hasTogetherGroup = userInfo.hasTogetherGroup,
                isDisturb = userInfo.isDisturb,
                specialAttention = userInfo.specialAttention,
                topMessage = userInfo.topMessage
            )

            // Success means at least one row was updated.
            userDao.updateUser(updatedUser) > 0
        }
    }

    /**
     * The hash of the stored list is sent, so an unchanged list comes back without data.
     */
    suspend fun requestAllUserRemarkAndIcon(
        accessToken: String, hash: Long
    ): GetAllUserRemarkAndIconResponse {
        return withIO {
            requestPost<GetAllUserRemarkAndIconResponse>(UserApi.GET_ALL_USER_REMARK_AND_ICON_URL) {
                addHeader("access-token", accessToken)
                // The hash goes as the request's only parameter besides the token header.
                param("hash", hash)
            }.await()
        }
    }

    suspend fun queryAllUserRemarkAndIcon(): List<UserRemarkAndIcon> = withIO {
        userDao.queryAllUserRemarkAndIcon()
    }

    suspend fun clear(): Boolean = deleteUserInfo()

    /**
     * Makes the organization the current user's: its site and id go onto the current user. The
     * user's own organization in that site, when stored, is the one made current and listed first
     * (the contacts tab opens the first), and it is current before the user changes (the title
     * reads it then).
     */
    suspend fun switchOrganization(organization: Organization) = withIO {
        // Without a current user nothing is written and the result is false.
        val currentUser = userDao.queryCurrentUser() ?: return@withIO false
        // A Boolean sorts true above false, and the sort is stable, so organizations of the target
        // site move to the front in their stored order. E.g. [A(s1), B(s2), C(s2)] for site s2
        // becomes [B, C, A].
        val organizations = queryUserOrganizations(currentUser.userId).sortedByDescending { it.siteId == organization.siteId }
        // With the list above, passing C still makes B current, because B is the first of site s2.
        // If no stored organization has that site, the passed one is used.
        val siteOrganization = organizations.firstOrNull { it.siteId == organization.siteId } ?: organization
        // The links are rewritten with positions 0..n-1 in the new order, e.g. B→0, C→1, A→2.
        userDao.saveUserOrganization(organizations.mapIndexed { index, it -> UserOrganization(currentUser.userId, it.organizationId, index) })

        userDao.updateOrganization(siteOrganization)
        // The prefs copy holds the same organization that the current user row will point to.
        UserPrefs.currentOrganization = siteOrganization

        val currentUserUpdated = currentUser.copy(
            siteId = siteOrganization.siteId,
            siteName = siteOrganization.siteName,
            organizationId = siteOrganization.organizationId
        )

        // The result is true when the current-user row was updated.
        userDao.updateCurrentUser(currentUserUpdated) > 0
    }

    /**
     * Renames the current user, both as current user and as stored user.
     */
    suspend fun updateUserName(userName: String): Boolean {
        return withIO {
            val currentUser: CurrentUser = userDao.queryCurrentUser() ?: return@withIO false
            // If the current user has no stored user row, neither record is renamed.
            val user: User = userDao.queryUser(currentUser.userId) ?: return@withIO false
            val currentResult = userDao.updateCurrentUser(currentUser.copy(name = userName))
            val userResult = userDao.updateUser(user.copy(name = userName))
            // Both updates run; the result is true only when both changed a row.
            currentResult > 0 && userResult > 0
        }
    }

    /**
     * Stores a remark on the user and in the remark-and-icon table.
     */
    suspend fun updateRemark(userId: String, remark: String) = withIO {
        val cachedUser = userDao.queryUser(userId)
        // updateCount is 0 when the user is not stored, yet the remark row below may still be
        // updated.
        val updateCount = cachedUser?.let { userDao.updateUser(it.copy(remark = remark)) } ?: 0

        val userRemarkAndIcon = userDao.queryUserRemarkAndIcon(userId)
        // An existing remark row only gets the new remark. A new row is created only for a stored
        // user, taking its name and avatar; with neither, nothing is written.
        if (userRemarkAndIcon != null) {
            userDao.updateUserRemarkAndIcon(userRemarkAndIcon.copy(remark = remark))
        } else if (cachedUser != null) {
            userDao.saveUserRemarkAndIcon(UserRemarkAndIcon(userId, remark, cachedUser.name, cachedUser.avatar))
        }

        updateCount > 0
    }

    /**
     * 修改备注；an empty remark clears it.
     */
    suspend fun requestModifyRemark(accessToken: String, userId: String, remark: String?) = withIO {
        requestPost<Boolean>(UserApi.MODIFY_REMARK_URL) {
            addHeader("access-token", accessToken)
            param("friendId", userId)
            // orEmpty turns null into an empty string, so null is sent the same way as an empty
            // remark.
            param("remark", remark.orEmpty())
        }.await()
    }

    /**
     * Returns before the lookup finishes; the organizations reach the caller only through
     * callback.
     */
    fun queryUserOrganizationsSync(userId: String, callback: (List<Organization>) -> Unit) {
        // The lookup runs on the IO dispatcher and the callback on the main thread.
        scope(Dispatchers.IO) {
            val organizations = queryUserOrganizations(userId)
            withMain {
                callback.invoke(organizations)
            }
        }
    }

    /**
     * Reloads the current user's main page and stores the user, the current user, the
     * organizations and departments it lists; true when every write succeeded.
     */
    suspend fun updateUserInfo(gmPrivateKey: String): Boolean {
        return withIO {
            val currentUser = userDao.queryCurrentUser() ?: return@withIO false
            val loginName = currentUser.loginName
            val userId = currentUser.userId
            // The stored token is used for every request below and is also written back into the
            // new current-user row.
            val accessToken = currentUser.accessToken

            // A missing main page or an empty hierarchy string returns false before anything is
            // written.
            val userInfo = requestMainPage(accessToken).mainPage ?: return@withIO false
            val hierarchicalMechanismStr = userInfo.hierarchicalMechanism
            if (hierarchicalMechanismStr.isNullOrEmpty()) {
                return@withIO false
            }
            val parseUser = ParseUtil.parseUser(userInfo, gmPrivateKey)
            // The user row is written here, before the organizations are checked, so later early
            // returns leave this update in place.
            val updateUser = userDao.updateUser(parseUser)

            // The string is decoded as a list of lists of HierarchicalData. A malformed string
            // throws out of the method after the user row was written.
            val hierDatas = JIMWebServerConverter.jsonDecoder.decodeFromString(
                ListSerializer(ListSerializer(HierarchicalData.serializer())),
                hierarchicalMechanismStr
            )
            // The top-level groups (pid "0") are requested and given to the parser alongside the
            // hierarchy.
            val organizations = ParseUtil.parseOrganizations(hierDatas, requestUCenterGroup(accessToken, "0"))
                .toMutableList()
            // Without organizations the method returns false, and nothing else is written.
            if (organizations.isEmpty()) {
                return@withIO false
            }

            // The organization's site names come from the sites of the mobile id; a current
            // organization keeps its stored site.
            userService?.userSiteDates = findOnlySiteByMobileId(accessToken).toMutableList()
            // The list is assigned to the service and read back, so a null service leaves both
            // null and skips the block.
            val userSiteDates = userService?.userSiteDates
            if (userService != null && userSiteDates != null) {
                val currentOrganization = queryCurrentOrganization()
                if (currentOrganization != null) {
                    for (i in organizations.indices) {
                        val organization = organizations[i]
                        // Only the current organization takes its stored site id and name; the
                        // others keep their parsed site id.
                        if (organization.organizationId == currentOrganization.organizationId) {
                            organizations[i] = organization.copy(
                                siteId = currentOrganization.siteId,
                                siteName = currentOrganization.siteName,
                            )
                        } else {
                            // lastOrNull means that when several sites share an id, the last one's
                            // name wins. Organizations with no matching site keep their parsed
                            // name.
                            userSiteDates.lastOrNull { it.siteId == organization.siteId }?.let { site1 ->
                                organizations[i] = organization.copy(
                                    siteName = site1.siteName,
                                )
                            }
                        }
                    }
                } else {
                    for (i in organizations.indices) {
                        val organization = organizations[i]
                        // The loop does not break, and each copy starts from the original
                        // organization, so the last matching site wins here too. E.g. sites
                        // (s1,"X") and (s1,"Y") give "Y".
                        for (site1 in userSiteDates) {
                            if (organization.siteId == site1.siteId) {
                                organizations[i] = organization.copy(
                                    siteName = site1.siteName,
                                )
                            }
                        }
                    }
                }
            }

            // Links and departments are derived from the parsed user; the links use the
            // site-adjusted organizations.
            val parseUserOrganizations = ParseUtil.parseUserOrganizations(parseUser, organizations)
            val parseUserDepartments = ParseUtil.parseUserDepartments(parseUser, hierDatas)

            // The organization the user is in stays current; otherwise the first one becomes
            // current with a site credential of its own.
            val organization = organizations.find { it.organizationId == currentUser.organizationId }
            // organizations[0] is reached only after the emptiness check above.
            val currentOrganization = organization ?: organizations[0]
            // A null id or an empty token throws IllegalStateException here, after the user row
            // was already updated.
            val updatedCurrentUser = CurrentUser(
                userId = userInfo.id ?: error("id is null"),
                loginName = loginName,
                name = userInfo.name ?: "",
                jobNumber = userInfo.jobNumber ?: "",
                headship = userInfo.userPosition ?: "",
                avatar = userInfo.icon ?: "",
                mobile = userInfo.mobile?.let { sm2Decode(it, gmPrivateKey) } ?: "",
                email = userInfo.email?.let { sm2Decode(it, gmPrivateKey) } ?: "",
                accessToken = accessToken.takeIf { it.isNotEmpty() } ?: error("accessToken is empty"),
                siteId = currentOrganization.siteId,
                siteName = currentOrganization.siteName,
                organizationId = currentOrganization.organizationId,
                sessionTime = currentUser.sessionTime,
                hierarchicalOrganization = hierarchicalMechanismStr,
                sendGroupName = userInfo.sendGroupName,
            )
            val updateCurrentUser = userDao.updateCurrentUser(updatedCurrentUser)
            ParseUtil.saveUserInfoForWeex(updatedCurrentUser)
            val saveUserSite = if (organization == null) {
                // A site credential is saved only when falling back to the first organization.
                // Otherwise 1 makes this check pass in the final result.
                userDao.saveUserSite(UserSite(currentOrganization.siteId, userId, accessToken))
            } else 1L

            // Old department and organization links are cleared before the parsed ones are saved,
            // so links from organizations no longer listed do not remain. Organizations themselves
            // are saved without clearing.
            userDao.clearUserDepartment(userId)
            userDao.clearUserOrganization(userId)
            val saveUserOrganization = userDao.saveUserOrganization(parseUserOrganizations)
            val saveDepartment = userDao.saveUserDepartment(parseUserDepartments)
            val saveOrganization = userDao.saveOrganization(organizations)

            // Every write must report success. The three list saves count only when they return at
            // least one entry.
            updateCurrentUser > 0
                    && saveUserOrganization.isNotEmpty()
                    && saveDepartment.isNotEmpty()
                    && updateUser > 0
                    && saveUserSite > 0
                    && saveOrganization.isNotEmpty()
        }
    }

    suspend fun findOnlySiteByMobileId(token: String): List<UserSiteData> {
        return withIO {
            val json = JSONObject()
            // The token goes into the JSON body, and addNecessaryPropertyForJPaas adds its
            // properties to the same object before it is serialized.
            json.put("token", token)
            addNecessaryPropertyForJPaas(json)
            // Any failure of the request yields an empty site list
            try {
                val response = JAGSRepository.requestJAGS<UserFindSiteResponse>(
                    "jmportalnzjk", "findOnlySiteByMobileId", json.toString(),
                    succeed = typeOf<UserFindSiteResponse>()
                )
                // A null response or missing data gives an empty list, just as a thrown exception
                // does below.
                return@withIO response?.data?.siteList ?: emptyList()
            } catch (e: Exception) {
                return@withIO emptyList()
            }
        }
    }

    suspend fun saveAllUserRemarkAndIcons(userRemarkAndIcons: List<UserRemarkAndIcon>): Boolean = withIO {
        // True only when the dao returns one entry per input row; an empty input gives true,
        // because 0 equals 0.
        userDao.saveUserRemarkAndIcons(userRemarkAndIcons).size == userRemarkAndIcons.size
    }

    /**
     * Copies the stored remarks and icons onto the stored users and the current user's avatar.
     */
    suspend fun updateUserRemarkAndIconsForUser(): Unit = withIO {
        // Each stored user with a remark row takes that row's icon as avatar and its remark. Users
        // without a row are left unchanged.
        userDao.queryAllUsers().forEach { user ->
            val userRemarkAndIcon: UserRemarkAndIcon? = userDao.queryUserRemarkAndIcon(user.userId)
            if (userRemarkAndIcon != null) {
                userDao.updateUser(
                    user.copy(
                        avatar = userRemarkAndIcon.icon,
                        remark = userRemarkAndIcon.remark
                    )
                )
            }
        }
        val currentUser: CurrentUser = userDao.queryCurrentUser() ?: return@withIO
        val userRemarkAndIcon: UserRemarkAndIcon? = userDao.queryUserRemarkAndIcon(currentUser.userId)
        if (userRemarkAndIcon != null) {
            // Only the avatar is copied onto the current user.
            userDao.updateCurrentUser(currentUser.copy(avatar = userRemarkAndIcon.icon))
        }
    }

    /**
     * Gives the current user's organizations the icons of the organization tree's top level.
     */
    suspend fun updateUserOrganizations() {
        withIO {
            val currentUser: CurrentUser = userDao.queryCurrentUser() ?: return@withIO
            val organizations = queryUserOrganizations(currentUser.userId)
            // With no organizations the group request is not made.
            if (organizations.isEmpty()) return@withIO
            // One request fetches the top-level groups for all organizations.
            val topGroups = requestUCenterGroup(currentUser.accessToken, "0")
            organizations.forEach { organization ->
                val icon: String = topGroups.find { it.iid == organization.organizationId }?.icon ?: ""
                userDao.updateOrganization(organization.copy(icon = icon))
            }
        }
    }

}

/**
 * Same per-user rewrite as the member version, but it runs in the caller's coroutine context,
 * since there is no withIO.
 */
internal suspend fun UserRepository.updateSpecialAttentionAndNoDisturbForUser() {
        val specialAttentionIds = UserPrefs.specialAttentionUserIds
        val noDisturbIds = UserPrefs.noDisturbUserIds

        // 遍历所有用户，更新用户“特别关注”和“免打扰”状态
        val users = userDao.queryAllUsers()

        users.forEach {
            userDao.updateUser(
                it.copy(
                    specialAttention = if (specialAttentionIds.contains(it.userId)) 1 else 0,
                    isDisturb = if (noDisturbIds.contains(it.userId)) 1 else 0,
                )
            )
        }
    }

/**
 * Stores the given organization and points the current user at it. It does not reorder the links,
 * pick a site's first organization or set UserPrefs.currentOrganization.
 */
internal suspend fun UserRepository.switchOrganization(organization: Organization): Boolean {
        val currentUser = userDao.queryCurrentUser() ?: return false

        // 更新组织信息
        userDao.updateOrganization(organization)

        // 更新当前登录用户的组织信息
        val currentUserUpdated = currentUser.copy(
            siteId = organization.siteId,
            siteName = organization.siteName,
            organizationId = organization.organizationId
        )

        return userDao.updateCurrentUser(currentUserUpdated) > 0
    }

/**
 * Returns false with no writes at all when the user is not stored, so no remark row is created for
 * unknown users.
 */
internal suspend fun UserRepository.updateRemark(userId: String, remark: String): Boolean {
        // 更新用户备注
        val cachedUser = userDao.queryUser(userId) ?: return false
        val updatedUser = cachedUser.copy(remark = remark)
        val updateCount = userDao.updateUser(updatedUser)

        // 同步备注到备注和头像记录
        val userRemarkAndIcon = userDao.queryUserRemarkAndIcon(userId)
        if (userRemarkAndIcon != null) {
            // 更新备注
            userDao.updateUserRemarkAndIcon(userRemarkAndIcon.copy(remark = remark))
        } else {
            // 首次设置备注：新增一条记录
            userDao.saveUserRemarkAndIcon(UserRemarkAndIcon(userId, remark, cachedUser.name, cachedUser.avatar))
        }

        return updateCount > 0
    }

/**
 * True when at least one id comes back, rather than one per input row, and it runs without withIO.
 */
internal suspend fun UserRepository.saveAllUserRemarkAndIcons(userRemarkAndIcons: List<UserRemarkAndIcon>) = userDao.saveUserRemarkAndIcons(userRemarkAndIcons).isNotEmpty()
