/*
 * Mirrors the toggleMode flow onto the member list adapter and the screen: in multi-select mode
 * the toolbar action reads cancel, and the selected bar, a footer and the select-all row are
 * shown; otherwise they are hidden.
 */
package com.eldero.android.app.jim.selector.ui.group

import com.eldero.android.app.jim.base.data.model.Footer
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter

// 是否开启多选模式
suspend fun SelectFromGroup.collectToggleMode() {
    selectedStates.toggleMode.collect { toggleMode ->
        binding.rvMember.bindingAdapter.apply {
            // Toggles the adapter only when its mode differs, so repeated values do not flip it
            // back.
            if (toggleMode != this.toggleMode) toggle()
            if (this.toggleMode) {
                // 开启多选
                binding.includeTopToolbar.tvOperation.text = "取消多选"
                binding.layoutSelectorSelected.root.visible()
                addFooter(Footer(50, -1), animation = true)
                binding.includeSelectAll.root.visible()
            } else {
                // 取消多选
                binding.includeTopToolbar.tvOperation.text = "多选"
                binding.layoutSelectorSelected.root.gone()
                clearFooter(true)
                binding.includeSelectAll.root.gone()
            }
        }
    }
}
