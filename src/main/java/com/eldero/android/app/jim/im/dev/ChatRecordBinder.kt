/*
 * Fills a row's text view with a multi-line dump of the listed ChatRecord fields, one label per
 * line, with the time formatted through TimeUtils.
 */
package com.eldero.android.app.jim.im.dev

import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.databinding.ImDevChatRecordBinding
import com.eldero.android.platform.recyclerviewx.BindingAdapter

internal object ChatRecordBinder : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The cast throws if the holder's model is not a ChatRecord, so this binder must only be
        // used for ChatRecord rows.
        val model = holder.model as ChatRecord
        val binding = holder.viewBinding<ImDevChatRecordBinding>()
        // trimIndent drops the blank first and last lines and the common leading indentation, so
        // each line starts at its label. Any null field is printed as the word null.
        binding.tvChatRecord.text = """
                        消息 ID (msgId): ${model.msgId}
                        发言人(speaker): ${model.speaker}
                        发送者 ID (userId): ${model.userId}
                        content: ${model.content}
                        time: ${TimeUtils.formatDate6(model.time)}
                        msgType: ${model.msgType}
                        unReadNum: ${model.unReadNum}
                        isWithdraw: ${model.isWithdraw}
                        withdrawName: ${model.withdrawName}
                        extras: ${model.extras}
                        fileState: ${model.fileState}
                        readIds: ${model.readIds}
                        confirmInfoList: ${model.confirmInfoList}
                        avatar: ${model.avatar}
                        name: ${model.name}
                        remark: ${model.remark}
                        isSelected: ${model.isSelected}
                        sentStatus: ${model.sentStatus}
                        itemViewType: ${model.itemViewType}
                    """.trimIndent()
    }
}
