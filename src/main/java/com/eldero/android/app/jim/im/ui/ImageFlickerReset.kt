/*
 * Resets the activity's flickerItemPosition to -1 whenever invoked, with no arguments.
 */
package com.eldero.android.app.jim.im.ui

// 聊天详情页 图片消息辅助回调
class ImageFlickerReset(private val activity: ChatMsgActivity) : () -> Unit {
    override fun invoke() {
        activity.viewStates.flickerItemPosition = -1
    }
}
