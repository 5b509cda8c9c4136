/*
 * Supplies the access token as a function value; each call looks up UserSpi again and reads its
 * cached current user.
 */
package com.eldero.android.app.jim.attendance

import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service

/**
 * 登录态适配
 *
 * 从 `UserSpi` 缓存的当前用户信息中取 accessToken，取不到时返回空串。
 */
internal object AccessTokenProvider : () -> String {
    override fun invoke(): String {
        val userService = service(UserSpi::class)
        return userService?.cachedCurrentUserInfo?.accessToken.orEmpty()
    }
}
