/*
 * Handles a click on a SingleMobile row. Outside toggle mode it opens the given URL through
 * ARouter; in toggle mode it only flips that row's checked state.
 */
package com.eldero.android.app.jim.im.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.platform.recyclerviewx.BindingAdapter

// 聊天详情页 单移辅助回调
class SingleMobileItemClick(
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
) : (android.view.View, String) -> Unit {
    override fun invoke(view: android.view.View, singleMobileUrl: String) {
        if (!adapter.toggleMode) {
            // Routes to the "/chat/InternalMatterActivity" path with the URL under the "url"
            // extra.
            ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", singleMobileUrl).navigation()
        } else {
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
