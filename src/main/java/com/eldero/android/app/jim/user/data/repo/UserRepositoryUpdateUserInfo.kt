/*
 * Refreshes the stored current user from the server. It reads the cached user, fetches the main
 * page with the cached access token, and decodes the hierarchy string into organizations and
 * departments. It then fills in site names and rewrites the current user and its organization and
 * department links through userDao. It returns false early, before the user-dependent writes, when
 * there is no cached user, no main page, an empty hierarchy or no organizations. Otherwise it
 * keeps the cached organization if the server still lists it, or falls back to the first one and
 * also saves a UserSite.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.HierarchicalData
import com.eldero.android.app.jim.base.data.model.db.user.UserSite
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.platform.encrypt_gm.sm2Decode
import kotlinx.serialization.builtins.ListSerializer


/**
 *  更新用户信息
 */
internal suspend fun UserRepository.updateUserInfo(gmPrivateKey: String): Boolean {

    // ------------------ 步骤1、获取当前用户信息 ------------------
    val currentUser = userDao.queryCurrentUser() ?: return false
    // These are captured before any write, so the rebuilt CurrentUser keeps the cached login name,
    // id, token and session time even though userDao.updateUser runs first.
    val loginName = currentUser.loginName
    val userId = currentUser.userId
    val accessToken = currentUser.accessToken

    // ------------------ 步骤2、请求更新用户信息接口 ------------------
    val userInfoData = requestMainPage(accessToken)
    // With no main page the function returns false before userDao is written.
    val userInfo = userInfoData.mainPage ?: return false
    if (userInfo.hierarchicalMechanism.isNullOrEmpty()) {
        return false
    }
    // The !! cannot throw here, because the check above already returned on null or empty.
    val hierarchicalMechanismStr = userInfo.hierarchicalMechanism!!
    val parseUser = ParseUtil.parseUser(userInfo, gmPrivateKey)
    // This row count is only checked in the final return, so a zero count does not stop the later
    // writes; it only makes the result false.
    val updateUser = userDao.updateUser(parseUser)

    // ------------------ 步骤3、解析用户信息 ------------------

    // 层级结构转换
    val hierDatas = JIMWebServerConverter.jsonDecoder.decodeFromString(
        ListSerializer(ListSerializer(HierarchicalData.serializer())),
        hierarchicalMechanismStr
    )
    // The list is mutable so that entries can be replaced in place by the copies made in the
    // site-name loops below.
    val organizations = ParseUtil.parseOrganizations(hierDatas, requestUCenterGroup(accessToken, "0"))
        .toMutableList()
    if (organizations.isEmpty()) {
        return false
    }

    // 刷新用户可用的站点列表，查询失败时置为空列表
    userService?.userSiteDates = userService?.findOnlySiteByMobileId(accessToken) ?: emptyList()
    // This is read back from the property, so a null userService skips all site-name filling and
    // organizations keep the names parsed from the server.
    val userSiteDates = userService?.userSiteDates
    if (userService != null && userSiteDates != null) {
        val currentOrganization = queryCurrentOrganization()
        if (currentOrganization != null) {
            for (i in organizations.indices) {
                val organization = organizations[i]
                // The organization that is currently selected keeps its stored siteId and siteName
                // instead of the server's values.
                if (organization.organizationId == currentOrganization.organizationId) {
                    organizations[i] = organization.copy(
                        siteId = currentOrganization.siteId,
                        siteName = currentOrganization.siteName,
                    )
                } else {
                    // Other organizations take the name of the last site with the same siteId, so
                    // sites (5,"A") and (5,"B") give "B"; with no match the entry is unchanged.
                    userSiteDates.lastOrNull { it.siteId == organization.siteId }?.let { site1 ->
                        organizations[i] = organization.copy(
                            siteName = site1.siteName,
                        )
                    }
                }
            }
        } else {
            // With no current organization, each match copies from the original entry, so the last
            // matching site's name wins here as well.
            for (i in organizations.indices) {
                val organization = organizations[i]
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

    // 用户组织关系处理
    val parseUserOrganizations =
        ParseUtil.parseUserOrganizations(parseUser, organizations)
    // 用户在层级关系中的科室信息
    val parseUserDepartments =
        ParseUtil.parseUserDepartments(parseUser, hierDatas)

    // ------------------ 步骤4、更新用户信息 ------------------
    // 如果用户在当前单位已经存在，则说明只是redo拉取一次用户信息，用户数据不需要改变
    val organization =
        organizations.find { it.organizationId == currentUser.organizationId }
    // A cached organizationId that is still in the fetched list means the selection is kept.
    if (organization != null) {
        // 更新CurrentUser
        val updatCurrentUser = CurrentUser(
            id = userInfoData.mainPage?.id ?: error("id is null"),
            loginName = loginName,
            name = userInfoData.mainPage?.name ?: "",
            jobNumber = userInfoData.mainPage?.jobNumber ?: "",
            userPosition = userInfoData.mainPage?.userPosition ?: "",
            icon = userInfoData.mainPage?.icon ?: "",
            mobile = userInfoData.mainPage?.mobile?.let { sm2Decode(it, gmPrivateKey) } ?: "",
            email = userInfoData.mainPage?.email?.let { sm2Decode(it, gmPrivateKey) } ?: "",
            accessToken = accessToken.takeIf { it.isNotEmpty() } ?: error("accessToken is empty"),
            siteId = organization.siteId,
            siteName = organization.siteName,
            organizationId = organization.organizationId,
            sessionTime = currentUser.sessionTime,
            hierarchicalMechanism = userInfoData.mainPage?.hierarchicalMechanism,
            sendGroupName = userInfoData.mainPage?.sendGroupName,
        )
        // The update returns a row count, which is tested with > 0 in the return below.
        val updateCurrentUser = userDao.updateCurrentUser(updatCurrentUser)
        ParseUtil.saveUserInfoForWeex(updatCurrentUser)

        // The old department and organization links for userId are cleared before the new ones are
        // saved, so stale links do not survive.
        userDao.clearUserDepartment(userId)
        userDao.clearUserOrganization(userId)
        val saveUserOrganization = userDao.saveUserOrganization(parseUserOrganizations)
        val saveDepartment = userDao.saveUserDepartment(parseUserDepartments)
        val saveOrganization = userDao.saveOrganization(organizations)

        // Writes have already happened by this point, so an empty parsed department or
        // organization-link list returns false without rolling them back.
        return updateCurrentUser > 0
                && saveUserOrganization.isNotEmpty()
                && saveDepartment.isNotEmpty()
                && updateUser > 0
                && saveOrganization.isNotEmpty()
    } else {
        // 如果用户在当前单位不存在，说明用户登录了一个新单位，需要使用默认的组织

        // 默认组织为 实体单位的第一个组织
        val defaultOrganization = organizations[0]

        // organizations was checked non-empty above, so index 0 exists; an empty token throws here
        // after userDao.updateUser has already run.
        val site = UserSite(
            defaultOrganization.siteId,
            userId,
            accessToken.takeIf { it.isNotEmpty() } ?: error("accessToken is empty")
        )

        // 更新
        val updatCurrentUser = CurrentUser(
            id = userInfoData.mainPage?.id ?: error("id is null"),
            loginName = loginName,
            name = userInfoData.mainPage?.name ?: "",
            jobNumber = userInfoData.mainPage?.jobNumber ?: "",
            userPosition = userInfoData.mainPage?.userPosition ?: "",
            icon = userInfoData.mainPage?.icon ?: "",
            mobile = userInfoData.mainPage?.mobile?.let { sm2Decode(it, gmPrivateKey) } ?: "",
            email = userInfoData.mainPage?.email?.let { sm2Decode(it, gmPrivateKey) } ?: "",
            accessToken = accessToken.takeIf { it.isNotEmpty() } ?: error("accessToken is empty"),
            siteId = defaultOrganization.siteId,
            siteName = defaultOrganization.siteName,
            organizationId = defaultOrganization.organizationId,
            sessionTime = currentUser.sessionTime,
            hierarchicalMechanism = userInfoData.mainPage?.hierarchicalMechanism,
            sendGroupName = userInfoData.mainPage?.sendGroupName,
        )
        val updateCurrentUser = userDao.updateCurrentUser(updatCurrentUser)
        ParseUtil.saveUserInfoForWeex(updatCurrentUser)
        // The site row links the fallback organization's siteId to the user and counts toward the
        // result through saveUserSite > 0.
        val saveUserSite = userDao.saveUserSite(site)

        userDao.clearUserDepartment(userId)
        userDao.clearUserOrganization(userId)
        val saveUserOrganization = userDao.saveUserOrganization(parseUserOrganizations)
        val saveDepartment = userDao.saveUserDepartment(parseUserDepartments)
        val saveOrganization = userDao.saveOrganization(organizations)

        // This branch also requires the site save, so it needs every one of its six writes to
        // report success to return true.
        return updateCurrentUser > 0
                && saveUserOrganization.isNotEmpty()
                && saveDepartment.isNotEmpty()
                && updateUser > 0
                && saveUserSite > 0
                && saveOrganization.isNotEmpty()
    }
}
