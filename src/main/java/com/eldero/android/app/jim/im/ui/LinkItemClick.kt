/*
 * Handles a click on a link row. Outside toggle mode it opens the link through ARouter; in toggle
 * mode it only flips that row's checked state.
 */
package com.eldero.android.app.jim.im.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.platform.recyclerviewx.BindingAdapter

// 聊天详情页 链接辅助回调
class LinkItemClick(
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
) : (android.view.View, String) -> Unit {
    override fun invoke(view: android.view.View, linkUrl: String) {
        if (!adapter.toggleMode) {
            // Routes to the "/chat/InternalMatterActivity" path, passing the link under the "url"
            // extra.
            ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", linkUrl).navigation()
        } else {
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
