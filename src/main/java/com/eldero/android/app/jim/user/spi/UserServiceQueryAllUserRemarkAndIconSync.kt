/*
 * Passes every remark-and-icon record that UserRepository returns to the callback unchanged.
 */
package com.eldero.android.app.jim.user.spi

import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.user.data.repo.UserRepository

/**
 * 查询全部用户登录名、名字、头像
 */
internal suspend fun queryAllUserRemarkAndIconSync(callback: (List<UserRemarkAndIcon>) -> Unit) {
    callback(UserRepository.queryAllUserRemarkAndIcon())
}
