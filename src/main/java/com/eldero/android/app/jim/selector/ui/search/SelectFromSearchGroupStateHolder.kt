package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.selector.data.model.SearchGroupResult
import com.eldero.android.platform.architecture.ui.state.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectFromSearchGroupStateHolder: StateHolder() {

    private val _searchResult: MutableStateFlow<List<SearchGroupResult>?> = MutableStateFlow(null)
    val searchResult = _searchResult.asStateFlow()

    /**
     * Every result is stamped with the keyword. With pre, new items go after the existing
     * list; if no list exists yet, the value stays null.
     */
    fun submitSearchGroupList(keyword: String, result: List<SearchGroupResult>, pre: Boolean = false) {
        val newResult = result.map { it.copy(keyword = keyword) }
        if (pre) {
            _searchResult.value = _searchResult.value?.let { it + newResult }
        } else {
            _searchResult.value = newResult
        }
    }

    /**
     * Items missing from selected become enabled and not chosen; present items take their stored
     * enSelected flag.
     */
    fun updateChosen(selected: HashMap<String, SelectedItem>) {
        _searchResult.value = _searchResult.value?.map {
            it.copy(
                enSelected = selected[it.groupId]?.enSelected ?: true,
                isSelected = selected.containsKey(it.groupId)
            )
        }
    }

    /**
     * Only isSelected is reset; enSelected keeps its last value.
     */
    fun clearChosen() {
        _searchResult.value = _searchResult.value?.map { it.copy(isSelected = false) }
    }

    fun clearList() {
        // Null means no search has been shown, unlike an empty result list.
        _searchResult.value = null
    }

}
