/*
 * Collects the chat-record list and renders it. Null is skipped and an empty list clears the
 * recycler view. Any other list is shown, then located to a target message or scrolled to a saved
 * position or the end, and finally marked read.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.domain.LoadType
import com.eldero.android.platform.recyclerviewx.utils.setModels

suspend fun ChatMsgActivity.observeChatRecordList() {
    viewStates.chatRecords.collect {
        when (it) {
            null -> {}

            // This branch matches by equality, so every empty list lands here rather than in the
            // else branch.
            emptyList<ChatRecord>() -> {
                binding.rvChatMsg.setModels(null)
            }

            else -> {
                if (!needToLocate) {
                    binding.refreshLayout.showContent()
                }
                binding.rvChatMsg.setModels(it)
                if (chatType == ChatType.GROUP) checkCollapseMsg()

                /**
                 * 定位消息到指定位置
                 */
                if (needToLocate) {
                    // Example: if msgId matches the third record, position is 2, and that item is
                    // scrolled to the top and flickered.
                    val position = it.indexOfFirst { it.msgId == msgId }
                    if (position != -1) {
                        binding.refreshLayout.showContent()
                        scrollToPositionWithOffset(position = position, offset = 0)
                        viewStates.setFlickerItemPosition(position)
                        needToLocate = false
                    } else {
                        // The target is not among the loaded records, so older history is
                        // requested and the next emission repeats the search.
                        loadChatRecords(locateMessage = false, loadType = LoadType.HISTORY)
                    }
                } else {
                    if (viewStates.scrollToIndex != -1) {
                        scrollToPositionWithOffset(
                            position = viewStates.scrollToIndex,
                            offset = viewStates.scrollOffset
                        )
                    } else if (isScrollToLast) {
                        scrollToPositionWithOffset(position = currentChatRecords.size - 1, offset = 0)
                    }
                }
                // The saved scroll position is used once per emission, then reset.
                viewStates.scrollToIndex = -1
                viewStates.scrollOffset = 0
                readChatRecords()
            }
        }
    }
}
