/*
 * Outside toggle mode, a tapped link opens the /chat/InternalMatterActivity route through ARouter,
 * with the link passed as the "url" string extra.
 */
package com.eldero.android.app.jim.im.ui

import com.alibaba.android.arouter.launcher.ARouter
import android.view.View
import com.eldero.android.platform.recyclerviewx.BindingAdapter

class LinkUrlClick(
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
) : (View, String) -> Unit {
    override fun invoke(v: View, linkUrl: String) {
        if (!adapter.toggleMode) {
            ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", linkUrl).navigation()
        } else {
            // In toggle mode the position is read at tap time, so the check lands on the row's
            // current place.
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
