/*
 * Reacts to each non-null user from the user flow: stores it on the main view model, writes the
 * organization name into the top toolbar, toggles the organization arrow and refreshes the state
 * text. Null values are ignored.
 */
package com.eldero.android.chat.ui.workbench

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.event.WSStateChange
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import kotlinx.coroutines.flow.FlowCollector

class UserInfoCollector(private val fragment: WXWorkbenchFragment) :
    FlowCollector<CurrentUser?> {
    override suspend fun emit(value: CurrentUser?) {
        value?.let { user ->
            fragment.mainViewModel.userInfo = user
            fragment.binding.includeTopToolbar.let { topStatus ->
                topStatus.includeTopStatus.tvOrganizationName.text =
                    fragment.viewStates.userService?.currentOrganization?.let {
                        // Prefers siteName, but an empty siteName falls back to name, for example
                        // siteName "" and name "Sales" shows "Sales".
                        it.siteName?.takeIf { it.isNotEmpty() } ?: it.name
                    } ?: WSStateChange.Connected().stateDescription
                val organizationArrow = topStatus.includeTopStatus.ivOrganizationArrow
                if (fragment.viewStates.userService?.queryUserOrganizations(user.userId)?.size
                        ?: 0 > 1
                ) {
                    organizationArrow.visible()
                } else organizationArrow.gone()
                if ((fragment.userService?.userSiteDates?.size ?: 0) > 1) {
                    organizationArrow.visible()
                } else organizationArrow.gone()
                fragment.updateStateDescription()
            }
        }
    }
}
