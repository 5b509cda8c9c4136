/*
 * User and organization contract extending LoginSpi. It covers site lookup, user-center contacts
 * and groups, remarks and icons, special-attention and no-disturb flags, the current user and
 * organization, and launching profile screens. Many lookups come in up to three shapes: a suspend
 * function, a callback variant suffixed Sync, and a Flow for observing changes. Every
 * request-prefixed call takes an accessToken and no query-prefixed call does. Current values such
 * as cachedCurrentUserInfo and currentOrganization are read as properties without suspending.
 */
package com.eldero.android.app.jim.base.spi

import android.content.Context
import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSONArray
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.user.UCenterContact
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.app.jim.base.data.model.user.UserSiteData
import kotlinx.coroutines.flow.Flow

/**
 * 用户服务
 */
interface UserSpi : LoginSpi {
    suspend fun findOnlySiteByMobileId(token: String): List<UserSiteData>

    // 是否同意《用户协议和隐私政策》
    fun setAgreedUserAgreementAndPrivacyPolicy(b: Boolean)

    // 重置配置
    fun resetConfig()


    // region 用户信息相关
    suspend fun deleteUserInfo()

    suspend fun refreshCacheUserInfo()

    /**
     * pid defaults to the string "0" here and in requestUCenterGroup, so callers pass it only to
     * ask under another value.
     */
    suspend fun requestUCenterContacts(accessToken: String, pid: String = "0"): List<UCenterContact>

    suspend fun requestUCenterGroup(accessToken: String, pid: String = "0"): List<UCenterGroup>

    /**
     * Unlike requestAllUserRemarkAndIcon, which returns the list, this call gives callers only a
     * Boolean.
     */
    suspend fun getAllUserRemarkAndIcon(accessToken: String): Boolean

    suspend fun requestAllUserRemarkAndIcon(accessToken: String): List<UserRemarkAndIcon>

    suspend fun queryAllUserRemarkAndIcon(): List<UserRemarkAndIcon>

    fun queryAllUserRemarkAndIconSync(callback: (List<UserRemarkAndIcon>) -> Unit)

    fun getUserRemarkListSync(array: JSONArray, callback: (List<UserRemarkAndIcon>) -> Unit)

    suspend fun getAllSpecialAttentionAndNoDisturb(accessToken: String): Boolean

    /**
     * The map values are nullable, so callers must allow a key whose value is null.
     */
    suspend fun requestGroupNicknameMap(groupId: String, accessToken: String): Map<String, String?>

    fun getUserRemarkAndIconSync(userId: String, callback: (UserRemarkAndIcon?) -> Unit)

    suspend fun getUserRemarkAndIcon(userId: String): UserRemarkAndIcon?

    fun getUserSpecialAttention(userId: String): Boolean

    /**
     * The setter takes iid while getUserSpecialAttention takes userId, and the no-disturb pair
     * below splits the same way.
     */
    fun setUserSpecialAttention(iid: String, boolean: Boolean)

    fun getUserNoDisturb(userId: String): Boolean

    fun setUserNoDisturb(iid: String, boolean: Boolean)

    /**
     * This property is nullable and read without suspending, while queryCurrentUserInfo is the
     * suspend way to get the same type.
     */
    val cachedCurrentUserInfo: CurrentUser?

    fun queryCurrentUserInfoSync(callback: (CurrentUser?) -> Unit)

    suspend fun queryCurrentUserInfo(): CurrentUser?

    suspend fun queryCurrentUserInfoFlow(): Flow<CurrentUser?>

    suspend fun queryUserInfo(userId: String): User?

    suspend fun queryUserInfoFlow(userId: String): Flow<User?>

    suspend fun queryUserOrganizations(userId: String): List<Organization>

    fun queryUserOrganizationsSync(userId: String, callback: (List<Organization>) -> Unit)

    /**
     * Null until the user's organization is loaded, as for cachedCurrentUserInfo.
     */
    val currentOrganization: Organization?

    suspend fun queryUserDepartmentByOrganization(userId: String, organizationId: String): List<UserDepartment>

    /**
     * The suspend form and switchOrganizationSync both report the outcome as a Boolean.
     */
    suspend fun switchOrganization(organization: Organization): Boolean

    fun switchOrganizationSync(organization: Organization, callback: (Boolean) -> Unit)

    // 从服务器拉取当前选中的机构下的所有部门及人员，以及当前用户在机构下对应部门的信息
    // 如果拉取信息成功，则刷新数据库内有的相关信息数据，并且返回 true，否则返回 false
    suspend fun refreshUserInfo(): Boolean

    // 更新数据库用户信息
    suspend fun updateUserInfo(): Boolean

    /**
     * These are the callback forms of refreshUserInfo and updateUserInfo, and they deliver the
     * same Boolean.
     */
    fun refreshUserInfoSync(callback: (Boolean) -> Unit)

    fun updateUserInfoSync(callback: (Boolean) -> Unit)

    /**
     * It returns nothing and takes no callback, so callers have no way to wait for it to finish.
     */
    fun updateUserOrganizations()

    // 更新数据库用户名称
    fun updateUserName(userName: String, callback: (Boolean) -> Unit)

    suspend fun getMainPage(accessToken: String, groupId: String = ""): User?

    suspend fun getOtherSideUserInfo(accessToken: String, otherId: String, groupId: String = ""): User?

    fun startUserProfileActivity(context: Context, id: String = "", name: String = "")

    /**
     * The override keyword means this redeclares the LoginSpi member, so a caller holding only a
     * LoginSpi reaches the same implementation.
     */
    override fun startBusinessCardActivity(context: Context, userId: String, userName: String, userAvatar: String, chatType: ChatType)
    // endregion

    /**
     * 用户信息相关 Getter 和 Setter
     */
    val userId: String

    val userName: String

    val siteId: String

    val siteName: String

    /**
     * As a var holding a MutableList, it can be replaced whole or changed in place by any holder.
     */
    var userSiteDates: MutableList<UserSiteData>

    val agreedUserAgreementAndPrivacyPolicy: Boolean

    var hashForAllGroupNameAndIcon: Long

    /**
     * This is read-only LiveData, unlike the MutableLiveData counters in MessageSpi and
     * WorkbenchSpi.
     */
    val currentSiteIdObservable: LiveData<String>

    /**
     * This and the next two sets are declared as HashSet, a mutable type, so holders can change
     * them directly besides using the declared setters.
     */
    val specialAttentionUserIds: HashSet<String>

    val noDisturbUserIds: HashSet<String>

    val noDisturbGroupIds: HashSet<String>

}
