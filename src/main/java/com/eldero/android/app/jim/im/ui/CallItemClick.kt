/*
 * Handles a click on a call row. Outside toggle mode it starts a single voice call through the
 * activity; in toggle mode it only flips that row's checked state.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.recyclerviewx.BindingAdapter

// 聊天详情页 音视频辅助回调
class CallItemClick(
    private val adapter: BindingAdapter,
    private val activity: ChatMsgActivity,
    private val holder: BindingAdapter.BindingViewHolder,
) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        if (!adapter.toggleMode) {
            activity.createSingleVoiceCall()
        } else {
            // The position is read from the holder at click time.
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
