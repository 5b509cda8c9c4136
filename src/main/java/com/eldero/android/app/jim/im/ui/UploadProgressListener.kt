/*
 * Forwards each progress report for one message's upload to the view state, using a
 * ProgressListener interval of 1000.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.platform.network.progress.Progress
import com.eldero.android.platform.network.progress.ProgressListener

class UploadProgressListener(
        private val activity: ChatMsgActivity,
        private val msgId: String
) : ProgressListener(interval = 1000) {
    override fun onProgress(progress: Progress) {
        activity.viewStates.updateProgress(msgId, progress)
    }
}
