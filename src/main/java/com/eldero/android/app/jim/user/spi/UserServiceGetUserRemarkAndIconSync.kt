/*
 * Looks up one user's remark and icon in UserRepository and passes the result, which may be null,
 * straight to the callback.
 */
package com.eldero.android.app.jim.user.spi

import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.user.data.repo.UserRepository

/**
 * 根据用户名查询用户头像和备注名信息
 */
internal suspend fun getUserRemarkAndIconSync(userId: String, callback: (UserRemarkAndIcon?) -> Unit) {
    callback(UserRepository.queryUserRemarkAndIcon(userId))
}
