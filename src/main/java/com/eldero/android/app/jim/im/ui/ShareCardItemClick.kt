/*
 * Handles a click on a share card. Outside toggle mode it opens the card's URL through ARouter; in
 * toggle mode it only flips that row's checked state.
 */
package com.eldero.android.app.jim.im.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.platform.recyclerviewx.BindingAdapter

// 聊天详情页 分享卡片辅助回调
class ShareCardItemClick(
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
) : (android.view.View, String) -> Unit {
    override fun invoke(view: android.view.View, shareCardUrl: String) {
        if (!adapter.toggleMode) {
            // Routes to the "/chat/InternalMatterActivity" path with the card URL under the "url"
            // extra.
            ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", shareCardUrl).navigation()
        } else {
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
