/*
 * Renders search results: null shows loading, an empty list shows the empty view, and any other
 * list is shown with each user or group result marked against the current selection.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.selector.data.model.SearchGroupResult
import com.eldero.android.app.jim.selector.data.model.SearchUserResult
import com.eldero.android.platform.recyclerviewx.utils.models
import kotlinx.coroutines.flow.FlowCollector

/**
 * 标记当前用户选中状态
 */
internal class SearchResultCollector(private val fragment: SelectFromSearchAllFragment) :
    FlowCollector<List<Any>?> {
    override suspend fun emit(value: List<Any>?) {
        when (value) {
            null -> {
                fragment.binding.refreshLayout.showLoading(null, false)
            }

            // Matches any empty list, since when compares with equals and List equality is by
            // contents.
            emptyList<Any>() -> {
                fragment.binding.refreshLayout.showEmpty()
            }

            else -> {
                fragment.binding.refreshLayout.showContent()
                // Selection is read once per emission from the map's current value, keyed by user
                // or group id.
                val chosen = fragment.selectedStates.selectedList.value
                val chosenIds = chosen.keys
                val mappedList = value.map { item ->
                    when (item) {
                        is SearchUserResult -> {
                            // For example, if chosen holds u1 with enSelected false, user u1
                            // becomes enSelected false and isSelected true, while an unchosen u2
                            // gets enSelected true and isSelected false.
                            item.copy(
                                enSelected = chosen[item.userId]?.enSelected ?: true,
                                isSelected = chosenIds.contains(item.userId)
                            )
                        }

                        is SearchGroupResult -> {
                            item.copy(
                                enSelected = chosen[item.groupId]?.enSelected ?: true,
                                isSelected = chosenIds.contains(item.groupId)
                            )
                        }

                        else -> item
                    }
                }

                fragment.binding.rvSelector.models = mappedList
            }
        }
    }
}
