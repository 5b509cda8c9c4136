/*
 * Click handler for one function list item that passes its ChatFunction and the holder's position
 * to the keyboard view's listener.
 */
package com.eldero.android.app.jim.im.ui.widget

import android.view.View
import com.eldero.android.app.jim.im.data.model.input.ChatFunction
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import kotlin.jvm.internal.Lambda

//功能列表项单击
internal class KeyboardXhsViewMoreItemClick(
    private val view: KeyboardXhsView,
    private val function: ChatFunction,
    private val holder: BindingAdapter.BindingViewHolder
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(it: View){
        // The position is read when the click happens, not when the handler is built; the clicked
        // View is unused, and nothing happens without a listener.
        view.onChatFunctionItemClickListener?.invoke(function, holder.adapterPosition)
    }
}
