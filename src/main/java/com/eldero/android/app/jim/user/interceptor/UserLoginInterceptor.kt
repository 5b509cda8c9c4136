/*
 * Router interceptor, registered as interceptor.user.login, that lets a request continue only once
 * a user is logged in. It first aligns the user service's cached info with the repository's
 * current user, then reads the service's logged-in flag. If that flag is false, or a logged-in
 * user's info refresh returns false, it opens user/login and waits for its result before passing
 * the unchanged request down the chain.
 */
package com.eldero.android.app.jim.user.interceptor

import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.user.data.repo.UserRepository
import com.eldero.android.app.router.api.anno.InterceptorAnno
import com.eldero.android.app.router.impl.Router
import com.eldero.android.app.router.impl.RouterInterceptor
import com.eldero.android.app.router.impl.RouterResult
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.logdog.LogDog

@InterceptorAnno("interceptor.user.login")
class UserLoginInterceptor : RouterInterceptor {

    /**
     * Nullable lookup: if no implementation resolves, every ?. call below is skipped,
     * hasUserLoggedIn evaluates to false and the login page is shown.
     */
    private val userService: UserSpi? by lazy { UserSpi::class.service() }

    companion object {
        private const val TAG = "Router"
    }

    private suspend fun goLogin(chain: RouterInterceptor.Chain) {
        val context = chain.request().rawAliveContext
        // Throws if the request carries no live context, so login can only be opened from a
        // request that has one.
        Router.with(context!!)
            .hostAndPath("user/login")
            .requestCodeRandom().resultCodeMatchAwait()
    }

    override suspend fun intercept(chain: RouterInterceptor.Chain): RouterResult {
        val mill = System.currentTimeMillis()
        val currentUser = UserRepository.queryCurrentUserInfo()
        if (currentUser != null) {
            userService?.refreshCacheUserInfo()
        } else {
            userService?.deleteUserInfo()
        }
        val hasUserLoggedIn = userService?.hasUserLoggedIn == true
        LogDog.d("已登录：$hasUserLoggedIn", TAG)

        if (!hasUserLoggedIn) {
            // Suspends until the login page returns RESULT_OK, which it sets only after a login;
            // any other result code throws, so the chain does not proceed.
            goLogin(chain)
        } else {
            // 已经登录了要判断是否需要刷新token
            if (userService?.refreshUserInfo() == false){
                // Clears the stored user info before asking for login again, so the session whose
                // refresh failed is not kept.
                userService?.deleteUserInfo()
                goLogin(chain)
            }
        }
        LogDog.d("用户登录拦截器耗时：${System.currentTimeMillis() - mill}ms", TAG)

        return chain.proceed(chain.request())
    }

}
