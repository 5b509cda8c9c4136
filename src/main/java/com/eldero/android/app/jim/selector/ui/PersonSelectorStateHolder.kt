/*
 * Keeps the item list for a person selector as a state flow, starting with two entrance rows and a
 * recent-chat title, and replaces the whole list on each change. Recent forwards are mapped to
 * selected items and held in one nested horizontal row with its own title, which is inserted at
 * index 2 the first time and replaced in place after that. Recent chat submissions replace
 * everything after the recent-chat title. updateChosen and clearChosen rewrite isSelected on loose
 * items and on items inside the nested row, so they only affect items already submitted.
 * Submissions run inside scopeNetLife, and group member counts come from the group service.
 */
package com.eldero.android.app.jim.selector.ui

import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.selector.data.model.ForwardEntranceAction
import com.eldero.android.app.jim.selector.data.model.ForwardItemEntrance
import com.eldero.android.app.jim.selector.data.model.NestedHorizontalSelectorModel
import com.eldero.android.app.jim.selector.data.model.RecentForward
import com.eldero.android.app.jim.selector.data.model.SelectorGroupTitle
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.network.utils.scopeNetLife
import com.eldero.android.platform.recyclerviewx.item.ItemStableId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PersonSelectorStateHolder : StateHolder() {
    /**
     * Resolved lazily and may be null; when it is, group entries get a member count of 0.
     */
    private val groupService by lazy { service(GroupSpi::class) }

    /**
     * The order matters: submitRecentForwardList inserts at index 2, just before the recent-chat
     * title, and recent-chat submissions keep everything up to and including that title.
     */
    private val _dataList = MutableStateFlow<List<ItemStableId>>(
        listOf(
            ForwardItemEntrance(ForwardEntranceAction.SELECT_ORGANIZATION),
            ForwardItemEntrance(ForwardEntranceAction.SELECT_GROUP),
            SelectorGroupTitle(RECENT_CHAT),
        ),
    )
    val dataList = _dataList.asStateFlow()

    /**
     * selected is keyed by item id. A matched item is replaced by the map's own entry rather than
     * the list's, so the map's fields win, and every match in one call gets the same selectedTime.
     */
    fun updateChosen(selected: HashMap<String, SelectedItem>) {
        val selectedTime = System.currentTimeMillis()
        _dataList.value = _dataList.value.map {
            when (it) {
                is NestedHorizontalSelectorModel ->
                    it.copy(
                        it.list.map { model ->
                            if (selected.containsKey(model.id)) {
                                selected[model.id]!!.copy(isSelected = true, selectedTime = selectedTime)
                            } else {
                                model.copy(isSelected = false)
                            }
                        },
                    )

                is SelectedItem ->
                    if (selected.containsKey(it.id)) {
                        selected[it.id]!!.copy(isSelected = true, selectedTime = selectedTime)
                    } else {
                        it.copy(isSelected = false)
                    }

                else -> it
            }
        }
    }

    fun clearChosen() {
        _dataList.value = _dataList.value.map {
            when (it) {
                is NestedHorizontalSelectorModel -> it.copy(it.list.map { model -> model.copy(isSelected = false) })
                is SelectedItem -> it.copy(isSelected = false)
                else -> it
            }
        }
    }

    fun submitRecentForwardList(list: List<RecentForward>) {
        scopeNetLife {
            val recentForwardList = list.map {
                // This lookup runs for every entry, but its result is only used for the member
                // count of group chats.
                val icon = groupService?.getGroupNameAndIcon(it.id)
                SelectedItem(
                    id = it.id,
                    name = it.remark.ifEmpty { it.name },
                    avatar = it.icon,
                    type = when (it.chatType) {
                        ChatType.GROUP -> SelectedType.GROUP
                        else -> SelectedType.PERSON
                    },
                    memberCount = when (it.chatType) {
                        ChatType.GROUP -> icon?.groupMemberCount ?: 0
                        else -> 1
                    },
                )
            }
            // “最近转发”作为一组推荐数据, 处理逻辑如下：
            // 插入列表内为 NestedHorizontalSelectorModel 的指定位置(更新或新增)
            var recentForwardIndex = _dataList.value.indexOfFirst { it is NestedHorizontalSelectorModel }
            val targetDataList: MutableList<ItemStableId>
            // For example, on the initial three-item list, adding the row at 2 and then the title
            // at 2 gives: entrance, entrance, forward title, forward row, chat title.
            if (recentForwardIndex == -1) {
                targetDataList = _dataList.value.toMutableList()
                // 新增
                targetDataList.add(2, NestedHorizontalSelectorModel(recentForwardList))
                targetDataList.add(2, SelectorGroupTitle(RECENT_FORWARD))
            } else {
                // 更新
                targetDataList = _dataList.value.toMutableList()
                // Only the first nested row is replaced; its title stays as it is.
                targetDataList[recentForwardIndex] =
                    (targetDataList[recentForwardIndex] as NestedHorizontalSelectorModel).copy(recentForwardList)
            }

            _dataList.value = targetDataList
        }
    }

    fun submitRecentChatList(list: List<ChatMessage>) {
        scopeNetLife {
            val recentChatList = list.map {
                val icon = groupService?.getGroupNameAndIcon(it.iid)
                SelectedItem(
                    id = it.iid,
                    name = it.remark.ifEmpty { it.name },
                    avatar = it.icon,
                    type = when (it.chatType) {
                        // Here chatType is compared with the code of ChatType.GROUP, whereas
                        // RecentForward holds the enum itself.
                        ChatType.GROUP.code -> SelectedType.GROUP
                        else -> SelectedType.PERSON
                    },
                    memberCount = when (it.chatType) {
                        ChatType.GROUP.code -> icon?.groupMemberCount ?: 0
                        else -> 1
                    },
                )
            }
            // Everything after the title is dropped, so earlier chat items and their selection
            // flags are lost until updateChosen runs again. If the title is absent, titleIndex is
            // -1, subList(0, 0) is empty, and the list ends up holding only the chat items.
            val titleIndex = _dataList.value.indexOfFirst { it is SelectorGroupTitle && it.title == RECENT_CHAT }
            _dataList.value = _dataList.value.subList(0, titleIndex + 1) + recentChatList
        }
    }

    /**
     * Works like submitRecentChatList, except that every entry is treated as a person with a
     * member count of 1 and no group lookup is made.
     */
    fun submitRecentPrivateChatList(list: List<ChatMessage>) {
        scopeNetLife {
            val recentChatList = list.map {
                SelectedItem(
                    id = it.iid,
                    name = it.remark.ifEmpty { it.name },
                    avatar = it.icon,
                    type = SelectedType.PERSON,
                    memberCount = 1,
                )
            }
            val titleIndex = _dataList.value.indexOfFirst { it is SelectorGroupTitle && it.title == RECENT_CHAT }
            _dataList.value = _dataList.value.subList(0, titleIndex + 1) + recentChatList
        }
    }

    companion object {
        /**
         * These titles serve both as display text and as the keys used to find the title rows in
         * the list.
         */
        private const val RECENT_FORWARD = "最近转发"
        private const val RECENT_CHAT = "最近聊天"
    }
}
