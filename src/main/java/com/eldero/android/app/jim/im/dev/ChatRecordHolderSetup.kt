/*
 * Each call adds another ChatRecordBindListener to the adapter's onBindViewHolders, and ignores
 * the holder and position it receives.
 */
package com.eldero.android.app.jim.im.dev

import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * [BindingAdapter.BindingViewHolder] 初始化
 */
internal class ChatRecordHolderSetup(
    private val adapter: BindingAdapter,
    private val activity: DevChatMsgActivity,
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    /**
     * Listeners pile up because one is added per call and none is removed here. After N calls,
     * every bind runs the load-more check N times.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // 聊天记录加载更多
        adapter.onBindViewHolders += ChatRecordBindListener(activity)
    }
}
