/*
 * Timer callback that reports the message's upload as failed, passing its id, file and extra URL;
 * the timer and elapsed arguments are unused.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.timerx.TimerX
import java.io.File

class CompressImageFinishHandler(
    private val activity: ChatMsgActivity,
    private val msgId: String,
    private val sendingFile: File,
    private val extraUrl: String
) : (TimerX, Long) -> Unit {
    override fun invoke(timerX: TimerX, elapsed: Long) {
        activity.viewStates.uploadFailed(msgId, sendingFile, extraUrl)
    }
}
