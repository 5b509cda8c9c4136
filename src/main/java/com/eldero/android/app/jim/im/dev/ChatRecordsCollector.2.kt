/*
 * Reacts to each chat-record list from the activity's view state: null is ignored, an empty list
 * re-initialises data and calls onTransmit, and a non-empty batch is placed ahead of the records
 * already shown.
 */
package com.eldero.android.app.jim.im.dev

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.recyclerviewx.layoutmanager.HoverLinearLayoutManager
import com.eldero.android.platform.recyclerviewx.utils.getModels
import com.eldero.android.platform.recyclerviewx.utils.setModels
import kotlinx.coroutines.flow.FlowCollector

internal class ChatRecordsCollector(private val activity: DevChatMsgActivity) :
    FlowCollector<List<ChatRecord>?> {

    override suspend fun emit(value: List<ChatRecord>?) {
        when (value) {
            null -> Unit
            // The when branch compares by list equality, so any empty list matches here.
            emptyList<ChatRecord>() -> {
                activity.initData()
                activity.onTransmit()
            }
            else -> value.run {
                val rvChatMsg = activity.binding.rvChatMsg
                // Prepend only the records whose msgId is not shown yet
                rvChatMsg.setModels(
                    rvChatMsg.getModels()
                        ?.let {
                            // Keeps only incoming records whose msgId matches no shown ChatRecord,
                            // then prepends them; shown [b,c] plus incoming [a,b] gives [a,b,c].
                            // With no models yet, let is skipped and null is set.
                            filter { record -> rvChatMsg.getModels().orEmpty().all { (it as? ChatRecord)?.msgId != record.msgId } } + it
                        }
                )

                if (activity.isScrollToLast) {
                    (rvChatMsg.layoutManager as? HoverLinearLayoutManager)
                        ?.scrollToPositionWithOffset(rvChatMsg.getModels().orEmpty().size - 1, 100)
                }
            }

        }
    }

}
