/*
 * Looks up a user's departments in one organization, or returns null when the user or the
 * department mapping is missing.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.db.user.UserDepartment

internal suspend fun queryUserDepartmentByOrganization(
    userId: String,
    organizationId: String
): List<UserDepartment>? {
    val user = UserRepository.userDao.queryUser(userId) ?: return null
    val userDepartments =
        UserRepository.userDao.queryUserDepartmentByOrganization(userId, organizationId)
            ?: return null
    // Keeps only the entries whose key matches the user, and merges their department lists into
    // one flat list.
    return userDepartments.filter { (key, _) ->
        key.userId == user.userId
    }.values.flatten()
}
