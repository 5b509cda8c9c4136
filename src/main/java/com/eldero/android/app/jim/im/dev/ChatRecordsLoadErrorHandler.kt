/*
 * Error callback for chat record loading: it ignores the scope and throwable and tells the
 * activity the load failed.
 */
package com.eldero.android.app.jim.im.dev

import com.eldero.android.platform.network.scope.GScope

/**
 * 处理聊天记录加载错误
 */
internal class ChatRecordsLoadErrorHandler(
    private val activity: DevChatMsgActivity,
) : (GScope, Throwable) -> Unit {

    override fun invoke(scope: GScope, throwable: Throwable) {
        activity.onChatRecordsLoadFailed()
    }
}
