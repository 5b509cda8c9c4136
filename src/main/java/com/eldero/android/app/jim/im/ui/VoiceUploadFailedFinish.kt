/*
 * Records a failed voice upload in the view state, with a null extra URL replaced by an empty
 * string.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.timerx.TimerX
import java.io.File

internal fun ChatMsgActivity.voiceUploadFailedFinish(msgId: String, file: File, extraUrl: String?, timer: TimerX, elapsed: Long) {
    viewStates.uploadFailed(msgId, file, extraUrl.orEmpty())
}
