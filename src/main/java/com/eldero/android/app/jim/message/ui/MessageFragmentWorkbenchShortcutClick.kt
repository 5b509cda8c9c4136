/*
 * Adapts a list click for the fragment. It reads the clicked holder's bound model as a workbench
 * shortcut item and passes it to the fragment's shortcut click handler. The position is not used.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.data.model.db.workbench.WorkbenchShortcutItem
import com.eldero.android.platform.recyclerviewx.BindingAdapter

@Suppress("UNCHECKED_CAST")
private class MessageFragmentWorkbenchShortcutClick(private val fragment: MessageFragment) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        fragment.onClickWorkbenchShortcut(holder.getModel<WorkbenchShortcutItem>())
    }
}
