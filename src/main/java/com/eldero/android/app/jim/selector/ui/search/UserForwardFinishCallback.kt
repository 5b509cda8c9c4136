/*
 * A (String) -> Unit callback bound to the search-all fragment; invoking it dismisses the shared
 * DialogManager and then passes the text to the fragment's selectedStates.finish.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager

/**
 * Closes the dialog first, then finishes selection with the given extra message.
 */
class UserForwardFinishCallback(private val fragment: SelectFromSearchAllFragment) : Function1<String,Unit> {

    override fun invoke(extraMsg: String) {
        DialogManager.dismiss()
        fragment.selectedStates.finish(extraMsg)
    }
}
