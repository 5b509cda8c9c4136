/*
 * Binds one ChatMessage row: avatar, title, prompt, content, time, pin icon and swipe menu. Icon
 * and title depend on ChatType and, for DEFAULT chats, on the DefaultChatType looked up from the
 * from field. Rendering of avatar, prompt, content and the menu listener is delegated to
 * MessageFragment helpers. One ActionBindHelper and one delete SwipeAction, passed to the
 * constructor, serve every row.
 */
package com.eldero.android.app.jim.message.ui

import android.graphics.Color
import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.DefaultChatType
import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.app.jim.message.R
import com.eldero.android.app.jim.message.databinding.MessageItemListMessageBinding
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.swipelayout.ActionBindHelper
import com.eldero.android.platform.swipelayout.SwipeAction

/**
 * 消息列表项绑定（头像、名称、内容、时间、置顶与滑动菜单）
 */
internal class MessageItemOnBind(
    private val fragment: MessageFragment,
    private val actionsBindHelper: ActionBindHelper,
    private val deleteButton: SwipeAction
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(onBind: BindingAdapter.BindingViewHolder) {
        // The binding is stored on the holder on first bind, so a recycled view reuses it instead
        // of calling bind() again.
        val binding: MessageItemListMessageBinding = onBind.viewBinding as MessageItemListMessageBinding?
            ?: MessageItemListMessageBinding.bind(onBind.itemView).also { onBind.viewBinding = it }
        val model = onBind.getModel<ChatMessage>()

        // 头像：根据会话类型选择默认图标，否则使用会话头像
        val chatType = ChatType.fromCode(model.chatType)
        val iconSource: Any? = when (chatType) {
            // A null from is looked up as an empty string. This when has no else branch, so its
            // two entries cover every DefaultChatType.
            ChatType.DEFAULT -> when (DefaultChatType.fromCode(model.from ?: "")) {
                DefaultChatType.GROUP_APPLY -> R.drawable.message_ic_group_apply
                DefaultChatType.DEFAULT -> com.eldero.android.app.jim.base.R.drawable.ic_eldero_notice
            }
            // Any other chat type falls through to the message's own icon.
            ChatType.UNKNOWN -> com.eldero.android.app.jim.base.R.drawable.ic_default_avatar
            else -> model.icon
        }
        fragment.renderAvatar(iconSource, binding.includeMsgListAvatar.ivAvatar)

        // 会话名称
        binding.includeMsgListContent.tvMsgListName.text = when (ChatType.fromCode(model.chatType)) {
            ChatType.DEFAULT -> when (DefaultChatType.fromCode(model.from ?: "")) {
                DefaultChatType.GROUP_APPLY -> "入群申请"
                DefaultChatType.DEFAULT -> "工作通知"
            }
            // A chat with yourself shows 我（name）. Other single chats show the remark, or the name
            // when the remark is empty.
            ChatType.SINGLE -> if (model.id == fragment.viewStates.userInfo?.userId)
                "我（${model.name}）" else model.remark.ifEmpty { model.name }
            ChatType.UNKNOWN -> "未知"
            else -> model.name
        }

        // 会话前缀提示及其颜色
        val prompt = with(fragment) { model.handleChatMessagePrompt() }
        binding.includeMsgListContent.tvMsgListPrompt.text = prompt.first
        // The second element is a color string, and an empty one leaves the text color as it was.
        // Color.parseColor throws on a string it cannot parse.
        prompt.second.takeIf { it.isNotEmpty() }?.let {
            binding.includeMsgListContent.tvMsgListPrompt.setTextColor(Color.parseColor(it))
        }

        // 会话内容
        binding.includeMsgListContent.tvMsgListContent.text = with(fragment) {
            model.handleChatMessageContent(binding.includeMsgListContent)
        }

        // 时间
        binding.includeMsgListContent.tvMsgListTime.text = TimeUtils.formatDate5(model.time)

        // 置顶状态
        val ivStick = binding.includeMsgListContent.ivMsgListStick
        // Only isTop == 1 counts as pinned; any other value hides the icon.
        if (model.isTop == 1) ivStick.visible() else ivStick.gone()

        // 滑动菜单
        val slMsgListItem = binding.slMsgListItem
        // Associates this swipe layout with the row's iid through the shared helper before its
        // actions are replaced.
        actionsBindHelper.bind(model.iid, slMsgListItem)
        // Actions are rebuilt on every bind because the pin label follows isTop. For example,
        // isTop 1 gives 取消置顶 and 0 gives 置顶. The delete action is the one shared instance.
        slMsgListItem.setActions(
            listOf(
                SwipeAction.withBackgroundColor(
                    actionId = R.id.top,
                    icon = -1,
                    text = if (model.isTop == 1) "取消置顶" else "置顶",
                    backgroundColor = 0xFF999999.toInt()
                ),
                deleteButton
            )
        )
        // The listener is built from the current model, so menu taps act on the conversation bound
        // now, not on an earlier occupant of a recycled view.
        slMsgListItem.setMenuListener(with(fragment) { model.addSwipeMenuListener(actionsBindHelper) })
    }
}
