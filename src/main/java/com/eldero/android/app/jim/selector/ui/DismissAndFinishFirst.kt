/*
 * Closes the current dialog through DialogManager, then finishes the selector's selected states
 * with the given extra message.
 */
package com.eldero.android.app.jim.selector.ui

import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager

class DismissAndFinishFirst(private val selector: PersonSelector) :
    (String) -> Unit {
    override fun invoke(extraMsg: String) {
        DialogManager.dismiss()
        selector.selectedStates.finish(extraMsg)
    }
}
