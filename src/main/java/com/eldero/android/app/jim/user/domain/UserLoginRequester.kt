/*
 * Handles the multi-organization login intent: it logs in by token, checks the user id and access
 * token, fetches the main page with that token and checks its organization hierarchy, then saves
 * the data and sends the intent back with result set. Each failed check reports a LoginException
 * to the crash handler, sends the intent back with result false, and then throws
 * IllegalStateException, so listeners hear of the failure before the handler stops.
 */
package com.eldero.android.app.jim.user.domain

import androidx.lifecycle.LifecycleOwner

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.CrashHandlerSpi
import com.eldero.android.app.jim.user.data.repo.LoginRepository
import com.eldero.android.app.jim.user.data.repo.UserRepository
import com.eldero.android.app.jim.user.exception.LoginException
import com.eldero.android.app.jim.user.internal.UserPrefs
import com.eldero.android.app.jim.utils.SPUtils
import com.eldero.android.app.router.impl.service.service

class UserLoginRequester : GNetMVIDispatcher<UserLoginIntent>() {

    /**
     * Both services are looked up lazily on first use and may be null, so every use goes through
     * ?. and a missing service either falls back to a default or skips the call.
     */
    private val configService by lazy { service(ConfigSpi::class) }

    private val crashHandlerService by lazy { service(CrashHandlerSpi::class) }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override suspend fun onHandle(event: UserLoginIntent) {
        // Only LoginForMultiOrganization does any work; every other intent falls into the empty
        // branch and no result is sent for it.
        when (event) {
            is UserLoginIntent.LoginForMultiOrganization -> {

                // 消息加密标志
                val messageEncryptKey = configService?.messageEncryptKey ?: AppConfig.defaultMessageEncryptKey

                // 消息解密标志
                val messageDecryptKey = AppConfig.defaultMessageDecryptKey

                // 登录用户基本信息(1)
                val loginResponse = LoginRepository.loginByToken()

                // 失败时先回传结果，再抛出异常
                check(loginResponse.isNotEmpty()) {
                    // 登录用户基本信息为空
                    crashHandlerService?.postCatchedException(LoginException("获取登录用户信息失败"))
                    // The login service's reason is read before the result is sent (the login
                    // screen clears it when it shows it); it is the message of the exception.
                    val reason = SPUtils.init().getString("loginErrorMsg")
                    sendResult(event.copy(result = false))
                    reason
                }

                // first() cannot throw here because the check above has already thrown on an empty
                // list.
                val result = loginResponse.first().result

                // 用户id、账号token
                val userId = result?.user?.iid.orEmpty()
                // orEmpty turns a missing result, user or id into an empty string, so all three
                // cases fail this one check.
                check(userId.isNotEmpty()) {
                    // 登录用户id为空
                    crashHandlerService?.postCatchedException(LoginException("userId 为空"))
                    sendResult(event.copy(result = false))
                }

                val accessToken = loginResponse.first().result?.accessToken.orEmpty()
                check(accessToken.isNotEmpty()) {
                    // 登录用户accessToken为空
                    crashHandlerService?.postCatchedException(LoginException("accessToken 为空"))
                    sendResult(event.copy(result = false))
                }

                // 主页信息
                val mainPageResponse = UserRepository.requestMainPage(accessToken)
                // Besides reporting failure, this check smart-casts mainPage to non-null, which
                // lets the next check read hierarchicalMechanism without a null test.
                check(mainPageResponse.mainPage != null) {
                    crashHandlerService?.postCatchedException(LoginException("获取用户主页信息失败"))
                    sendResult(event.copy(result = false))
                }

                check(!mainPageResponse.mainPage.hierarchicalMechanism.isNullOrEmpty()) {
                    // 层级机构为空
                    crashHandlerService?.postCatchedException(LoginException("获取用户主页组织信息失败"))
                    sendResult(event.copy(result = false))
                }

                // 存储用户数据
                val isSuccessfullyLoggedIn =
                    LoginRepository.saveLoginData(loginResponse, mainPageResponse.mainPage, messageDecryptKey)

                // The timestamp is written only after a successful save; a failed save still
                // reaches the sendResult below, with result false.
                if (isSuccessfullyLoggedIn) {
                    // Token 有效期记录
                    UserPrefs.lastTimeOfLoginOrRefreshToken = System.currentTimeMillis()
                }

                sendResult(event.copy(result = isSuccessfullyLoggedIn))
            }

            else -> {

            }
        }
    }
}
