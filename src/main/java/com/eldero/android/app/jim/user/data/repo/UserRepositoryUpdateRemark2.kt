package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon

internal suspend fun UserRepository.updateRemark(userId: String, remark: String): Boolean {
        // 更新用户备注
        val cachedUser = userDao.queryUser(userId) ?: return false
        // The returned result reflects only this user update, not the remark-record write below.
        val updatedUser = cachedUser.copy(remark = remark)
        val updateCount = userDao.updateUser(updatedUser)

        // 同步备注到备注和头像记录
        val userRemarkAndIcon = userDao.queryUserRemarkAndIcon(userId)
        // The remark record is kept in step: an existing one gets the new remark, otherwise one is
        // created with the cached name and avatar.
        if (userRemarkAndIcon != null) {
            // 更新备注
            userDao.updateUserRemarkAndIcon(userRemarkAndIcon.copy(remark = remark))
        } else {
            // 首次设置备注：新增一条记录
            userDao.saveUserRemarkAndIcon(UserRemarkAndIcon(userId, remark, cachedUser.name, cachedUser.avatar))
        }

        return updateCount > 0
    }
