package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.user.UCenterContact
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.app.jim.base.data.model.user.UserSiteData
import com.eldero.android.app.jim.base.data.repo.JAGSRepository
import com.eldero.android.app.jim.base.data.repo.addNecessaryPropertyForJPaas
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.user.data.db.UserInfoDao
import com.eldero.android.app.jim.user.data.model.response.AllSpecialAttentionAndNoDisturbResponse
import com.eldero.android.app.jim.user.data.model.response.GetAllUserRemarkAndIconResponse
import com.eldero.android.app.jim.user.data.model.response.GetMainPageResponse
import com.eldero.android.app.jim.user.data.model.response.UserFindSiteResponse
import com.eldero.android.platform.network.utils.scope
import com.eldero.android.platform.network.utils.withIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

/**
 * Repository for the signed-in user and related data: requests go through userService, local rows
 * through userDao, and every call runs under withIO.
 */
object UserRepository {

    /**
     * Created on first use, so merely touching the object triggers no service lookup.
     */
    private val userService: UserSpi by lazy { createUserService() }

    private val userDao: UserInfoDao by lazy { createUserDao() }

    suspend fun deleteUserInfo(): Boolean = withIO {
        userDao.deleteLoginUser()
    }

    suspend fun queryCurrentUserInfoFlow(): Flow<CurrentUser> = withIO {
        userDao.queryCurrentUserFlow()
    }

    suspend fun queryCurrentUserInfo(): CurrentUser? = withIO {
        userDao.queryCurrentUser()
    }

    suspend fun queryUserInfo(userId: String): User? = withIO {
        userDao.queryUser(userId)
    }

    suspend fun queryUserInfoFlow(userId: String): Flow<User>? = withIO {
        userDao.queryUserFlow(userId)
    }

    suspend fun queryUserRemarkAndIcon(userId: String): UserRemarkAndIcon? = withIO {
        userDao.queryUserRemarkAndIcon(userId)
    }

    suspend fun queryCurrentOrganization(): Organization? = withIO {
        val currentUser = userDao.queryCurrentUser()
        // Without a current user there is no organization to look up, so the result is null.
        return@withIO if (currentUser == null) null else userDao.queryOrganization(currentUser.organizationId)
    }

    suspend fun queryUserOrganizations(userId: String): List<Organization> = withIO {
        userDao.queryUserOrganizations(userId)
    }

    /**
     * Applies special attention first and no-disturb second, both to every stored user.
     */
    suspend fun updateSpecialAttentionAndNoDisturbForUser() {
        withIO {
            userDao.updateUserSpecialAttentionForAllUser()
            userDao.updateUserNoDisturbForAllUser()
        }
    }

    suspend fun queryUserDepartmentByOrganization(
        userId: String, organizationId: String
    ): List<UserDepartment> = withIO {
        userDao.queryUserDepartmentByOrganization(userId, organizationId)
    }

    suspend fun requestAllSpecialAttentionAndNoDisturb(accessToken: String): AllSpecialAttentionAndNoDisturbResponse? =
        withIO {
            val response = userService.getAllSpecialAttentionAndNoDisturb(accessToken)
            // Any status error is turned into a RuntimeException carrying its message, so callers
            // see a failure as an exception, not as a null result.
            val isStatusError = response.getStatusError()
            if (isStatusError != null) {
                throw RuntimeException(isStatusError.message)
            }
            response
        }

    suspend fun requestSpecialAttention(accessToken: String, userId: String, specialAttention: Boolean): Boolean =
        withIO {
            val response = userService.specialAttention(accessToken, userId, specialAttention)
            val isStatusError = response.getStatusError()
            if (isStatusError != null) {
                throw RuntimeException(isStatusError.message)
            }
            // The local flag changes only after the server accepts the change; any status error
            // throws before the dao is touched.
            if (specialAttention) {
                userDao.updateUserSpecialAttention(listOf(userId))
            } else {
                userDao.updateUserNoSpecialAttention(listOf(userId))
            }
            true
        }

    suspend fun requestMainPage(
        accessToken: String,
        otherId: String = "",
        groupId: String = ""
    ): GetMainPageResponse? =
        withIO {
            val response = userService.getMainPage(accessToken, otherId, groupId)
            val isStatusError = response.getStatusError()
            if (isStatusError != null) {
                throw RuntimeException(isStatusError.message)
            }
            // The user contained in the response is stored before the response is returned.
            saveUserByMainPage(response.getData()?.userInfo)
            response
        }

