/*
 * Reports any failure in a chat-record loading scope to the activity. The error itself is not
 * used.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.network.scope.GScope

class LoadChatRecordsErrorHandler(
    private val activity: ChatMsgActivity
) : (GScope, Throwable) -> Unit {
    override fun invoke(scope: GScope, error: Throwable) {
        activity.onChatRecordsLoadFailed()
    }
}
