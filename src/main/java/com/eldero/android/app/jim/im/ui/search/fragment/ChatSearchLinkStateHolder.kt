/*
 * Maps chat records found for a keyword into SearchLinkResult rows and publishes them through a
 * read-only StateFlow for the UI to collect. A fresh search replaces the list and ends it with a
 * RandomOffset trailer, or shows only the trailer when nothing matched. A load-more page is
 * inserted before the current trailer. Every update runs in a viewModelScope coroutine.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.search.SearchLinkResult
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChatSearchLinkStateHolder : StateHolder() {

    val userService: UserSpi? by lazy { service(UserSpi::class) }
    val imService: IMSpi? by lazy { service(IMSpi::class) }

    /**
     * Null means cleared; a load-more page that arrives while this is null leaves it null.
     */
    private val _searchResult = MutableStateFlow<List<Any>?>(null)
    val searchResult = _searchResult.asStateFlow()

    fun clearList() {
        viewModelScope.launch { _searchResult.value = null }
    }

    fun submitList(keyword: String, list: List<ChatRecord>, isLoadMore: Boolean = false) {
        viewModelScope.launch {
            // An empty load-more page skips this branch, so the current list is republished with
            // the same items.
            if (list.isEmpty() && !isLoadMore) {
                _searchResult.value = listOf(RandomOffset())
            } else {
                val result = list.map {
                    // Title example: name Ann with an empty remark gives Ann(Ann), and with remark
                    // Boss gives Ann(Boss); the link type falls back to 0 when extras is null.
                    SearchLinkResult(
                        it.msgId,
                        it.time,
                        it.avatar,
                        it.name + "(${it.remark.ifEmpty { it.name }})",
                        it.content,
                        TimeUtils.formatDate6(it.time),
                        it.extras?.linkMsg ?: 0,
                        it.extras?.linkData,
                        keyword
                    )
                }
                _searchResult.value = if (isLoadMore) {
                    _searchResult.value?.let { current ->
                        current.filterNot { item -> item is RandomOffset } + result +
                            current.filterIsInstance<RandomOffset>()
                    }
                } else {
                    result + listOf(RandomOffset())
                }
            }
        }
    }
}
