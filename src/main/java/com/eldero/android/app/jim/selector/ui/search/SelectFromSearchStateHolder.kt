/*
 * Holds shared search-screen state: a keyword stream that result pages collect, the selected tab
 * index, and the result pages built for a SelectableFrom mode. Keywords enter through
 * updateSearchKeyWord and reach collectors of searchKeyWord.
 */
package com.eldero.android.app.jim.selector.ui.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.data.model.contact.SelectableFrom
import com.eldero.android.platform.architecture.ui.state.StateHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SelectFromSearchStateHolder: StateHolder() {

    /**
     * Three titles, the same count as the pages built for ALL.
     */
    val tabTitles by lazy {
        listOf("全部", "联系人", "群组")
    }

    /**
     * Replay of 1 hands the latest keyword to collectors that subscribe later; unlike a StateFlow,
     * an equal keyword sent twice is emitted again.
     */
    private val _searchKeyWord = MutableSharedFlow<String>(1)
    val searchKeyWord = _searchKeyWord.asSharedFlow()

    private val _tabPosition = MutableStateFlow(0)
    val tabPosition = _tabPosition.asStateFlow()

    /**
     * Builds new fragment instances on every call.
     */
    fun getFragments(selectableFrom: SelectableFrom): List<Fragment> {
        return when (selectableFrom) {
            SelectableFrom.ALL -> {
                listOf(
                    SelectFromSearchAllFragment.newInstance(),
                    SelectFromSearchUserFragment.newInstance(),
                    SelectFromSearchGroupFragment.newInstance()
                )
            }

            SelectableFrom.USER -> {
                listOf(
                    SelectFromSearchUserFragment.newInstance()
                )
            }

            SelectableFrom.GROUP -> {
                listOf(
                    SelectFromSearchGroupFragment.newInstance()
                )
            }
        }
    }

    fun setTabPosition(pos: Int) {
        _tabPosition.value = pos
    }

    /**
     * Emit is a suspend call, so it runs in a coroutine on viewModelScope.
     */
    fun updateSearchKeyWord(keyword: String) {
        viewModelScope.launch {
            _searchKeyWord.emit(keyword)
        }
    }

}
