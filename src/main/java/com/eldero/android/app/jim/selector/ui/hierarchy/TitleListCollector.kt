/*
 * Applies each new breadcrumb path by setting it on the title list. It scrolls to the end when the
 * last title is not fully visible. It then tells the selected states whether to show the
 * close-page control, which is shown only when the path has more than one level.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.platform.recyclerviewx.layoutmanager.HoverLinearLayoutManager
import com.eldero.android.platform.recyclerviewx.utils.getModels
import com.eldero.android.platform.recyclerviewx.utils.setModels
import kotlinx.coroutines.flow.FlowCollector

/**
 * 层级选择页：层级路径列表收集器。
 */
internal class TitleListCollector(
    private val hierarchy: SelectFromHierarchy,
) : FlowCollector<List<UCenterGroup>> {

    override suspend fun emit(value: List<UCenterGroup>) {
        hierarchy.binding.rvTitle.apply {
            setModels(value)
            layoutManager?.let { manager ->
                // 最后一项未完整显示时滚动到末尾
                val lastIndex = (manager as? HoverLinearLayoutManager)?.findLastCompletelyVisibleItemPosition()
                // An empty or missing model list gives -1.
                val lastPosition = (getModels()?.size ?: 0) - 1
                if (lastIndex != lastPosition) {
                    smoothScrollToPosition(lastPosition)
                }
            }
        }
        hierarchy.selectedStates.showClosePage(value.size > 1)
    }
}
