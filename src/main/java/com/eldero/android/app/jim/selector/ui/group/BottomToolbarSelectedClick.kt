/*
 * Click handler for a selected-item row that opens a new PersonSelectedDetail on the group's
 * support fragment manager.
 */
package com.eldero.android.app.jim.selector.ui.group

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.selector.ui.forward.PersonSelectedDetail
import com.eldero.android.platform.recyclerviewx.BindingAdapter

private class BottomToolbarSelectedClick(
    private val group: SelectFromGroup
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        val model = holder.getModel<SelectedItem>()
        // A new detail instance is built on each click and shown under the fixed tag
        // "ForwardSelectedDetail".
        PersonSelectedDetail.newInstance()
            .show(group.supportFragmentManager, "ForwardSelectedDetail")
    }
}
