/*
 * Runs the login network calls and stores their outcome. loginByToken fetches one login result per
 * organization. saveLoginData combines those results with the user's main page and a private key,
 * writes everything through userDao, and caches the user in UserPrefs only when that write
 * succeeds. requestUpdateToken later renews the current user's token for one site.
 * requestUserStatus and freshTokens query account and login-token state.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.app.AppSettings
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.HierarchicalData
import com.eldero.android.app.jim.base.data.model.db.user.UserSite
import com.eldero.android.app.jim.base.data.repo.JAGSRepository
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.user.data.api.LoginApi
import com.eldero.android.app.jim.user.data.model.response.GetMainPageResponse
import com.eldero.android.app.jim.user.data.model.response.UserLoginForMultiOrganizationResponse
import com.eldero.android.app.jim.user.data.model.response.UserLoginResponse
import com.eldero.android.app.jim.user.data.model.response.UserStatusResponse
import com.eldero.android.app.jim.user.internal.UserPrefs
import com.eldero.android.app.jim.user.ui.login.getToken
import com.eldero.android.app.jim.utils.SPUtils
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.encrypt_gm.sm2Decode
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO
import kotlinx.serialization.builtins.ListSerializer
import org.json.JSONObject

/**
 * 登录相关的请求与登录数据的保存：
 * 账号密码先经 JAGS 登录服务（yhzx/authenticate）换得 tokenId，再以 tokenId 登录 jim-web-server
 * （每个可登录的单位一条结果），登录成功后保存用户、单位、科室、站点与当前用户。
 */
object LoginRepository {

    private const val TAG = "LoginRepository"

    /**
     * Looked up once, on first use. It may be null, which is why mobileId below has a fallback.
     */
    private val configService by lazy { service(ConfigSpi::class) }

    /**
     * 以登录页保存的账号密码（SPUtils 的 username、password）登录。
     * 账号密码错误时返回空列表，失败原因已存入 SPUtils 的 loginErrorMsg。
     */
    suspend fun loginByToken(): List<UserLoginForMultiOrganizationResponse> = withIO {
        val tokenId = getToken()
        // With no token, no request is made and the caller gets an empty list, the same shape as a
        // failed login.
        if (tokenId.isEmpty()) {
            return@withIO emptyList()
        }
        requestPost<List<UserLoginForMultiOrganizationResponse>>(LoginApi.LOGIN_FOR_MULTI_ORGANIZATION_URL) {
            param("tokenId", tokenId)
            // Falls back to AppConfig.defaultMobileId when the config service is missing or
            // returns no mobileId.
            param("mobileId", configService?.mobileId ?: AppConfig.defaultMobileId)
            param("clientType", AppConfig.CLIENT_TYPE)
        }.await()
    }

    /**
     * 保存登录数据：用户、当前用户（登录的单位为层级机构中的第一个单位）、用户的单位和科室、各站点的凭证。
     * 全部写入成功时记为已登录。
     */
    suspend fun saveLoginData(
        loginResponse: List<UserLoginForMultiOrganizationResponse>,
        mainPage: GetMainPageResponse.MainPage,
        gmPrivateKey: String,
    ): Boolean = withIO {
        // hierarchicalMechanism is a JSON list of paths. A null value returns false before any
        // decoding or storage, so nothing is written and hasUserLoggedIn is not set.
        val hierarchies = JIMWebServerConverter.jsonDecoder.decodeFromString(
            ListSerializer(ListSerializer(HierarchicalData.serializer())),
            mainPage.hierarchicalMechanism ?: return@withIO false
        )
        // Organizations come from the decoded paths alone, with an empty list as the second
        // argument. If there are none, saving stops and returns false.
        val organizations = ParseUtil.parseOrganizations(hierarchies, emptyList())
        val organization = organizations.firstOrNull() ?: return@withIO false
        // 登录的单位所在站点的登录结果，没有时取第一条
        val loginResult = loginResponse.find { it.siteId == organization.siteId } ?: loginResponse.first()

        // Both records are parsed from the same main page with gmPrivateKey. currentUser also
        // takes the matched login result and the chosen organization.
        val user = ParseUtil.parseUser(mainPage, gmPrivateKey)
        val currentUser = ParseUtil.parseCurrentUser(mainPage, loginResult, organization, gmPrivateKey)
        // Site credentials from every login result go to userDao in a single call, along with the
        // user, current user, organization and department links. The call's Boolean result decides
        // everything that follows.
        val saved = userDao.saveLoginUser(
            ParseUtil.parseUserSite(loginResponse),
            user,
            currentUser,
            ParseUtil.parseUserOrganizations(user, organizations),
            ParseUtil.parseUserDepartments(user, hierarchies),
            organizations,
        )
        // Prefs are changed only after the database write reports success. A failed save leaves
        // the cached user, the organization and the login flag as they were.
        if (saved) {
            ParseUtil.saveUserInfoForWeex(currentUser)
            UserPrefs.cacheUserInfo = currentUser
            UserPrefs.currentOrganization = organization
            UserPrefs.hasUserLoggedIn = true
        }
        LogDog.d("saveLoginData: $saved", TAG)
        saved
    }

