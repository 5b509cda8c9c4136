/*
 * Holds the combined contact and group search result list as a state flow, and replaces the whole
 * list on every change. User results are appended after whatever the list already holds, as a
 * title, the keyword-stamped results, then a "more" marker of type USER. Group results likewise
 * append to the existing list. updateChosen and clearChosen rewrite only the selection flags of
 * user and group entries and leave titles and markers as they are. clearList resets the flow to
 * null, and both chosen methods then leave it null.
 */
package com.eldero.android.app.jim.selector.ui.search

import kotlinx.coroutines.flow.asStateFlow

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.selector.data.model.SearchGroupResult
import com.eldero.android.app.jim.selector.data.model.SearchUserResult
import com.eldero.android.app.jim.selector.data.model.SelectorGroupTitle
import com.eldero.android.app.jim.selector.data.model.SelectorSearchMore
import com.eldero.android.app.jim.selector.data.model.SelectorSearchType
import com.eldero.android.platform.architecture.ui.state.StateHolder

import java.util.HashMap

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 作用：搜索联系人和群的业务逻辑类
 */

class SelectFromSearchAllStateHolder : StateHolder() {
    /**
     * 保存筛选出来的联系人和群
     */
    private val _searchResult: MutableStateFlow<List<Any>?> = MutableStateFlow(null)
    val searchResult: StateFlow<List<Any>?> = _searchResult.asStateFlow()

    /**
     * Appends rather than replaces, so two calls without clearList yield two contact blocks; e.g.
     * prior [A] plus two users gives [A, title, u1, u2, more].
     */
    fun submitSearchUserList(keyword: String, result: List<SearchUserResult>) {

        val title = listOf<Any>(SelectorGroupTitle("联系人"))
        val models = result.map { it.copy(keyword = keyword) }

        val list = (title + models).plus(
            SelectorSearchMore(
                SelectorSearchType.USER
            )
        )
        // A null flow counts as empty, so the first submission after clearList starts a fresh
        // list.
        _searchResult.value = (_searchResult.value ?: emptyList()) + list
    }

    fun submitSearchGroupList(keyword: String, result: List<SearchGroupResult>) {

        // The previous results go into the same list as the group title, so together they come
        // before the group models.
        val title = (_searchResult.value ?: emptyList()) + SelectorGroupTitle("群组")
        val models = result.map { it.copy(keyword = keyword) }

        // Replaces the whole list with prior results and title, then models, then a "more" entry
        // of type GROUP.
        _searchResult.value =
            (title + models).plus(
                SelectorSearchMore(SelectorSearchType.GROUP)
            )
    }

    fun clearList() {
        _searchResult.value = null
    }

    /**
     * 处理已经选择和需要禁用的对象
     */
    fun updateChosen(selected: HashMap<String, SelectedItem>) {

        _searchResult.value = _searchResult.value?.map {
            when (it) {
                is SearchUserResult -> {
                    // An entry found in the map is marked selected, and its enSelected comes from
                    // the stored item, defaulting to true when that lookup yields null; every
                    // unmatched entry becomes enabled and unselected.
                    it.copy(
                        enSelected = if (selected.containsKey(it.userId)) selected[it.userId]?.enSelected
                            ?: true else true,
                        isSelected = selected.containsKey(it.userId)
                    )
                }
                is SearchGroupResult -> {
                    it.copy(
                        enSelected = if (selected.containsKey(it.groupId)) selected[it.groupId]?.enSelected
                            ?: true else true,
                        isSelected = selected.containsKey(it.groupId)
                    )
                }
                else -> it
            }
        }
    }

    /**
     * 清除已经选择的对象
     */
    fun clearChosen() {
        // Resets isSelected only; enSelected values set by updateChosen remain as they were.
        _searchResult.value = _searchResult.value?.map {
            when (it) {
                is SearchUserResult -> {
                    it.copy(isSelected = false)
                }
                is SearchGroupResult -> {
                    it.copy(isSelected = false)
                }
                else -> it
            }
        }
    }
}
