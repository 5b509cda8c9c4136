package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.user.internal.UserPrefs

/**
 * Rewrites every stored user so both flags match the preference sets: 1 when the userId is
 * present, 0 otherwise. Update results are not checked.
 */
internal suspend fun UserRepository.updateSpecialAttentionAndNoDisturbForUser() {
        val specialAttentionIds = UserPrefs.specialAttentionUserIds
        val noDisturbIds = UserPrefs.noDisturbUserIds

        // 遍历所有用户，更新用户“特别关注”和“免打扰”状态
        val users = userDao.queryAllUsers()

        users.forEach {
            userDao.updateUser(
                it.copy(
                    specialAttention = if (specialAttentionIds.contains(it.userId)) 1 else 0,
                    isDisturb = if (noDisturbIds.contains(it.userId)) 1 else 0,
                )
            )
        }
    }
