/*
 * Implements the user-facing service for the rest of the app: login state, the cached current user
 * and organization, user remarks and icons, and the special-attention and no-disturb id sets. Most
 * reads and writes go straight to the UserPrefs fields, while network and database work goes
 * through UserRepository and LoginRepository. After those sets or the remark data change, the
 * affected chat message rows are rewritten through MessageSpi, along with contacts and groups.
 * Peer services are looked up lazily through ARouter. Every callback-style method runs its work in
 * a coroutine and invokes the callback on Dispatchers.Main.
 */
package com.eldero.android.app.jim.user.spi

import android.content.Context
import androidx.lifecycle.LiveData
import com.alibaba.fastjson.JSONArray
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.ws.AccountStatus
import com.eldero.android.app.jim.base.data.model.user.UCenterContact
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.app.jim.base.data.model.user.UserSiteData
import com.eldero.android.app.jim.base.spi.AttendanceSpi
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.MainSpi
import com.eldero.android.app.jim.base.spi.MessageSpi
import com.eldero.android.app.jim.base.spi.PushSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.user.data.repo.LoginRepository
import com.eldero.android.app.jim.user.data.repo.ParseUtil
import com.eldero.android.app.jim.user.data.repo.UserRepository
import com.eldero.android.app.jim.user.internal.UserPrefs
import com.eldero.android.app.jim.user.ui.card.BusinessCardActivity
import com.eldero.android.app.jim.user.ui.login.freshTokens
import com.eldero.android.app.jim.user.ui.profile.UserProfileActivity
import com.eldero.android.app.jim.utils.BadgeNumberUtils
import com.eldero.android.app.jim.utils.SPUtils
import com.eldero.android.app.router.api.ARouter
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.platform.network.utils.scope
import com.eldero.android.platform.network.utils.scopeNet
import com.eldero.android.sdk.analytics.AnalyticsAgent
import com.eldero.android.sdk.analytics.config.UserSex
import com.xiaomi.mipush.sdk.MiPushClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Delegates UserSpi calls to UserRepository, LoginRepository and UserPrefs. Several methods do the
 * same refresh steps in a different mix (cache user, organization, site id, logged-in flag,
 * ownerIcon), so compare them before changing one.
 */
@ServiceAnno(UserSpi::class)
class UserService : UserSpi {
    /**
     * Each peer service is looked up through ARouter on first access and may be null, so every use
     * below goes through ?. or an early ?: return.
     */
    private val messageService by lazy { ARouter.navigation<MessageSpi>() }

    private val mainService by lazy { ARouter.navigation<MainSpi>() }

    private val pushService by lazy { ARouter.navigation<PushSpi>() }

    private val groupService by lazy { ARouter.navigation<GroupSpi>() }

    private val imService by lazy { ARouter.navigation<IMSpi>() }

    private val configService by lazy { ARouter.navigation<ConfigSpi>() }

    private val attendanceService by lazy { ARouter.navigation<AttendanceSpi>() }

    //======================================私有方法开始======================================

    /**
     * 更新[ChatMessage]的特别关注和免打扰
     */
    private suspend fun updateSpecialAttentionAndNoDisturbForChatMessage() {
        // With no message service or no stored chat messages, nothing is updated and the method
        // just returns.
        val ms = messageService ?: return

        val chatMessages = ms.getChatMessages() ?: return

        // These sets are read once here, so the caller must have written the new sets into
        // UserPrefs before calling, as getAllSpecialAttentionAndNoDisturb does in steps 1 to 3.
        val specialAttentionUserIds = UserPrefs.specialAttentionUserIds
        val noDisturbGroupIds = UserPrefs.noDisturbGroupIds
        val noDisturbUserIds = UserPrefs.noDisturbUserIds

        chatMessages
            .filter {
                // Only types 1 and 2 are rewritten. Type 1 rows are matched by groupId against the
                // group set, and type 2 rows are matched by id against the user sets.
                it.chatType == 1 || it.chatType == 2
            }
            .forEach {
                val isSpecialAttention = specialAttentionUserIds.contains(it.id)
                val isNoDisturbGroup = noDisturbGroupIds.contains(it.groupId)
                val isNoDisturbUser = noDisturbUserIds.contains(it.id)

                // Relation example: a type 2 row whose id is in the special set becomes 2, even if
                // it was 3. A row that is not special keeps 3 if it had it. Anything else becomes
                // 0, so a type 1 row with relation 2 drops to 0. Every filtered row is written
                // back, even when nothing changed.
                messageService?.updateChatMessage(
                    it.copy(
                        relation = if (it.chatType == 2 && isSpecialAttention) 2 else if (it.relation == 3) 3 else 0,
                        noDisturb = if (
                            (it.chatType == 1 && isNoDisturbGroup) ||
                            (it.chatType == 2 && isNoDisturbUser)
                        ) 1 else 0
                    )
                )
            }
    }

