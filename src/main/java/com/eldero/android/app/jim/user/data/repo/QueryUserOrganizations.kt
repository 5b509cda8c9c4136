/*
 * Resolves a user's organizations by reading the user's organization links and then fetching each
 * linked organization by its id.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.db.user.Organization

internal suspend fun queryUserOrganizations(userId: String): List<Organization>? {
    val user = UserRepository.userDao.queryUser(userId) ?: return null
    val userOrganizations =
        UserRepository.userDao.queryUserOrganization(userId) ?: return null
    // Returns null when no matching entry holds a list, but returns an empty list when the
    // matching list is empty.
    val organizations = ArrayList<Organization>()
    // Only the first non-null organization list of the matching user is resolved
    userOrganizations.filter { (key, _) -> key.userId == user.userId }
        .firstNotNullOfOrNull { it.value }
        ?.forEach {
            // Ids the DAO cannot resolve are skipped.
            UserRepository.userDao.queryOrganization(it.organizationId)
                ?.let { organization -> organizations.add(organization) }
        } ?: return null
    return organizations
}
