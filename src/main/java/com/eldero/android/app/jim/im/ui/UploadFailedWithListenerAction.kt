/*
 * A timer callback that marks a message's upload as failed. It passes the file, the extra URL and
 * the upload's progress listener to the view state.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.timerx.TimerX
import java.io.File

class UploadFailedWithListenerAction(
    private val activity: ChatMsgActivity,
    private val msgId: String,
    private val file: File,
    private val extraUrl: String,
    private val listener: UploadProgressListener
) : (TimerX, Long) -> Unit {
    override fun invoke(timerX: TimerX, timeStamp: Long) {
        activity.viewStates.uploadFailed(msgId, file, extraUrl, listener)
    }
}