    //======================================私有方法结束======================================

    //======================================公有方法开始======================================

    override suspend fun checkUserStatus(): AccountStatus {
        // With no stored user, INVALID is returned without any network request.
        val user = UserRepository.queryCurrentUserInfo() ?: return AccountStatus.INVALID

        return LoginRepository.requestUserStatus(user.accessToken).status
    }

    override suspend fun deleteUserInfo() {
        // The UserPrefs fields are reset only when the repository clear reports success; otherwise
        // the login flag, cached user and id sets stay as they were.
        if (UserRepository.clear()) {
            UserPrefs.hasUserLoggedIn = false

            UserPrefs.cacheUserInfo = null

            UserPrefs.currentOrganization = null

            // Zeroing both hashes makes the next remark/icon request send 0 instead of the last
            // stored hash.
            UserPrefs.hashForAllUserRemarkAndIcon = 0

            UserPrefs.hashForAllGroupNameAndIcon = 0

            UserPrefs.specialAttentionUserIds = hashSetOf()
            UserPrefs.noDisturbGroupIds = hashSetOf()
            UserPrefs.noDisturbUserIds = hashSetOf()

            // postValue hands the value to LiveData observers later on the main thread, not
            // synchronously.
            UserPrefs.currentSiteIdObservable.postValue(AppConfig.defaultSiteId)
        }
    }

    override suspend fun findOnlySiteByMobileId(token: String): List<UserSiteData> =
        UserRepository.findOnlySiteByMobileId(token)

    override fun freshToken() {
        freshTokens()
    }

    override val agreedUserAgreementAndPrivacyPolicy: Boolean get() = UserPrefs.agreedUserAgreementAndPrivacyPolicy

    override suspend fun getAllSpecialAttentionAndNoDisturb(accessToken: String): Boolean {
        // Any exception from this request propagates before any set is touched, so the old sets
        // survive a failed request.
        val data = UserRepository.requestAllSpecialAttentionAndNoDisturb(accessToken)

        val groupIds = data.groupIds
        // An empty list yields emptyList(), which is the same result plain map would give.
        val userIds = data.userIds.takeIf { it.isNotEmpty() }?.map { it.userId } ?: emptyList()
        val newAttentionUserIds = data.attentionUserIds.takeIf { it.isNotEmpty() }?.map { it.userId } ?: emptyList()

        //1.保存免打扰的群id列表
        UserPrefs.noDisturbGroupIds.apply {
            // The existing set objects are cleared and refilled in place rather than replaced with
            // new sets.
            clear()
            addAll(groupIds)
        }

        //2.保存免打扰的userId列表
        UserPrefs.noDisturbUserIds.apply {
            clear()
            addAll(userIds)
        }

        //3.保存特别关注的userId列表
        UserPrefs.specialAttentionUserIds.apply {
            clear()
            addAll(newAttentionUserIds)
        }

        //4.有关特别关注和免打扰的userId, 更新与之相关的消息
        updateSpecialAttentionAndNoDisturbForChatMessage()

        //5.有关特别关注和免打扰的userId, 更新到联系人
        UserRepository.updateSpecialAttentionAndNoDisturbForUser()

        //6.有关特别关注和免打扰的群id, 更新到群
        groupService?.updateSpecialAttentionAndNoDisturbForGroup()

        // Always true once every step finishes; failures show up only as exceptions.
        return true
    }

    override suspend fun getAllUserRemarkAndIcon(accessToken: String): Boolean {
        // The last stored hash goes with the request, so the server response can say no refresh is
        // needed.
        val result = UserRepository.requestAllUserRemarkAndIcon(accessToken, UserPrefs.hashForAllUserRemarkAndIcon)
        // With no refresh needed, nothing is saved and success is reported at once.
        if (!result.needRefresh()) return true

        val list = mutableListOf<UserRemarkAndIcon>()

        result.data?.forEach { entry ->
            val key = entry.key
            // Entries with a null value are skipped, so the saved list can be shorter than the
            // response map.
            val value = entry.value ?: return@forEach

            // The icon is built by string concatenation, for example a domain "d/" and an icon
            // "a.png" give "d/a.png".
            list.add(
                UserRemarkAndIcon(
                    key, value.remark, value.realName,
                    icon = result.domain + value.icon
                )
            )
        }

        val saveResult = UserRepository.saveAllUserRemarkAndIcons(list)

        // The new hash is stored only after a successful save, so a failed save leaves the old
        // hash and the full list is fetched again next time.
        if (saveResult) {
            UserPrefs.hashForAllUserRemarkAndIcon = result.hash

            // Runs only after a successful save, so contacts are updated from the newly saved
            // remark/icon data.
            UserRepository.updateUserRemarkAndIconsForUser()
        }

        return saveResult
    }

