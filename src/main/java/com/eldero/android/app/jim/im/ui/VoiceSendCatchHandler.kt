/*
 * Handles a failed voice send by reporting the upload failure from a timer instead of reporting it
 * directly.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.timerx.TimerX
import java.io.File
import java.util.concurrent.TimeUnit

internal fun ChatMsgActivity.voiceSendCatchHandler(msgId: String, file: File, extraUrl: String?, scope: GScope, throwable: Throwable) {
    // Inside finish, this is the timer itself; the report happens only after start() runs the
    // timer to its finish.
    TimerX(500, 1, TimeUnit.MILLISECONDS)
        .finish { elapsed -> voiceUploadFailedFinish(msgId, file, extraUrl, this, elapsed) }
        .start()
}
