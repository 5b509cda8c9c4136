/*
 * Runs when the share dialog is confirmed: it first dismisses the dialog, then finishes the
 * selection, passing the extra message along.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager

internal class ShareCallback(private val fragment: SelectFromSearchGroupFragment) : (String) -> Unit {

    override fun invoke(extraMsg: String) {
        DialogManager.dismiss()
        fragment.selectedStates.finish(extraMsg)
    }
}