    override val cachedCurrentUserInfo: CurrentUser? get() = UserPrefs.cacheUserInfo

    override val currentOrganization: Organization?
        get() = UserPrefs.currentOrganization

    override val currentSiteIdObservable: LiveData<String> get() = UserPrefs.currentSiteIdObservable

    override var hasUserLoggedIn: Boolean
        get() = UserPrefs.hasUserLoggedIn
        set(value) {
            UserPrefs.hasUserLoggedIn = value
        }

    override var hashForAllGroupNameAndIcon: Long
        get() = UserPrefs.hashForAllGroupNameAndIcon
        set(value) {
            UserPrefs.hashForAllGroupNameAndIcon = value
        }

    override var lastTimeOfLoginOrRefreshToken: Long
        get() = UserPrefs.lastTimeOfLoginOrRefreshToken
        set(value) {
            UserPrefs.lastTimeOfLoginOrRefreshToken = value
        }

    override val noDisturbGroupIds: HashSet<String> get() = UserPrefs.noDisturbGroupIds

    override val noDisturbUserIds: HashSet<String> get() = UserPrefs.noDisturbUserIds

    override suspend fun getMainPage(accessToken: String, groupId: String,): User? {
        // A missing mainPage returns null and saves nothing.
        val mainPage = UserRepository.requestMainPage(accessToken, groupId = groupId).mainPage ?: return null

        val user = ParseUtil.parseUser(mainPage, AppConfig.defaultMessageDecryptKey)

        UserRepository.saveUserByMainPage(user)

        return user
    }

    override suspend fun getOtherSideUserInfo(accessToken: String, otherId: String, groupId: String): User? {
        // Same request as getMainPage plus the other user's id; a missing mainPage returns null
        // before anything is saved or updated.
        val mainPage = UserRepository.requestMainPage(accessToken, otherId, groupId).mainPage ?: return null

        //1.用户主页数据
        val user = ParseUtil.parseUser(mainPage, AppConfig.defaultMessageDecryptKey)

        UserRepository.saveUserByMainPage(user)

        //2.更新聊天消息数据
        val ms = messageService ?: return user

        // Only an existing chat row for otherId is updated; no row is created.
        ms.queryChatMessageByIid(otherId)?.let {
            ms.updateChatMessage(
                it.copy(
                    icon = user.avatar,
                    name = user.name,
                    remark = user.remark,
                    relation = if (user.isSpecialAttention()) 2 else if (user.isBlackList()) 3 else 0,
                    noDisturb = user.isDisturb
                )
            )
        }

        //3.返回用户主页数据
        return user
    }

    /**
     * Falls back to the configured default site while no user is cached.
     */
    override val siteId: String get() = UserPrefs.cacheUserInfo?.siteId ?: AppConfig.defaultSiteId

    override val siteName: String get() = UserPrefs.cacheUserInfo?.siteName ?: AppConfig.defaultSiteName

    override val specialAttentionUserIds: HashSet<String> get() = UserPrefs.specialAttentionUserIds

    /**
     * Returns an empty string, not null, when no user is cached; the same holds for userName.
     */
    override val userId: String get() = UserPrefs.cacheUserInfo?.userId ?: ""

    override val userName: String get() = UserPrefs.cacheUserInfo?.name ?: ""

    /**
     * [userId]->用户id
     *
     * 免打扰用户id
     * */
    override fun getUserNoDisturb(userId: String): Boolean = UserPrefs.noDisturbUserIds.contains(userId)

    override suspend fun getUserRemarkAndIcon(userId: String): UserRemarkAndIcon? = UserRepository.queryUserRemarkAndIcon(userId)

