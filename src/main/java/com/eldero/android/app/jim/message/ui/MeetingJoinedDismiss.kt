/*
 * Holds one JmTipDialog and exposes its dismissal as a () -> Unit, usable wherever a plain action
 * is expected.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.widgets.dialog.JmTipDialog

internal class MeetingJoinedDismiss(private val jmTipDialog: JmTipDialog) : () -> Unit {
    /**
     * Only dismisses the given tip dialog; it takes no other action.
     */
    override fun invoke() {
        jmTipDialog.dismiss()
    }
}
