/*
 * Timer finish callback that resends the stored GetChatMessages intent through the requester,
 * ignoring the timer and time values it is handed.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.message.domain.MessageIntent
import com.eldero.android.app.jim.message.domain.MessageRequester
import com.eldero.android.platform.timerx.TimerX

internal class ChatMessagesTimerFinish(
    private val requester: MessageRequester,
    private val event: MessageIntent.GetChatMessages
) : (TimerX, Long) -> Unit {
    override fun invoke(timerX: TimerX, time: Long) {
        requester.transmit(event)
    }
}
