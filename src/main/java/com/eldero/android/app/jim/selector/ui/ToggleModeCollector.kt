/*
 * Flips the member adapter's toggle mode when an emission differs from it. Entering toggle mode
 * sets the toolbar action text, shows the selected panel and adds a footer; leaving it restores
 * the text, hides the panel and clears the footer.
 */
package com.eldero.android.app.jim.selector.ui

import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class ToggleModeCollector(private val selector: PersonSelector) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val binding = selector.binding
        // Because toggle() takes no target value, this check makes an emission equal to the
        // current mode change nothing.
        if (value != binding.rvMember.bindingAdapter.toggleMode) {
            binding.rvMember.bindingAdapter.toggle()
            if (binding.rvMember.bindingAdapter.toggleMode) {
                binding.includeTopToolbar.tvOperation.text = "取消多选"
                binding.layoutSelectorSelected.root.visible()
                // The footer is added with animation while the selected panel shows and cleared
                // when the panel hides.
                binding.rvMember.bindingAdapter.addFooter(Footer(50, -1), animation = true)
            } else {
                binding.includeTopToolbar.tvOperation.text = "多选"
                binding.layoutSelectorSelected.root.gone()
                binding.rvMember.bindingAdapter.clearFooter(true)
            }
        }
    }

}
