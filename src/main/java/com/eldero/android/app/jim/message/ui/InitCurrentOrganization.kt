/*
 * Shows the site selection dialog, anchored to the top toolbar, only when the user has more than
 * one site and an organization can be found. The organization is the service's current one, or
 * else the first queried organization. Any missing piece returns without showing anything.
 */
package com.eldero.android.app.jim.message.ui

internal suspend fun MessageFragment.startOrganizationSelection() {
    // Zero or one site leaves nothing to choose, so a size of 1 returns here and a size of 2
    // continues.
    val sites = userService?.userSiteDates?.takeIf { it.size > 1 } ?: return
    val organizationList = viewStates.userInfo?.let { info ->
        viewStates.userService?.queryUserOrganizations(info.userId)
    }
    val organization = viewStates.userService?.currentOrganization
        ?: organizationList?.firstOrNull()
        ?: return

    viewStates.chatService?.showSiteSelectDialog(
        requireContext(),
        organization,
        sites,
        binding.includeTopToolbar.clTopToolbar
    )
}
