/*
 * Reports the Boolean result of UserService.refreshUserInfo through the callback.
 */
package com.eldero.android.app.jim.user.spi

/**
 * 刷新用户信息
 */
internal suspend fun UserService.refreshUserInfoSync(callback: (Boolean) -> Unit) {
    callback(refreshUserInfo())
}
