/*
 * Saves a user that comes from the main page. First it updates the special-attention and
 * no-disturb ID sets in UserPrefs. Then it inserts the user if no row exists for that userId, or
 * otherwise updates the cached row.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.user.internal.UserPrefs

internal suspend fun UserRepository.saveUserByMainPage(userInfo: User) : Boolean {
        val cachedUser = userDao.queryUser(userInfo.userId)

        // 保存特别关注和免打扰信息
        UserPrefs.specialAttentionUserIds.apply {
            // The preference sets change before the database write, so they stay changed even when
            // the save returns false.
            if (userInfo.isSpecialAttention) {
                add(userInfo.userId)
            } else {
                remove(userInfo.userId)
            }
        }
        UserPrefs.noDisturbUserIds.apply {
            if (userInfo.isNoDisturb) {
                add(userInfo.userId)
            } else {
                remove(userInfo.userId)
            }
        }

        // 首次创建：直接保存
        if (cachedUser == null) {
            return userDao.saveUser(userInfo) > 0
        }

        // 更新用户信息
        val updatedUser = cachedUser.copy(
            name = userInfo.name,
            jobNumber = userInfo.jobNumber,
            headship = userInfo.headship,
            avatar = userInfo.avatar,
            mobile = userInfo.mobile,
            email = userInfo.email,
            hireDate = userInfo.hireDate,
            showDetail = userInfo.showDetail,
            userState = userInfo.userState,
            hierarchicalOrganization = userInfo.hierarchicalOrganization,
            userType = userInfo.userType,
            offlinePushType = userInfo.offlinePushType,
            remark = userInfo.remark,
            isFriend = userInfo.isFriend,
            hasTogetherGroup = userInfo.hasTogetherGroup,
            isDisturb = userInfo.isDisturb,
            specialAttention = userInfo.specialAttention,
            topMessage = userInfo.topMessage
        )

        // The copy keeps any cached fields that are not listed, such as userId, and replaces the
        // rest; zero affected rows gives false.
        return userDao.updateUser(updatedUser) > 0
    }
