package com.eldero.android.app.jim.user.data.repo

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Wraps the DAO flow of the current user so that repeated equal values are dropped.
 */
internal suspend fun queryCurrentUserInfoFlow() = UserRepository.userDao.queryCurrentUserFlow().distinctUntilChanged()
