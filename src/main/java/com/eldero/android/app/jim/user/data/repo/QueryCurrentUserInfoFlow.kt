package com.eldero.android.app.jim.user.data.repo

import aj.q1_2

/**
 * Wraps the DAO flow of the current user; the wrapper's behaviour lies in q1_2.
 */
internal suspend fun queryCurrentUserInfoFlow() = q1_2.L(UserRepository.userDao.queryCurrentUserFlow())
