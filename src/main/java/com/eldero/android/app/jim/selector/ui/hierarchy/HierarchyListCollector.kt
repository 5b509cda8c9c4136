/*
 * Renders each emission of the current-level list. An empty list shows the empty state, and null
 * leaves the screen unchanged. Any other list is re-marked against the shared selected map and
 * then set on the selector RecyclerView. The collector then decides whether the select-all row is
 * shown and whether its check is on, using the toggle mode and the scene's rule on whether groups
 * may be picked.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.user.UCenterContact
import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.recyclerviewx.utils.setModels
import kotlinx.coroutines.flow.FlowCollector

/**
 * 层级选择页：当前层级列表收集器。
 */
internal class HierarchyListCollector(
    private val hierarchy: SelectFromHierarchy,
) : FlowCollector<List<Any>?> {

    override suspend fun emit(value: List<Any>?) {
        when (value) {
            // This branch matches by equality, so every empty list lands here, not only this
            // instance.
            emptyList<Any?>() -> {
                // 当前已选择的部门无下级部门和用户
                hierarchy.binding.refreshLayout.showEmpty()
            }
            null -> {
                // 未开展加载
            }
            else -> {
                hierarchy.binding.refreshLayout.showContent()

                val selectedList: HashMap<String, SelectedItem> = hierarchy.selectedStates.selectedList.value
                val chosen: Set<String> = selectedList.keys
                // Each group or contact is copied with isSelected taken from presence in the
                // selected map and enSelected taken from its entry, defaulting to true when the
                // item is not selected. Groups are keyed by iid and contacts by id.
                val models: List<Any> = value.map {
                    when (it) {
                        is UCenterGroup -> it.copy(
                            isSelected = chosen.contains(it.iid),
                            enSelected = selectedList[it.iid]?.enSelected ?: true,
                        )
                        is UCenterContact -> it.copy(
                            isSelected = chosen.contains(it.id),
                            enSelected = selectedList[it.id]?.enSelected ?: true,
                        )
                        else -> it
                    }
                }
                hierarchy.binding.rvSelector.setModels(models)

                // 全选开关区域
                val canSelectGroup = hierarchy.selectedStates.selectScene.canSelectHierarchy
                val hasSelectable = models.isNotEmpty()
                val hasEnable = models.any {
                    (it is UCenterGroup && it.enSelected && canSelectGroup) || (it is UCenterContact && it.enSelected)
                }
                hierarchy.binding.includeSelectAll.apply {
                    if (hierarchy.selectedStates.toggleMode.value && hasSelectable && hasEnable) {
                        root.visible()
                        // The check is on only when no counted item is unselected or disabled. For
                        // example, with two contacts, one selected and one not, the check is off.
                        // Groups count only when the scene allows picking them.
                        ivCheck.isSelected = models.none {
                            (it is UCenterGroup && !(it.isSelected && it.enSelected) && canSelectGroup) ||
                                (it is UCenterContact && !(it.isSelected && it.enSelected))
                        }
                    } else {
                        root.gone()
                    }
                }
            }
        }
    }
}
