/*
 * Holds the search-user result list in a state flow, with null meaning no results are held.
 * Searches fill it with keyword-stamped copies, and selection state is mirrored onto each row's
 * chosen and enabled flags.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.selector.data.model.SearchUserResult
import com.eldero.android.platform.architecture.ui.state.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectFromSearchUserStateHolder : StateHolder() {

    /**
     * Null until the first search and again after clearList; updateChosen and clearChosen leave a
     * null list null.
     */
    private val _searchResult = MutableStateFlow<List<SearchUserResult>?>(null)
    val searchResult: StateFlow<List<SearchUserResult>?> = _searchResult.asStateFlow()

    /**
     * With refresh, stamped new results go after the current list; with no current list, refresh
     * yields null rather than the new results. Without refresh the list is replaced. E.g. current
     * [a,b], refresh with [c] gives [a,b,c].
     */
    fun submitSearchUserList(keyword: String, result: List<SearchUserResult>, refresh: Boolean = false) {
        val newState = if (refresh) _searchResult.value?.let { current ->
            current + ArrayList<SearchUserResult>(result.size).apply {
                result.forEach { add(it.copy(keyword = keyword)) }
            }
        } else result.run {
            ArrayList<SearchUserResult>(size).apply {
                result.forEach { add(it.copy(keyword = keyword)) }
            }
        }
        _searchResult.value = newState
    }

    fun clearList() {
        _searchResult.value = null
    }

    /**
     * Marks rows whose userId is a key in selected; e.g. an entry for u1 with enSelected false
     * makes row u1 chosen but disabled, while rows missing from the map become enabled and
     * unchosen.
     */
    fun updateChosen(selected: HashMap<String, SelectedItem>) {
        _searchResult.value = _searchResult.value?.map {
            val chosen = selected.containsKey(it.userId)
            val isAvailable = selected[it.userId]?.enSelected ?: true
            it.copy(
                enSelected = isAvailable,
                isSelected = chosen
            )
        }
    }

    /**
     * Unchecks every row but keeps enSelected, so rows disabled earlier stay disabled.
     */
    fun clearChosen() {
        _searchResult.value = _searchResult.value?.map {
            it.copy(isSelected = false)
        }
    }

}
