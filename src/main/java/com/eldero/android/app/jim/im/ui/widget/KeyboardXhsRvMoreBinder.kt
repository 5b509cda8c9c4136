/*
 * Binds one function-list row. It reads the ChatFunctionItem model and reuses or creates the row's
 * view binding. It then loads the icon with Coil, sets the name, and forwards clicks with the
 * item's position to the keyboard's function listener.
 */
package com.eldero.android.app.jim.im.ui.widget

import coil.load
import com.eldero.android.app.jim.im.data.model.input.ChatFunctionItem
import com.eldero.android.app.jim.im.databinding.ImItemChatFunctionBinding
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.platform.recyclerviewx.BindingAdapter

internal class KeyboardXhsRvMoreBinder(
    private val keyboard: KeyboardXhsView,
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<ChatFunctionItem>()
        val chatFunction = item.chatFunction
        @Suppress("UNCHECKED_CAST")
        val vb = (holder.viewBinding ?: ImItemChatFunctionBinding.bind(holder.itemView).also {
            holder.viewBinding = it
        }) as ImItemChatFunctionBinding
        vb.apply {
            //没有图标地址时使用本地图标资源
            val model = chatFunction.iconUrl.ifEmpty { chatFunction.iconRes }
            ivIcon.load(model)
            tvName.text = chatFunction.name
            root.onAvoidDuplicateClick {
                // The lambda reads modelPosition only when the row is clicked, not when it is
                // bound.
                keyboard.onChatFunctionItemClickListener?.invoke(chatFunction, holder.modelPosition)
            }
        }
    }
}
