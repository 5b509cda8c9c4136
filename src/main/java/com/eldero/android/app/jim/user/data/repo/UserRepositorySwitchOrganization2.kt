package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.db.user.Organization

internal suspend fun UserRepository.switchOrganization(organization: Organization): Boolean {
        // With no current user logged in, nothing is written, including the organization.
        val currentUser = userDao.queryCurrentUser() ?: return false

        // 更新组织信息
        userDao.updateOrganization(organization)

        // 更新当前登录用户的组织信息
        val currentUserUpdated = currentUser.copy(
            siteId = organization.siteId,
            siteName = organization.siteName,
            organizationId = organization.organizationId
        )

        return userDao.updateCurrentUser(currentUserUpdated) > 0
    }
