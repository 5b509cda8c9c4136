/*
 * Item click callback for the confirm control of a chat record. Outside toggle mode it sends a
 * confirm or cancel-confirm request for the record through the activity's requester, and
 * ChatRecordConfirmFailureHandler handles any failure. In toggle mode the same tap flips the row's
 * checked state instead. Sending needs a non-null activity.groupId, because the !! throws
 * otherwise.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.data.model.im.ws.ConfirmType
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.domain.ChatMsgIntent
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.tiptools.toast.toast

class ChatRecordConfirmClick(private val adapter: BindingAdapter, private val activity: ChatMsgActivity) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        if (!adapter.toggleMode) {
            // While speaking is forbidden, only a toast is shown and no request is sent.
            if (activity.isForbiddenSpeak) {
                toast("禁言中，此操作无效")
                return
            }
            val record = holder.getModel<ChatRecord>()
            // 当前用户已确认过则取消确认
            val confirmType = if ((record.confirmInfoList ?: emptyList()).any { confirm ->
                    confirm.userId == activity.viewStates.userInfo?.userId
                }
            ) {
                ConfirmType.CANCEL_CONFIRM
            } else {
                // A null confirmInfoList counts as empty, so a record no one has confirmed gets
                // CONFIRM.
                ConfirmType.CONFIRM
            }
            // The request runs in the activity's network lifecycle scope.
            activity.requester.transmit(
                activity.netLifeScope().catch(ChatRecordConfirmFailureHandler),
                ChatMsgIntent.RequestConfirmAtMessage(activity.groupId!!, record.msgId, confirmType)
            )
        } else {
            // 勾选模式
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
