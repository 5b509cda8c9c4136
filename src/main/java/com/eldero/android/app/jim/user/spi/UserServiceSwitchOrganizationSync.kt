/*
 * Passes the given organization to UserService.switchOrganization and reports its Boolean result
 * through the callback.
 */
package com.eldero.android.app.jim.user.spi

import com.eldero.android.app.jim.base.data.model.db.user.Organization

/**
 * 切换组织
 */
internal suspend fun UserService.switchOrganizationSync(callback: (Boolean) -> Unit, organization: Organization) {
    callback(switchOrganization(organization))
}
