/*
 * Keeps the selector list and the select-all row in step with a Boolean toggle-mode flow. Turning
 * the mode on adds a 50 dp grey footer and shows the select-all row unchecked. Turning it off
 * clears the footer and hides the row.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import android.graphics.Color

import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.recyclerviewx.utils.getBindingAdapter

import kotlinx.coroutines.flow.FlowCollector

class SelectFromHierarchyToggleModeCollector(private val hierarchy: SelectFromHierarchy)
    : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        hierarchy.binding.rvSelector.getBindingAdapter().let {
            // The adapter is toggled only when its mode differs, so a repeated equal value does
            // not flip it back.
            if (value != it.toggleMode)
                hierarchy.binding.rvSelector.getBindingAdapter().toggle()
            if (value) {
                it.addFooter(Footer(heightDp = 50, colorValue =
                Color.parseColor("#F7F7F7")), animation = true)
                hierarchy.binding.includeSelectAll.root.visible()
                // Each entry resets select-all to unchecked.
                hierarchy.binding.includeSelectAll.ivCheck.isSelected = false
            } else {
                it.clearFooter(notify = true)
                hierarchy.binding.includeSelectAll.root.gone()
            }
        }
    }
}
