/*
 * Renames the user via UserRepository, passing its Boolean result to the callback.
 */
package com.eldero.android.app.jim.user.spi

import com.eldero.android.app.jim.user.data.repo.UserRepository

/**
 * 修改用户姓名
 */
suspend fun updateUserName(userName: String, callback: (success: Boolean) -> Unit) {
    // The callback is skipped if the repository call throws.
    callback(UserRepository.updateUserName(userName))
}
