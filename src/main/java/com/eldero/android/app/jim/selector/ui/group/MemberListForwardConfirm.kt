/*
 * Confirm callback for forwarding from the group member list: given an extra message, it closes
 * the dialog and calls SelectFromGroup.onBack with that message and true.
 */
package com.eldero.android.app.jim.selector.ui.group

import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager

internal class MemberListForwardConfirm(
    private val group: SelectFromGroup,
) : (String) -> Unit {
    override fun invoke(extraMsg: String) {
        // The dialog is dismissed before leaving, so it does not outlive the group screen.
        DialogManager.dismiss()
        group.onBack(extraMsg, true)
    }
}
