/*
 * Holds the state of a chat search screen: four tab titles and four fragments in matching order,
 * fields that identify the chat, and a keyword stream. Callers push a keyword through
 * updateSearchKeyword, which emits it on a replaying shared flow, so every collecting fragment,
 * including one that subscribes later, receives the latest keyword.
 */
package com.eldero.android.app.jim.im.ui.search

import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.eldero.android.app.jim.base.BaseJIMFragment
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.im.ui.search.fragment.ChatSearchAllFragment
import com.eldero.android.app.jim.im.ui.search.fragment.ChatSearchFileFragment
import com.eldero.android.app.jim.im.ui.search.fragment.ChatSearchImageAndVideoFragment
import com.eldero.android.app.jim.im.ui.search.fragment.ChatSearchLinkFragment
import com.eldero.android.platform.architecture.ui.state.StateHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ChatSearchStateHolder : StateHolder() {

    val tabTitles: List<String> by lazy { listOf("全部", "文件", "图片/视频", "链接") }
    /**
     * Built lazily once per holder; the fragment at index i belongs to the tab title at the same
     * index.
     */
    val fragments: List<BaseJIMFragment<out StateHolder, out ViewBinding>> by lazy {
        listOf(
            ChatSearchAllFragment.newInstance(),
            ChatSearchFileFragment.newInstance(),
            ChatSearchImageAndVideoFragment.newInstance(),
            ChatSearchLinkFragment.newInstance()
        )
    }

    var chatType = ChatType.SINGLE
    var otherSideUserId = ""
    var groupId = ""
    var groupName = ""

    /**
     * With replay = 1, new collectors get the last keyword, but until the first update they
     * receive nothing.
     */
    private val _searchKeyword = MutableSharedFlow<String>(replay = 1)
    val searchKeyword: SharedFlow<String> = _searchKeyword.asSharedFlow()


    /**
     * 更新搜索关键字
     */
    fun updateSearchKeyword(keyword: String) {
        // emit suspends, so it runs in viewModelScope, and a pending emit is cancelled when that
        // scope ends.
        viewModelScope.launch {
            _searchKeyword.emit(keyword)
        }
    }
}
