/*
 * Syncs the adapter's toggle mode to the emitted flag, adding a footer while it is on and clearing
 * it when off.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import kotlinx.coroutines.flow.FlowCollector

/**
 * 切换模式变化
 */
internal class ToggleModeCollector(private val fragment: SelectFromSearchAllFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val adapter = fragment.binding.rvSelector.bindingAdapter
        // toggle() runs only when the adapter's mode differs from the flag; a matching flag skips
        // it.
        if (value != adapter.toggleMode) {
            fragment.binding.rvSelector.bindingAdapter.toggle()
        }
        
        if (value) {
            adapter.addFooter(Footer(50, -1), animation = true)
        } else {
            adapter.clearFooter(true)
        }
    }
}
