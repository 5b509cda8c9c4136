/*
 * A timer callback that marks a message's upload as failed, passing its file and extra URL. The
 * timer and timestamp arguments are ignored.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.timerx.TimerX
import java.io.File

class UploadFailedTimerAction(
    private val activity: ChatMsgActivity,
    private val msgId: String,
    private val file: File,
    private val extraUrl: String
) : (TimerX, Long) -> Unit {
    override fun invoke(timerX: TimerX, timeStamp: Long) {
        activity.viewStates.uploadFailed(msgId, file, extraUrl)
    }
}
