/*
 * Keeps the selector list's adapter in step with a boolean mode flow. A true value puts the
 * adapter in toggle mode and adds a footer. A false value takes it out of toggle mode and clears
 * the footer. The adapter's own toggleMode is compared first, so a value it already has never
 * flips it.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.platform.recyclerviewx.utils.getBindingAdapter
import kotlinx.coroutines.flow.FlowCollector

class UserToggleModeCollector(private val fragment: SelectFromSearchUserFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // 根据toggleMode的值切换列表的选择模式，并添加或清除底部 Footer
        val adapter = fragment.binding.rvSelector.getBindingAdapter()
        // toggle() flips the mode, so it runs only on a real change to avoid flipping back.
        if (value != adapter.toggleMode) {
            fragment.binding.rvSelector.getBindingAdapter().toggle()
        }
        if (value) {
            // The footer is added on every true emission, not only when the mode changes.
            adapter.addFooter(Footer(50, -1), animation = true)
        } else {
            adapter.clearFooter(true)
        }
    }

}