    /**
     * Returns at once despite the name; the query runs inside scope and the callback later
     * receives the result on Dispatchers.Main, or null if nothing is stored.
     */
    override fun getUserRemarkAndIconSync(userId: String, callback: (data: UserRemarkAndIcon?) -> Unit) {
        scope {
            val userRemark = UserRepository.queryUserRemarkAndIcon(userId)

            withContext(Dispatchers.Main) {
                callback.invoke(userRemark)
            }
        }
    }

    /**
     * Each id in data is looked up in turn, and ids with no stored entry are left out. The
     * callback list keeps input order but can be shorter than data.
     */
    override fun getUserRemarkListSync(
        data: JSONArray,
        callback: (data: List<UserRemarkAndIcon>) -> Unit
    ) {
        scope {
            val remarkList = mutableListOf<UserRemarkAndIcon>()

            data.toJavaList(String::class.java).forEach {
                UserRepository.queryUserRemarkAndIcon(it)?.let { r ->
                    remarkList.add(r)
                }
            }

            withContext(Dispatchers.Main) {
                callback.invoke(remarkList)
            }
        }
    }

    /**
     * Unlike the other properties here, the site list is held only in this instance and not in
     * UserPrefs.
     */
    private var _userSiteDates: MutableList<UserSiteData> = mutableListOf()
    override var userSiteDates: MutableList<UserSiteData>
        get() = _userSiteDates
        set(value) {
            _userSiteDates = value
        }

    /**
     * [userId]->用户id
     *
     * 特别关注用户id
     * */
    override fun getUserSpecialAttention(userId: String): Boolean {
        return UserPrefs.specialAttentionUserIds.contains(userId)
    }

    /**
     * Attendance work is stopped before the coroutine starts; the rest runs inside scopeNet and
     * finishes after this method returns.
     */
    override fun onLogout(context: Context) {
        // 极速打卡停止，用户的打卡配置清除（下次登录重新获取）
        attendanceService?.stopTask()
        attendanceService?.resetConfig()
        scopeNet {
            // Runs before deleteUserInfo, so the user id for push, analytics and the web socket is
            // read while the stored user is still there. With no stored user these calls are
            // skipped, but the cleanup below still runs.
            UserRepository.queryCurrentUserInfo()?.let { user ->
                MiPushClient.unsetAlias(context, user.userId, null)
                pushService?.sendTokenForUnregister(user.userId)
                AnalyticsAgent.sharedInstance()?.setUserProfile(user.userId, -1, UserSex.UNKNOWN)
                imService?.disconnectWebSocket(user.userId)
            }

            deleteUserInfo()

            // Cleared after deleteUserInfo because that method does not remove ownerIcon.
            SPUtils.init().remove("ownerIcon")

            messageService?.onLogout()

            mainService?.backToMainPage(context)

            // Resets the launcher badge count to 0 as the final step.
            BadgeNumberUtils.from(context).setBadgeNumber(0)
        }
    }

    override suspend fun queryAllUserRemarkAndIcon(): List<UserRemarkAndIcon> =
        UserRepository.queryAllUserRemarkAndIcon()

