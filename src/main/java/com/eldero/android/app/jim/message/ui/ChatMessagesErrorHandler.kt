/*
 * Retries a failed chat message request: on an error it starts a timer, and when that timer
 * finishes the same GetChatMessages intent is sent again through the requester.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.message.domain.MessageIntent
import com.eldero.android.app.jim.message.domain.MessageRequester
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.timerx.TimerX

import java.util.concurrent.TimeUnit

internal class ChatMessagesErrorHandler(
    private val requester: MessageRequester,
    private val event: MessageIntent.GetChatMessages
) : (GScope, Throwable?) -> Unit {
    override fun invoke(scope: GScope, throwable: Throwable?) {
        // A null throwable means the request did not fail, so nothing is scheduled; each non-null
        // error starts its own new timer.
        if (throwable != null) {
            TimerX(2, 1, TimeUnit.SECONDS)
                .finish(ChatMessagesTimerFinish(requester, event))
                .start()
        }
    }
}
