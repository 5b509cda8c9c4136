/*
 * Receives search results from the fragment's result flow and drives the refresh layout's state
 * and the selector list, marking each row against the current selection map.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.selector.data.model.SearchUserResult
import com.eldero.android.platform.recyclerviewx.utils.setModels
import kotlinx.coroutines.flow.FlowCollector

class SearchUserListCollector(
    private val fragment: SelectFromSearchUserFragment
) : FlowCollector<List<SearchUserResult>?> {

    override suspend fun emit(value: List<SearchUserResult>?) {
        // when compares by equals, so any empty list, not just this instance, takes the empty
        // branch.
        when (value) {
            // 查询结果为空时，显示空状态布局
            emptyList<SearchUserResult>() -> {
                fragment.binding.run { refreshLayout.showEmpty() }
            }
            // 结果尚未返回时，显示正在加载状态
            null -> {
                fragment.binding.run { refreshLayout.showLoading(refresh = false) }
            }
            // 否则，显示联系人数据
            else -> {
                fragment.binding.run { refreshLayout.showContent() }
                // The selection map is read once per emission and is looked up by userId.
                val chosenUsers = fragment.selectedStates.selectedList.value
                value.map {
                    // 判断当前用户是否已选中
                    val checked = chosenUsers.containsKey(it.userId)
                    // 判断该用户是否可选
                    val selectedItem = chosenUsers[it.userId]
                    // Example: a user in the map with enSelected false becomes enSelected false,
                    // isSelected true; a user absent from the map gets enSelected true, isSelected
                    // false.
                    it.copy(enSelected = selectedItem?.enSelected ?: true, isSelected = checked)
                }.run { fragment.binding.rvSelector.setModels(this) }
            }
        }
    }

}
