/*
 * Resets the activity's flickerItemPosition to -1 whenever invoked, with no arguments.
 */
package com.eldero.android.app.jim.im.ui

// 聊天详情页 分享卡片辅助回调
class ShareCardFlickerReset(private val activity: ChatMsgActivity) : () -> Unit {
    override fun invoke() {
        activity.viewStates.flickerItemPosition = -1
    }
}
