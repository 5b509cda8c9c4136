/*
 * Outside toggle mode, a tapped share card opens the /chat/InternalMatterActivity route through
 * ARouter, with the card URL as the "url" extra.
 */
package com.eldero.android.app.jim.im.ui

import com.alibaba.android.arouter.launcher.ARouter
import android.view.View
import com.eldero.android.platform.recyclerviewx.BindingAdapter

class ShareCardClick(
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
) : (View, String) -> Unit {
    override fun invoke(v: View, shareCardUrl: String) {
        if (!adapter.toggleMode) {
            ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", shareCardUrl).navigation()
        } else {
            // In toggle mode the row's check is flipped at its current adapter position, and no
            // navigation happens.
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
