/*
 * Handles a tap on a message row. It first clears the row's red dot and marks it viewed at its
 * adapter position, then opens a screen chosen by chat type. DEFAULT and UNKNOWN chats branch on
 * DefaultChatType to the group-apply or work-notice conversation screen. WORK_NOTICE, SINGLE and
 * GROUP need an id and do nothing when it is null. Each service comes from viewStates and may be
 * null, which skips that navigation.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.DefaultChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 消息列表项点击（清除红点、标记已读并跳转对应页面）
 */
internal class MessageItemOnClick(
    private val fragment: MessageFragment
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(onClick: BindingAdapter.BindingViewHolder, itemViewType: Int) {
        val model = onClick.getModel<ChatMessage>()
        fragment.viewStates.removeRedTip(model.iid)
        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no longer
        // bound to the adapter.
        fragment.viewStates.markViewed(model.iid, onClick.bindingAdapterPosition)

        val chatType = ChatType.fromCode(model.chatType)
        when (chatType) {
            // UNKNOWN shares the DEFAULT routing here, with a null from looked up as an empty
            // string.
            ChatType.UNKNOWN, ChatType.DEFAULT -> when (DefaultChatType.fromCode(model.from ?: "")) {
                DefaultChatType.GROUP_APPLY -> fragment.viewStates.groupService
                    ?.startGroupApplyActivity(fragment.requireContext())
                // A missing user id is passed as an empty string rather than skipping navigation.
                DefaultChatType.DEFAULT -> fragment.viewStates.chatService
                    ?.startConversationActivityForWorkNotice(
                        fragment.requireContext(),
                        fragment.viewStates.userInfo?.userId ?: ""
                    )
            }
            ChatType.WORK_NOTICE -> model.id?.let { workNoticeId ->
                fragment.viewStates.chatService?.startWorkNoticeActivity(
                    fragment.requireContext(),
                    model.iid,
                    workNoticeId,
                    when (MsgType.fromCode(model.msgType)) {
                        MsgType.WORK_NOTICE_1 -> "1"
                        MsgType.WORK_NOTICE_2 -> "2"
                        else -> "0"
                    },
                    model.name
                )
            }
            ChatType.SINGLE -> {
                // The title mirrors the list row. A self chat gets 我（name）, and other chats get
                // the remark, which falls back to the name through ifEmpty below.
                val displayName = if (model.id == fragment.viewStates.userInfo?.userId)
                    "我（${model.name}）" else model.remark
                model.id?.let { id ->
                    fragment.viewStates.imService?.jumpToChatActivity(
                        displayName.ifEmpty { model.name },
                        fragment.requireContext(),
                        ChatType.SINGLE,
                        id
                    )
                }
            }
            // Group chats navigate by groupId, passed as a named argument, instead of by id.
            ChatType.GROUP -> model.groupId?.let { groupId ->
                fragment.viewStates.imService?.jumpToChatActivity(
                    model.name,
                    fragment.requireContext(),
                    ChatType.GROUP,
                    groupId = groupId
                )
            }
            else -> Unit
        }
    }
}