    override fun queryAllUserRemarkAndIconSync(callback: (data: List<UserRemarkAndIcon>) -> Unit) {
        scope {
            val result = UserRepository.queryAllUserRemarkAndIcon()

            withContext(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    override suspend fun queryCurrentUserInfo(): CurrentUser? {
        // The cached user wins, and the repository is read only when no user is cached. With
        // neither, null is returned and no UserPrefs field changes.
        val user = UserPrefs.cacheUserInfo ?: UserRepository.queryCurrentUserInfo() ?: return null

        UserPrefs.cacheUserInfo = user

        // Even on a cache hit, the organization and logged-in flag are refreshed each call.
        UserPrefs.currentOrganization = UserRepository.queryCurrentOrganization()

        UserPrefs.hasUserLoggedIn = true

        return user
    }

    override suspend fun queryCurrentUserInfoFlow(): Flow<CurrentUser?> =
        UserRepository.queryCurrentUserInfoFlow()

    override fun queryCurrentUserInfoSync(callback: (user: CurrentUser?) -> Unit) {
        scope {
            val user = UserRepository.queryCurrentUserInfo()

            withContext(Dispatchers.Main) {
                callback.invoke(user)
            }
        }
    }

    override suspend fun queryUserDepartmentByOrganization(
        userId: String,
        organizationId: String
    ): List<UserDepartment> =
        UserRepository.queryUserDepartmentByOrganization(userId, organizationId)

    override suspend fun queryUserInfo(userId: String): User? =
        UserRepository.queryUserInfo(userId)

    override suspend fun queryUserInfoFlow(userId: String): Flow<User?> =
        UserRepository.queryUserInfoFlow(userId)

    override suspend fun queryUserOrganizations(userId: String): List<Organization> =
        UserRepository.queryUserOrganizations(userId)

    override fun queryUserOrganizationsSync(userId: String, callback: (organizations: List<Organization>) -> Unit) {
        UserRepository.queryUserOrganizationsSync(userId, callback)
    }

    override suspend fun refreshCacheUserInfo() {
        // Always reads the repository and ignores the cache; with no stored user nothing changes.
        val user = UserRepository.queryCurrentUserInfo() ?: return

        //组织机构，现在只保存一个
        val organizations = UserRepository.queryUserOrganizations(user.userId)

        UserPrefs.cacheUserInfo = user

        // An empty or null list falls back to a null organization and the default site id.
        UserPrefs.currentOrganization = organizations?.firstOrNull()

        UserPrefs.currentSiteIdObservable.postValue(organizations?.firstOrNull()?.siteId ?: AppConfig.defaultSiteId)

        UserPrefs.hasUserLoggedIn = true

        // The current avatar is stored under ownerIcon, the key that onLogout and
        // switchOrganization remove.
        SPUtils.init().putString("ownerIcon", user.avatar)
    }

    /**
     * Differs from refreshCacheUserInfo: it also saves for Weex and takes the organization from
     * queryCurrentOrganization, but does not post a site id.
     */
    override suspend fun refreshUserInfo(): Boolean {
        val user = UserRepository.queryCurrentUserInfo() ?: return false

        UserPrefs.cacheUserInfo = user

        ParseUtil.saveUserInfoForWeex(user)

        UserPrefs.currentOrganization = UserRepository.queryCurrentOrganization()

        UserPrefs.hasUserLoggedIn = true

        SPUtils.init().putString("ownerIcon", user.avatar)

        return true
    }

    override fun refreshUserInfoSync(callback: (Boolean) -> Unit) {
        scope {
            val result = refreshUserInfo()

            withContext(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    override suspend fun requestAllUserRemarkAndIcon(accessToken: String): List<UserRemarkAndIcon> {
        // Same flow as getAllUserRemarkAndIcon, except this method returns the list itself.
        val result = UserRepository.requestAllUserRemarkAndIcon(accessToken, UserPrefs.hashForAllUserRemarkAndIcon)

        // With no refresh needed, the locally stored list is returned instead.
        if (!result.needRefresh()) return UserRepository.queryAllUserRemarkAndIcon()

        val data = mutableListOf<UserRemarkAndIcon>()

        result.data?.forEach { entry ->
            val key = entry.key
            val value = entry.value ?: return@forEach

            data.add(
                UserRemarkAndIcon(
                    key, value.remark, value.realName,
                    icon = result.domain + value.icon
                )
            )
        }

        val saveResult = UserRepository.saveAllUserRemarkAndIcons(data)

        if (saveResult) {
            UserPrefs.hashForAllUserRemarkAndIcon = result.hash

            UserRepository.updateUserRemarkAndIconsForUser()
        }

        // The downloaded list is returned even when the save failed, so the caller cannot tell the
        // two cases apart.
        return data
    }

    override suspend fun requestGroupNicknameMap(
        groupId: String,
        accessToken: String,
    ): Map<String, String> = UserRepository.requestGroupNicknameMap(groupId, accessToken)

    override suspend fun requestUCenterContacts(accessToken: String, pid: String): List<UCenterContact> =
        UserRepository.requestUCenterContacts(accessToken, pid)

    override suspend fun requestUCenterGroup(accessToken: String, pid: String): List<UCenterGroup> =
        UserRepository.requestUCenterGroup(accessToken, pid)

    override fun resetConfig() {
        // Zeroing both hashes makes the next remark/icon and group name/icon requests send 0
        // instead of a stored hash.
        UserPrefs.hashForAllGroupNameAndIcon = 0

        UserPrefs.hashForAllUserRemarkAndIcon = 0
    }

    override fun saveUserInfoForWeex(userInfo: CurrentUser) {
        ParseUtil.saveUserInfoForWeex(userInfo)
    }

    override fun setAgreedUserAgreementAndPrivacyPolicy(value: Boolean) {
        UserPrefs.agreedUserAgreementAndPrivacyPolicy = value
    }

    /**
     * [iid] -> 用户id或群id
     *
     * [noDisturb] -> true 免打扰；false 消息提醒
     * */
    override fun setUserNoDisturb(iid: String, noDisturb: Boolean) {
        // Only the in-memory id sets change; chat messages, contacts and groups are not rewritten
        // here.
        if (noDisturb) {
            UserPrefs.noDisturbUserIds.add(iid)
            UserPrefs.noDisturbGroupIds.add(iid)
        } else {
            UserPrefs.noDisturbUserIds.remove(iid)
            UserPrefs.noDisturbGroupIds.remove(iid)
        }
    }



    /**
     * [userId]->用户id
     *
     * [specialAttention] -> true 特别关注；false 取消特别关注
     * */
    override fun setUserSpecialAttention(userId: String, specialAttention: Boolean) {
        // Only the id set changes; chat rows pick this up the next time
        // updateSpecialAttentionAndNoDisturbForChatMessage runs.
        if (specialAttention) {
            UserPrefs.specialAttentionUserIds.add(userId)
        } else {
            UserPrefs.specialAttentionUserIds.remove(userId)
        }
    }

    override fun startBusinessCardActivity(context: Context, userId: String, userName: String, userAvatar: String, chatType: ChatType) {
        BusinessCardActivity.start(context, userId, userName, userAvatar, chatType)
    }

    override fun startUserProfileActivity(context: Context, userId: String, groupId: String) {
        UserProfileActivity.start(context, userId, groupId)
    }

    override suspend fun switchOrganization(organization: Organization): Boolean {
        val result = UserRepository.switchOrganization(organization)
        // A failed switch returns false and leaves every UserPrefs field as it was.
        if (!result) return result

        // The cache is reread after the switch, so it holds whatever the repository now returns,
        // null included.
        UserPrefs.cacheUserInfo = UserRepository.queryCurrentUserInfo()

        UserPrefs.currentOrganization = organization

        UserPrefs.currentSiteIdObservable.postValue(organization.siteId)

        UserPrefs.hasUserLoggedIn = true

        // Removes the avatar instead of storing a new one; refreshCacheUserInfo or refreshUserInfo
        // writes it again.
        SPUtils.init().remove("ownerIcon")

        return result
    }

    override fun switchOrganizationSync(organization: Organization, callback: (Boolean) -> Unit) {
        scope {
            val result = switchOrganization(organization)

            withContext(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    override suspend fun updateToken(): Boolean {
        val user = UserRepository.queryCurrentUserInfo() ?: return false

        val tokenUpdated = LoginRepository.requestUpdateToken(user.accessToken, user.siteId)

        // Tokens are refreshed even when the update request failed
        val tokensRefreshed = LoginRepository.freshTokens() == "true"

        // True only when the update request succeeded and freshTokens returned the exact string
        // "true".
        val result = tokenUpdated && tokensRefreshed

        return result
    }

    override suspend fun updateUserInfo(): Boolean {
        val result = UserRepository.updateUserInfo(AppConfig.defaultMessageDecryptKey)

        // The refresh runs only after a successful update; its own result is ignored, so the
        // return value reflects the update alone.
        if (result) {
            refreshUserInfo()
        }

        return result
    }

    override fun updateUserInfoSync(callback: (Boolean) -> Unit) {
        scope {
            val result = updateUserInfo()

            withContext(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    override fun updateUserName(userName: String, callback: (result: Boolean) -> Unit) {
        scope {
            val result = UserRepository.updateUserName(userName)

            withContext(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }

    override fun updateUserOrganizations() {
        scope {
            // The organizations query result is not used here. With no current user, the query
            // gets an empty id.
            val user = UserRepository.queryCurrentUserInfo()

            UserRepository.queryUserOrganizations(user?.userId ?: "")
        }
    }

    override suspend fun updateUserRemarkAndIconsForChatMessage() {
        val ms = messageService ?: return

        val chatMessages = ms.getChatMessages() ?: return

        chatMessages
            .filter {
                // Rows with a null or empty id are skipped before any lookup.
                !it.id.isNullOrEmpty()
            }
            .forEach {
                // Rows with no stored remark/icon entry are left unchanged.
                val userRemarkAndIcon = UserRepository.queryUserRemarkAndIcon(it.id ?: "") ?: return@forEach

                // The name field takes realName rather than remark; remark is written to its own
                // field.
                messageService?.updateChatMessage(
                    it.copy(
                        name = userRemarkAndIcon.realName,
                        icon = userRemarkAndIcon.icon,
                        remark = userRemarkAndIcon.remark,
                    )
                )
            }
    }

    //======================================公有方法结束======================================
}
