/*
 * Handles clicks on contact rows by opening a single chat with the clicked user, reading that user
 * from the view holder's bound model.
 */
package com.eldero.android.app.jim.contact.ui

import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.platform.recyclerviewx.BindingAdapter.BindingViewHolder

/** 联系人列表项点击事件分发。 */
internal class ContactItemClickListener(private val fragment: ContactFragment) :
    Function2<BindingViewHolder, Int, Unit> {
    /**
     * 处理联系人项点击，跳转到与该用户的单聊。
     * @param holder 当前 item 的 ViewHolder，可通过 `model` 拿到绑定的联系人对象。
     * @param position 当前点击项位置。
     */
    override fun invoke(holder: BindingViewHolder, position: Int) {
        val item = holder.getModel<User>()
        // If the IM service in the view states is null, the click does nothing.
        fragment.viewStates.iMService?.let {
            // The remark wins whenever it is non-empty; for example, remark "B" with name "A"
            // gives the title "B", while an empty remark falls back to "A".
            val title = if (item.remark.isEmpty()) item.name else item.remark
            it.jumpToChatActivity(
                title,
                fragment.requireContext(),
                ChatType.SINGLE,
                item.userId
            )
        }
    }
}
