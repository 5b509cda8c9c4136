/*
 * Returns the DAO flow for one user id without dropping repeated equal values.
 */
package com.eldero.android.app.jim.user.data.repo

internal suspend fun queryUserInfoFlow(userId: String) = UserRepository.userDao.queryUserFlow(userId)