    /**
     * 查询用户的账号状态（正常、密码已修改、注销或离开、设备限制）
     */
    internal suspend fun requestUserStatus(accessToken: String): UserStatusResponse = withIO {
        requestPost<UserStatusResponse>(LoginApi.GET_USER_STATUS_URL) {
            addHeader("access-token", accessToken)
        }.await()
    }

    /**
     * 检查并刷新当前用户在 [siteId] 站点的 token，新的 token 写入当前用户与站点凭证
     */
    suspend fun requestUpdateToken(accessToken: String, siteId: String): Boolean = withIO {
        val response = requestPost<UserLoginResponse>(LoginApi.UPDATE_TOKEN_URL) {
            addHeader("access-token", accessToken)
            param("siteId", siteId)
            converter = JIMWebServerConverter(inFixedFormat = true)
        }.await()
        // A failed refresh is logged with the server's code and message and returns false without
        // touching the stored user.
        if (!response.success) {
            LogDog.w("checkAndRefreshToken: ${response.code} ${response.msg}", TAG)
            return@withIO false
        }
        // A missing stored current user also yields false, even though the server accepted the
        // refresh.
        val currentUser = userDao.queryCurrentUser() ?: return@withIO false
        // A missing or empty token in the reply keeps the old one. For example, data with
        // accessToken "" leaves accessToken unchanged, and a null sessionTime keeps the stored
        // value.
        val newToken = response.data?.accessToken?.takeIf { it.isNotEmpty() } ?: accessToken
        val updated = currentUser.copy(
            accessToken = newToken,
            sessionTime = response.data?.sessionTime ?: currentUser.sessionTime,
        )
        // The user row and the UserSite for siteId are written in one call with the same token, so
        // both carry the new value.
        val result = userDao.updateUserToken(updated, UserSite(siteId, currentUser.userId, newToken))
        // The cache and the refresh timestamp are updated only when that write succeeds, so a
        // failed write leaves UserPrefs unchanged.
        if (result) {
            UserPrefs.cacheUserInfo = updated
            UserPrefs.lastTimeOfLoginOrRefreshToken = System.currentTimeMillis()
        }
        result
    }

    /**
     * 向 JAGS 登录服务确认登录服务的 token 仍有效；返回解密后的结果（"true" 为有效），未登录过时为空
     */
    suspend fun freshTokens(): String = withIO {
        val username = SPUtils.init().getString("username")
        // Without a saved username, the JAGS call is skipped and an empty string is returned.
        if (username.isNullOrEmpty()) {
            return@withIO ""
        }
        val params = JSONObject()
        params.put("tokenid", getToken())
        val result = JAGSRepository.requestJTJAGS("yhzx", "isTokenValid", params.toString(), "")
        // A reply that is not valid JSON is treated as having empty data rather than failing the
        // call.
        val data = try {
            JSONObject(result).optString("data")
        } catch (e: Exception) {
            ""
        }
        sm2Decode(data, AppSettings.loginDecryptKey)
    }
}
