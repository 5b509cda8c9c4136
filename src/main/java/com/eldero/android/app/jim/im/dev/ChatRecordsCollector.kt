/*
 * Merges each emitted chat record into the message list's models. An existing record with the same
 * msgId is replaced when its sentStatus differs, and a new msgId is appended. After each record,
 * if the activity says the list is at the end, it scrolls to the new last item.
 */
package com.eldero.android.app.jim.im.dev

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.recyclerviewx.layoutmanager.HoverLinearLayoutManager
import com.eldero.android.platform.recyclerviewx.utils.getModels
import com.eldero.android.platform.recyclerviewx.utils.setModels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * 监听聊天内容变更
 */
internal class ChatRecordsCollector(
    private val activity: DevChatMsgActivity,
    @Suppress("UNUSED_PARAMETER") private val scope: CoroutineScope,
) : FlowCollector<List<Pair<ChatRecord, String>>> {

    override suspend fun emit(value: List<Pair<ChatRecord, String>>) {
        for ((newRecord, _) in value) {
            val rvChatMsg = activity.binding.rvChatMsg

            // Models are read again on every pass, so a record appended earlier in the same
            // emission is found by later records with the same msgId.
            val models = rvChatMsg.getModels() ?: listOf()
            // 寻找发送状态改变的消息
            val changeIndex = models.indexOfFirst { (it as? ChatRecord)?.msgId == newRecord.msgId }

            // 如果列表中是否存在
            val exist = changeIndex != -1
            val index = if (exist) changeIndex else null

            // Only the first matching msgId is considered. When sentStatus is unchanged the list
            // is left untouched.
            index
                ?.also { i ->
                    if ((models[i] as? ChatRecord)?.sentStatus != newRecord.sentStatus) {
                        // A copied list with the slot replaced is set, rather than changing the
                        // current list in place.
                        rvChatMsg.setModels(models.toMutableList().also { it[i] = newRecord })
                    }
                }
                ?: rvChatMsg.setModels(models + newRecord)

            // The scroll happens after each record, not once per emission, and places the last
            // index with an offset of 100.
            if (activity.isScrollToLast) {
                val layoutManager =
                    rvChatMsg.layoutManager as? HoverLinearLayoutManager

                // 滚动到底部
                layoutManager?.scrollToPositionWithOffset(
                    (rvChatMsg.getModels() ?: listOf()).lastIndex,
                    100,
                )
            }

        }
    }
}
