/*
 * Marks a failed video upload in the view state, passing an empty string when the extra URL is
 * null.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.timerx.TimerX
import java.io.File

internal fun ChatMsgActivity.videoUploadFailedFinish(msgId: String, file: File, extraUrl: String?, timer: TimerX, elapsed: Long) {
    viewStates.uploadFailed(msgId, file, extraUrl.orEmpty())
}
