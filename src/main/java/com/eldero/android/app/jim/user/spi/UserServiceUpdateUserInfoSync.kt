/*
 * Reports the Boolean result of UserService.updateUserInfo through the callback.
 */
package com.eldero.android.app.jim.user.spi

/**
 * 更新用户信息
 */
internal suspend fun UserService.updateUserInfoSync(callback: (Boolean) -> Unit) {
    callback(updateUserInfo())
}
