/*
 * Handles the choice between forwarding the selected chat records one by one or merging them into
 * one forward. Each branch first checks whether any record carries that mode's unsupported flag.
 * If one does, a confirm dialog explains that such messages show no content, and forwarding is
 * started only from the dialog's callback. Otherwise forwarding starts at once. Both paths pass
 * the same filtered list to the activity.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.utils.ConfirmDialogContent
import com.eldero.android.app.jim.base.utils.showConfirmDialog
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.utils.ifFalse
import com.eldero.android.app.jim.utils.ifTrue

class ContinueForwardHandler(
    private val selectedMessages: List<ChatRecord>,
    private val activity: ChatMsgActivity
) : (Int) -> Unit {
    // 0: forward one by one, 1: merge forward
    override fun invoke(clickedIndex: Int) {
        // Indices other than 0 and 1 match no branch, so nothing is forwarded.
        when (clickedIndex) {
            0 -> {
                selectedMessages.any { it.unSupportToForward }
                    .ifTrue {
                        activity.showConfirmDialog(
                            ConfirmDialogContent(
                                title = "消息转发",
                                message = "选择的消息中，群公告、过期文件、已删除文件等特殊类消息不支持转发，转发后不显示内容。",
                                confirmText = "我知道了"
                            )
                        ) {
                            // Records flagged unSupportToForward are dropped, so the activity gets
                            // an empty list if every selected record was flagged.
                            activity.continueForwardOneByOne(selectedMessages.filterNot { it.unSupportToForward })
                        }
                    }
                    .ifFalse {
                        activity.continueForwardOneByOne(selectedMessages.filterNot { it.unSupportToForward })
                    }
            }

            1 -> {
                selectedMessages.any { it.unSupportToMergeForward }
                    .ifTrue {
                        activity.showConfirmDialog(
                            ConfirmDialogContent(
                                title = "消息转发",
                                message = "选择的消息中，聊天记录、过期文件、已删除文件、群公告等特殊类消息不支持合并转发，转发后不显示内容。",
                                confirmText = "我知道了"
                            )
                        ) {
                            // Drops records flagged unSupportForwardFile before the merged
                            // forward.
                            activity.continueMergeForward(selectedMessages.filterNot { it.unSupportForwardFile })
                        }
                    }
                    .ifFalse {
                        activity.continueMergeForward(selectedMessages.filterNot { it.unSupportForwardFile })
                    }
            }
        }
    }
}
