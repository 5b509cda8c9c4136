/*
 * Builds a confirm callback that dismisses the current dialog, then finishes selection with the
 * received string.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager

internal fun ForwardConfirmFn(fragment: SelectFromSearchUserFragment): (String) -> Unit = {
    DialogManager.dismiss()
    fragment.selectedStates.finish(it)
}