    suspend fun requestUCenterGroup(accessToken: String, pid: String): List<UCenterGroup> =
        withIO {
            // The value of this let is dropped, so the call ends in the exception below whatever
            // the session is.
            getPermanentSession()?.let {
                listOf(UCenterGroup())
            }
            throw RuntimeException("获取uCenter群组错误")
        }

    suspend fun requestUCenterContacts(accessToken: String, pid: String): List<UCenterContact> =
        withIO {
            // The list built here is dropped, so the call ends in the exception below whatever the
            // session is.
            getPermanentSession()?.let {
                ArrayList<UCenterContact>().apply {
                    add(UCenterContact())
                }
            }
            throw RuntimeException("获取uCenter联系人错误")
        }

    suspend fun requestGroupNicknameMap(groupId: String, accessToken: String): Map<String, String> =
        withIO {
            val result = HashMap<String, String>()
            val response = userService.getGroupMemberNicknames(accessToken, groupId)
            val isStatusError = response.getStatusError()
            if (isStatusError != null) {
                throw RuntimeException(isStatusError.message)
            }
            val data = response.getData()
            if (data != null) {
                // Names are copied into a new map, so a response without data gives an empty map,
                // not null.
                result.putAll(data.nicknameMap)
            }
            return@withIO result
        }

    suspend fun saveUserByMainPage(userInfo: User?): Boolean {
        return withIO {
            // A missing user counts as success, so callers never fail on an empty main page.
            if (userInfo == null) return@withIO true
            var email = userInfo.email
            var mobile = userInfo.mobile
            var phone = userInfo.phone
            // Contact methods override the top-level fields: type 1 sets mobile, type 2 sets email
            // and type 3 sets phone. When a type repeats, the last entry wins.
            userInfo.contactMethods?.forEach {
                if (it.type == 2) {
                    email = it.value
                }
                if (it.type == 1) {
                    mobile = it.value
                }
                if (it.type == 3) {
                    phone = it.value
                }
            }
            // The stored row is built from fresh values: the fourth argument is always true and
            // the pinyin of the nickname is computed here.
            userDao.insertUser(
                User(
                    userInfo.userId,
                    userInfo.account,
                    userInfo.nickname,
                    true,
                    userInfo.remark,
                    userInfo.defaultDepartmentId,
                    email,
                    mobile ?: userInfo.mobile,
                    phone ?: userInfo.telphone,
                    userInfo.belongCorp,
                    userInfo.avatar,
                    userInfo.otherRemark,
                    userInfo.otherRemarkPinyin,
                    userInfo.signature,
                    PinyinUtil.getPingYin(userInfo.nickname)
                )
            )
            true
        }
    }

    suspend fun requestAllUserRemarkAndIcon(
        accessToken: String, hash: Long
    ): GetAllUserRemarkAndIconResponse? {
        return withIO {
            val response = userService.getAllUserRemarkAndIcon(accessToken, hash)
            val isStatusError = response.getStatusError()
            if (isStatusError != null) {
                throw RuntimeException(isStatusError.message)
            }
            // A null remark list is a no-op that still returns the response.
            saveAllUserRemarkAndIcons(response.getData()?.remarks)
            return@withIO response
        }
    }

    suspend fun queryAllUserRemarkAndIcon(): List<UserRemarkAndIcon> = withIO {
        userDao.queryAllUserRemarkAndIcon()
    }

    suspend fun clear(): Boolean = deleteUserInfo()

    /**
     * The old current flag is cleared before the new row is inserted, so at most one organization
     * stays current.
     */
    suspend fun switchOrganization(organization: Organization) = withIO {
        userDao.clearOrganizationCurrent()
        organization.isCurrent = true
        userDao.insertOrganization(organization)
        userDao.insertUser(organization.toUser())
        true
    }

    suspend fun updateUserName(userName: String): Boolean {
        return withIO {
            userDao.updateUserName(userName)
        }
    }

    suspend fun updateRemark(userId: String, remark: String) = withIO {
        userDao.updateUserRemark(userId, remark)
    }

    suspend fun requestModifyRemark(accessToken: String, userId: String, remark: String?) = withIO {
        val response = userService.modifyRemark(accessToken, ModifyRemarkRequest(userId, remark))
        val isStatusError = response.getStatusError()
        if (isStatusError != null) {
            throw RuntimeException(isStatusError.message)
        }
        // A null remark is sent to the server but leaves the local remark as it is.
        remark?.let {
            userDao.updateUserRemark(userId, remark)
        }
        true
    }

