/*
 * Handles the reply action on a chat row. In a group chat it may first insert an @ mention of the
 * sender into the input box. It then builds a copy of the row's record whose extras point back to
 * that message, and shows it as the reply preview above the input. In toggle mode the tap only
 * flips the row's check.
 */
package com.eldero.android.app.jim.im.ui

import com.alibaba.fastjson.JSONObject
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.tiptools.toast.toast

class ChatRecordReplyClick(private val adapter: BindingAdapter, private val activity: ChatMsgActivity) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        if (!adapter.toggleMode) {
            // While speaking is forbidden, a toast is shown and nothing in the input box changes.
            if (activity.isForbiddenSpeak) {
                toast("禁言中，此操作无效")
                return
            }
            val item = holder.getModel<ChatRecord>()
            val userInfo = activity.viewStates.userInfo
            // Without the current user's info, the tap does nothing and shows no message.
            if (userInfo != null) {
                val includeMsgButton = activity.binding.includeBottomToolbar
                // The token wraps a JSON object holding the sender's name and id in "@_" and "_@".
                // It is added only when groupId is non-empty, so private chats never get one.
                if (!activity.groupId.isNullOrEmpty() && !(item.userId == userInfo.userId)) { //自己发的不能@自己
                    val atJson = JSONObject()
                    atJson["userName"] = item.name
                    atJson["userId"] = item.userId
                    includeMsgButton.kbxvChatMsg.addContentEt("@_${atJson}_@")
                }
                val msgType = item.msgType
                val extra: NormalMsgExtra = if (item.extras != null) {
                    item.extras!!.copy(
                        replyId = item.msgId,
                        replyName = item.name,
                        replyContent = item.content,
                        replyMsgType = item.msgType
                    )
                } else {
                    // When the record has no extras, the new extras carry only sendName, set to
                    // the current user's name or "". None of the reply fields are set.
                    NormalMsgExtra(sendName = activity.viewStates.userInfo?.name ?: "")
                }


                // copy leaves the adapter's bound item unchanged and hands a separate record to
                // showReplyContent.
                val chatRecord = item.copy(msgType = msgType, extras = extra)
                includeMsgButton.kbxvChatMsg.showReplyContent(
                    chatRecord, userInfo.name
                )
            }
        } else {
            // 勾选模式
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
