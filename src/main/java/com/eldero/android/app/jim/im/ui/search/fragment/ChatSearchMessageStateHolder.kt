/*
 * Builds SearchMessageResult rows from chat records matched by a keyword, titles each row
 * according to the chat type, and publishes the rows through a read-only StateFlow. The caller
 * sets chatType, groupName and the related fields first, because submitList reads them when it
 * titles each row. A fresh search replaces the list with the rows plus a RandomOffset trailer, or
 * with only the trailer when nothing matched, and load-more splices each page in before that
 * trailer.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.search.SearchMessageResult
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChatSearchMessageStateHolder : StateHolder() {

    val userService: UserSpi? by lazy { service(UserSpi::class) }
    val imService: IMSpi? by lazy { service(IMSpi::class) }

    private val _searchResult = MutableStateFlow<List<Any>?>(null)
    val searchResult = _searchResult.asStateFlow()

    /**
     * Read when submitList runs; only GROUP and SINGLE produce a title, and any other type gives
     * an empty one.
     */
    var chatType: ChatType = ChatType.SINGLE
    var groupId = ""
    var otherSideUserId = ""
    var groupName = ""

    fun clearList() {
        viewModelScope.launch { _searchResult.value = null }
    }

    fun submitList(keyword: String, list: List<ChatRecord>, isLoadMore: Boolean = false) {
        viewModelScope.launch {
            // An empty fresh search shows only the trailer and does not need the current user.
            if (list.isEmpty() && !isLoadMore) {
                _searchResult.value = listOf(RandomOffset())
            } else {
                // With no user service or no current user, the coroutine ends and nothing is
                // published.
                val curUser = userService?.queryCurrentUserInfo() ?: return@launch
                val result = list.map {
                    SearchMessageResult(
                        it.msgId,
                        it.msgType,
                        it.time,
                        it.avatar,
                        when (chatType) {
                            // Group example: empty remark, name Ann and groupName Team give Ann >
                            // Team.
                            ChatType.GROUP -> it.remark.ifEmpty { it.name } + " > $groupName"
                            // Example with current user Lee: a record with Lee's userId, name Lee
                            // and an empty remark gives Lee > Lee(Lee), while sender Ann with
                            // remark Boss gives Ann(Boss) > Lee.
                            ChatType.SINGLE -> if (it.userId == curUser.userId) {
                                curUser.name + " > " + it.name + "(${it.remark.ifEmpty { it.name }})"
                            } else {
                                it.name + "(${it.remark.ifEmpty { it.name }})" + " > ${curUser.name}"
                            }
                            else -> ""
                        },
                        it.content,
                        TimeUtils.formatDate6(it.time),
                        it.extras,
                        keyword
                    )
                }
                // On load-more, the new page goes after the items shown, before their RandomOffset
                // trailer; a null current value stays null, so pages arriving after clearList are
                // dropped.
                _searchResult.value = if (isLoadMore) {
                    _searchResult.value?.let { it.filterNot { item -> item is RandomOffset } + result + it.filterIsInstance<RandomOffset>() }
                } else {
                    result + listOf(RandomOffset())
                }
            }
        }
    }
}