    fun queryUserOrganizationsSync(userId: String, callback: (List<Organization>) -> Unit) {
        // Runs on the IO dispatcher, and the callback is invoked on that same thread.
        scope(Dispatchers.IO) {
            val organizations = userDao.queryUserOrganizations(userId)
            callback.invoke(organizations)
        }
    }

    suspend fun updateUserInfo(gmPrivateKey: String): Boolean {
        return withIO {
            val jsonObject = getVerifyIdCardRequest(gmPrivateKey)
            val verifyIdCardResponse = userService.verifyIdCard(jsonObject)
            val verifyIdCardResponseData = verifyIdCardResponse.getData()
            // Only status 200 with data counts as success, and any other result throws with the
            // server message or a default text. The CurrentUser built here is never stored.
            if (verifyIdCardResponse.getStatusCode() == 200 && verifyIdCardResponseData != null) {
                CurrentUser(
                    userId = verifyIdCardResponseData.userId,
                    accessToken = verifyIdCardResponseData.accessToken
                )
            } else {
                throw RuntimeException(verifyIdCardResponse.getStatusMessage() ?: "校验失败")
            }
            true
        }
    }

    suspend fun findOnlySiteByMobileId(token: String): List<UserSiteData> {
        return withIO {
            val json = JSONObject()
            json.put("token", token)
            addNecessaryPropertyForJPaas(json)
            // Any failure of the request yields an empty site list
            try {
                val response = JAGSRepository.requestJAGS(
                    "jmportalnzjk", "findOnlySiteByMobileId", json.toString(),
                    kClass = UserFindSiteResponse::class
                )
                return@withIO response?.data?.siteList ?: emptyList()
            } catch (e: Exception) {
                return@withIO emptyList()
            }
        }
    }

    suspend fun saveAllUserRemarkAndIcons(userRemarkAndIcons: List<UserRemarkAndIcon>?): Boolean {
        return withIO {
            // A null list counts as success. Each entry is written as a user that holds only its
            // id, remark and icon, with a missing remark stored as an empty string.
            if (userRemarkAndIcons == null) return@withIO true
            userRemarkAndIcons.forEach {
                userDao.insertUser(User(userId = it.userId, remark = it.remark ?: "", icon = it.icon))
            }
            true
        }
    }

    suspend fun updateUserRemarkAndIconsForUser(): Unit = withIO {
        userDao.updateUserIconForAllUser()
        userDao.updateUserRemarkForAllUser()
    }

    suspend fun updateUserOrganizations() {
        withIO {
            val currentUser = userDao.queryCurrentUser()
            // Organizations come from the GM service when userSpi reports GM and a current user
            // exists; otherwise they are built from the UC cache, and every entry is mapped with
            // toOrganization(false).
            val organizations = if (userSpi().hasUserGM() && currentUser != null) {
                queryUserOrganizationsForGM(currentUser.accessToken)
            } else {
                ArrayList<Organization>().apply {
                    val organizationsCache = queryUserOrganizationsForUC()
                    organizationsCache.forEach {
                        add(it.toOrganization(false))
                    }
                }
            }

            // An empty result leaves the stored organizations untouched, so a failed or empty
            // fetch never wipes local rows.
            if (organizations.isNotEmpty()) {
                organizations.forEach {
                    // Keeps the stored current flag. Fresh entries never carry isCurrent, and
                    // without this step a refresh would lose the selected organization.
                    val organizationCache = userDao.queryOrganization(it.oId, it.anotherOId)
                    if (organizationCache != null && organizationCache.isCurrent) {
                        it.isCurrent = true
                    }
                }

                val userOrganizations = withIO {
                    // With no current user this looks up an empty userId.
                    userDao.queryUserOrganizations(currentUser?.userId ?: "") ?: listOf()
                }
                val mutableList = userOrganizations.toMutableList()
                // Stored rows equal to a fetched one are dropped from the carry-over list, leaving
                // only rows the fetch lacked. For example, 3 fetched and 5 stored with 2 shared
                // gives 6 rows to write.
                mutableList.removeAll(organizations)
                organizations.addAll(mutableList)
                // Every organization, fetched or carried over, is written back together with the
                // user built from it.
                organizations.forEach {
                    userDao.insertOrganization(it)
                    userDao.insertUser(it.toUser())
                }
            }
        }
    }

}
