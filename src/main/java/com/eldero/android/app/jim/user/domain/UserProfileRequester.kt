/*
 * Handles the profile screen's intents and answers each one with a copy of the intent that carries
 * its result. Querying returns a flow of the stored user. Requesting fetches the main page with
 * the current user's access token, stores the parsed user, and returns both the user and the page.
 * The special-attention intent sends a flag to the server. A missing access token or main page
 * throws through error().
 */
package com.eldero.android.app.jim.user.domain

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.user.data.repo.ParseUtil
import com.eldero.android.app.jim.user.data.repo.UserRepository
import com.eldero.android.app.router.impl.service.service
import kotlinx.coroutines.flow.filterNotNull

/**
 * 用户主页的请求：an empty userId stands for the current user.
 */
class UserProfileRequester : GNetMVIDispatcher<UserProfileIntent>() {

    private val userService: UserSpi? by lazy { service(UserSpi::class) }

    /**
     * The lifecycle callbacks are empty; all work happens in onHandle.
     */
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    override suspend fun onHandle(event: UserProfileIntent) {
        when (event) {
            // The stored user; later stores (a fresh main page, a remark) show up in the flow.
            is UserProfileIntent.QueryUserProfile -> {
                // An empty userId becomes the current user's id. If the user service or current
                // user is unavailable, it stays empty.
                val userId = event.userId.ifEmpty { userService?.queryCurrentUserInfo()?.userId.orEmpty() }
                // filterNotNull drops null emissions, so observers see nothing until a user with
                // that id is stored.
                val user = UserRepository.queryUserInfoFlow(userId).filterNotNull()
                sendResult(event.copy(user = user))
            }

            // The main page from the server, stored so the flow above shows it.
            is UserProfileIntent.RequestUserProfile -> {
                // error() throws IllegalStateException with this message, so no request is made
                // without a token.
                val accessToken = userService?.queryCurrentUserInfo()?.accessToken ?: error("获取用户信息失败")
                val mainPage = UserRepository.requestMainPage(accessToken, event.userId, event.groupId).mainPage
                    ?: error("获取用户信息失败")
                // The main page is parsed with AppConfig.defaultMessageDecryptKey, a fixed config
                // key rather than one passed in.
                val user = ParseUtil.parseUser(mainPage, AppConfig.defaultMessageDecryptKey)
                UserRepository.saveUserByMainPage(user)
                sendResult(event.copy(user = user, mainPage = mainPage))
            }

            is UserProfileIntent.RequestSpecialAttention -> {
                val accessToken = userService?.queryCurrentUserInfo()?.accessToken ?: error("操作失败")
                val result = UserRepository.requestSpecialAttention(accessToken, event.userId, event.isSpecialAttention)
                sendResult(event.copy(result = result))
            }
        }
    }
}
