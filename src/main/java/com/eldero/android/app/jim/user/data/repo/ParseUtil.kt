/*
 * Turns server login and main-page responses into local user records: the signed-in user, a viewed
 * user, that user's departments and organizations, and per-site tokens. Mobile and email arrive
 * SM2-encrypted and are decoded with the caller's private key. Absent optional text becomes an
 * empty string, but a missing id, access token, site id or user id throws through error().
 * Organizations and departments are both read from the same list of hierarchical paths,
 * organizations from each path's first entry and departments from its last.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.HierarchicalData
import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.data.model.db.user.UserOrganization
import com.eldero.android.app.jim.base.data.model.db.user.UserSite
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.app.jim.base.refactor.ElderoUtils
import com.eldero.android.app.jim.user.data.model.response.GetMainPageResponse
import com.eldero.android.app.jim.user.data.model.response.UserLoginForMultiOrganizationResponse
import com.eldero.android.platform.encrypt_gm.sm2Decode
import com.eldero.android.platform.network.utils.withIO

import kotlinx.serialization.builtins.ListSerializer

import org.json.JSONObject

object ParseUtil {

    /**
     * The access token argument is evaluated before sessionTime, so a null result throws
     * "accessToken is null" before the !! on sessionTime is reached.
     */
    fun parseCurrentUser(
        userMainPage: GetMainPageResponse.MainPage,
        loginResult: UserLoginForMultiOrganizationResponse,
        organization: Organization,
        gmPrivateKey: String,
    ): CurrentUser {
        return CurrentUser(
            userId = userMainPage.id ?: error("id is null"),
            loginName = loginResult.result?.user?.loginName ?: "",
            name = userMainPage.name ?: "",
            jobNumber = userMainPage.jobNumber ?: "",
            headship = userMainPage.userPosition ?: "",
            avatar = userMainPage.icon ?: "",
            mobile = userMainPage.mobile?.sm2Decode(gmPrivateKey) ?: "",
            email = userMainPage.email?.sm2Decode(gmPrivateKey) ?: "",
            accessToken = loginResult.result?.accessToken ?: error("accessToken is null"),
            siteId = organization.siteId,
            organizationId = organization.organizationId,
            siteName = organization.siteName,
            sessionTime = loginResult.result!!.sessionTime,
            hierarchicalOrganization = userMainPage.hierarchicalMechanism ?: "",
            sendGroupName = userMainPage.sendGroupName,
        )

    }

    /**
     * Each path's first entry becomes the organization, and its icon comes from the UCenterGroup
     * whose iid equals that entry's id, or an empty string if none matches. siteName falls back to
     * the entry's name when empty. first() throws on an empty inner list, unlike the filtering in
     * parseUserDepartments.
     */
    fun parseOrganizations(decodeResult: List<List<HierarchicalData>>, uCenterGroups: List<UCenterGroup>): List<Organization> {
        val temp = decodeResult.map {
            val it = it.first()
            val chatGroup = uCenterGroups.find { group -> group.iid == it.id }
            Organization(
                it.id,
                it.name,
                it.parentId,
                it.includeSub,
                it.showState,
                it.siteId,
                it.siteName.ifEmpty { it.name },
                chatGroup?.icon ?: "",
            )
        }
        // distinctBy keeps the first occurrence, so paths [[A,B],[A,C]] yield a single
        // organization A.
        return temp.distinctBy { it.organizationId }
    }

    /**
     * Uses the same field decoding as parseCurrentUser without the login-only fields, and copies
     * the relationship flags unchanged.
     */
    fun parseUser(userMainPage: GetMainPageResponse.MainPage, gmPrivateKey: String): User {
        return User(
            userId = userMainPage.id ?: error("id is null"),
            name = userMainPage.name ?: "",
            jobNumber = userMainPage.jobNumber ?: "",
            headship = userMainPage.userPosition ?: "",
            avatar = userMainPage.icon ?: "",
            mobile = userMainPage.mobile?.sm2Decode(gmPrivateKey) ?: "",
            email = userMainPage.email?.sm2Decode(gmPrivateKey) ?: "",
            hireDate = userMainPage.hireDate,
            showDetail = userMainPage.showDetail,
            userState = userMainPage.userState,
            hierarchicalOrganization = userMainPage.hierarchicalMechanism ?: "",
            userType = userMainPage.userType,
            offlinePushType = userMainPage.offlinePushType,
            sendGroupName = userMainPage.sendGroupName,
            remark = userMainPage.remark ?: "",
            isFriend = userMainPage.isFriend,
            hasTogetherGroup = userMainPage.hasTogetherGroup,
            isDisturb = userMainPage.isDisturb,
            specialAttention = userMainPage.specialAttention,
            topMessage = userMainPage.topMessage,
        )
    }

    /**
     * The department is the path's last entry, while parentId is its first, root entry rather than
     * the direct parent. fullName joins every name with "-". partName drops the first and last
     * names: [A,B,C] gives "B", [A,B] gives "", and [A] gives "A". hierarchicalData stores the
     * whole path as JSON.
     */
    suspend fun parseUserDepartments(user: User, decodeResult: List<List<HierarchicalData>>): List<UserDepartment> {
        return withIO {
            // Empty paths are dropped before indexing, so orderNum counts only the kept paths: for
            // [[A,B], [], [C]] the orders are 0 and 1, not 0 and 2.
            decodeResult.filter { it.isNotEmpty() }.mapIndexed { index, list ->
                UserDepartment(
                    userId = user.userId,
                    departmentId = list.last().id,
                    orderNum = index,
                    parentId = list.first().id,
                    name = list.last().name,
                    fullName = list.joinToString("-") { it.name },
                    partName = if (list.size > 1) list.subList(1, list.size - 1).joinToString("-") { it.name } else list[0].name,
                    hierarchicalData = JIMWebServerConverter.jsonDecoder.encodeToString(ListSerializer(HierarchicalData.serializer()), list)
                )
            }
        }
    }

    /**
     * orderNum is simply the organization's position in the given list, so callers control the
     * ordering by the order they pass in.
     */
    fun parseUserOrganizations(user: User, organizations: List<Organization>): List<UserOrganization> {
        return organizations.mapIndexed { index, it ->
            UserOrganization(
                userId = user.userId,
                organizationId = it.organizationId,
                orderNum = index,
            )
        }
    }

    /**
     * Produces one UserSite per login response. The !! on result runs only after the user iid
     * check has passed, so result is non-null there.
     */
    fun parseUserSite(loginResult: List<UserLoginForMultiOrganizationResponse>): List<UserSite> {
        return loginResult.map {
            UserSite(
                siteId = it.siteId ?: error("siteId is null"),
                userId = it.result?.user?.iid ?: error("userId is null"),
                accessToken = it.result!!.accessToken ?: error("accessToken is null")
            )
        }
    }

    /**
     * Throws before building anything if the access token is empty. "expire" holds the save time
     * in milliseconds rather than a computed expiry. The user id is written under both "uuid" and
     * "userId", and the name under both "name" and "userName".
     */
    fun saveUserInfoForWeex(currentUser: CurrentUser) {
        val jsonObject = JSONObject()
        jsonObject.put("token", currentUser.accessToken.takeIf { it.isNotEmpty() } ?: error("accessToken is empty"))
        jsonObject.put("sessionTime", currentUser.sessionTime)
        jsonObject.put("expire", System.currentTimeMillis())
        jsonObject.put("uuid", currentUser.userId)

        jsonObject.put("userId", currentUser.userId)
        jsonObject.put("loginname", currentUser.loginName)
        jsonObject.put("name", currentUser.name)
        jsonObject.put("userName", currentUser.name)
        jsonObject.put("mobile", currentUser.mobile)
        jsonObject.put("email", currentUser.email)
        jsonObject.put("papersnumber", currentUser.identityCard)
        // The authlevel value is always the string "1", whatever the user.
        jsonObject.put("authlevel", "1")
        // The JSON is sent as one string together with a fixed 0.
        ElderoUtils.TransmittingUserInfo(jsonObject.toString(), 0)
    }
}
