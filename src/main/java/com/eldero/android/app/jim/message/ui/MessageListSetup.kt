/*
 * Configures the message list's adapter and adds load-more paging. Invoked with an adapter, it
 * registers ChatMessage rows and the bind, click and diff helpers. It then attaches a scroll
 * listener to the list given in the constructor, not to the view argument. When scrolling stops
 * near the end of the cached messages, it asks the fragment for more, starting at the cached
 * count.
 */
package com.eldero.android.app.jim.message.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.message.R
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.swipelayout.ActionBindHelper
import com.eldero.android.platform.swipelayout.SwipeAction

/**
 * 消息列表 RecyclerView 配置
 *
 * 负责设置 Adapter、数据类型绑定、点击监听、滑动删除以及滚动加载更多
 */
internal class MessageListSetup(
    private val list: RecyclerView,
    private val fragment: MessageFragment,
    private val actionsBindHelper: ActionBindHelper,
    private val deleteButton: SwipeAction
) : (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(adapter: BindingAdapter, view: RecyclerView) {
        with(adapter) {
            // 绑定 ChatMessage -> message_item_list_message
            addType<ChatMessage>(R.layout.message_item_list_message)
            // 绑定模型到布局上
            onBind(MessageItemOnBind(fragment, actionsBindHelper, deleteButton))
            // 点击事件
            onClick(R.id.cl_msg_list_item, block = MessageItemOnClick(fragment))
            // 列表更新差异对比
            itemDifferCallback = MessageItemDifferCallback()
        }
        // 加载更多
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only when scrolling settles, not on every scroll offset change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = list.layoutManager as? LinearLayoutManager
                    // Without a LinearLayoutManager the position falls back to 0, which the check
                    // below treats as nothing to load.
                    val lastPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                    // Paging needs more than 3 cached messages and a visible item past the first.
                    // Example: with 20 cached, item 17 or later as the last visible one requests
                    // more at offset 20, while item 16 does nothing.
                    if (lastPosition > 0 && fragment.viewStates.cacheChatMessages > 3) {
                        // 还有更多数据
                        if (lastPosition >= fragment.viewStates.cacheChatMessages - 3) {
                            // 需要加载更多数据
                            fragment.requestChatMessages(fragment.viewStates.cacheChatMessages)
                        }
                    }
                }
            }
        })
    }
}
