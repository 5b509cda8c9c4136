/*
 * Reads one stored user by id from the user DAO, or null.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.db.user.User

internal suspend fun queryUserInfo(userId: String): User? =
    UserRepository.userDao.queryUser(userId)
