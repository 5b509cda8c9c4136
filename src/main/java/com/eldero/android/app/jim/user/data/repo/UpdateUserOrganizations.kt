/*
 * Refreshes the icon of each organization the signed-in user belongs to. It loads the current
 * user, their user row and their membership list, then resolves each membership to an
 * organization. Next it fetches groups from the user center with the current access token and
 * copies the matching group's icon onto each organization. Any missing record stops the update
 * before anything is written.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.db.user.UserOrganization
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新用户组织架构
 */
suspend fun updateUserOrganizations() = withContext(Dispatchers.IO) {
    val currentUser: CurrentUser = userDao.queryCurrentUser() ?: return@withContext
    val user: User = userDao.queryUser(currentUser.userId) ?: return@withContext
    val userOrganization: List<UserOrganization> =
        userDao.queryUserOrganization(currentUser.userId)?.get(user)
            ?: return@withContext
    val organizations: MutableList<Organization> = mutableListOf()
    userOrganization
        .forEach {
            val organization: Organization =
                userDao.queryOrganization(it.organizationId) ?: return@withContext
            organizations.add(organization)
        }
    val lastSpiList = UserRepository.requestUCenterGroup(currentUser.accessToken, "0")
    organizations.forEach { organization ->
        val discussionGroup: UCenterGroup? =
            lastSpiList.find { it.iid == organization.organizationId }
        // An organization with no group whose iid matches its id gets an empty icon, which
        // replaces any earlier one.
        val icon: String = discussionGroup?.icon ?: ""
        userDao.updateOrganization(organization.copy(organizationIcon = icon))
    }
}
