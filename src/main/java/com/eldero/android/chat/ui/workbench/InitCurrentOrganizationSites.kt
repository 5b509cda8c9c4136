/*
 * Opens the site-selection dialog when the user has more than one site date. It reads the site
 * dates from fragment.userService and picks the organization from viewStates.userService, falling
 * back to the user's first stored organization. It then hands both to chatService, anchored on the
 * top toolbar.
 */
package com.eldero.android.chat.ui.workbench

import com.eldero.android.app.jim.base.data.model.db.user.Organization

suspend fun initCurrentOrganizationSites(fragment: WXWorkbenchFragment) {
    val siteDates = fragment.userService?.userSiteDates ?: return
    // Zero or one entry ends here with no dialog. For example, a size of 1 exits and a size of 2
    // goes on.
    if (siteDates.size <= 1) {
        return
    }
    val userInfo = fragment.mainViewModel.userInfo
    var existUserOrganizations: List<Organization>? = null
    val userService = fragment.viewStates.userService
    // With no user info or service, the list stays null and the fallback below yields null too.
    if (userInfo != null && userService != null) {
        existUserOrganizations = userService.queryUserOrganizations(
            userInfo.userId
        )
    }
    var currentOrganization = fragment.viewStates.userService?.currentOrganization
    if (currentOrganization == null) {
        // Fall back to the first organization of the user
        currentOrganization = existUserOrganizations?.firstOrNull()
    }
    // Without an organization or a chatService, nothing is shown.
    if (currentOrganization != null) {
        val chatService = fragment.viewStates.chatService
        if (chatService != null) {
            chatService.showSiteSelectDialog(
                fragment.requireContext(),
                currentOrganization,
                siteDates, fragment.binding.includeTopToolbar.clTopToolbar
            )
        }
    }
}
