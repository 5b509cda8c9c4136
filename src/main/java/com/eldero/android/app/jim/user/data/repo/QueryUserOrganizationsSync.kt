/*
 * Queries a user's organizations, then passes the result, which may be null, to the callback
 * inside withMain.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.db.user.Organization
import com.eldero.android.platform.network.utils.withMain

internal suspend fun queryUserOrganizationsSync(
    userId: String,
    callback: (List<Organization>?) -> Unit
) {
    val result = UserRepository.queryUserOrganizations(userId)
    withMain {
        callback.invoke(result)
    }
}
