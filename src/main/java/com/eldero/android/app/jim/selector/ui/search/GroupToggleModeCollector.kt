/*
 * Applies each emitted toggle mode to the search-group list's BindingAdapter. It brings the
 * adapter's mode in line with the value and adds or clears the footer to match.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.platform.recyclerviewx.utils.getBindingAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class GroupToggleModeCollector(
    private val fragment: SelectFromSearchGroupFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val bind = fragment.binding.rvSelector.getBindingAdapter()
        fragment.apply {
            // Toggles only on a mismatch, since toggle() flips the mode instead of setting it.
            if (value != bind.toggleMode) {
                binding.rvSelector.getBindingAdapter().toggle()
            }
            // In toggle mode a footer is added silently; leaving it clears the footer.
            if (value) {
                // The footer is added on every true emission, not only when the mode changes.
                bind.addFooter(
                    Footer(50, -1),
                    animation = false,
                )
            } else {
                bind.clearFooter(true)
            }
        }
    }
}
