package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon

/**
 * Returns true only when the DAO reports at least one saved row; an empty input gives false.
 */
internal suspend fun UserRepository.saveAllUserRemarkAndIcons(userRemarkAndIcons: List<UserRemarkAndIcon>) = userDao.saveUserRemarkAndIcons(userRemarkAndIcons).isNotEmpty()
