/*
 * Reopens the meeting room, either at once or after asking the user in a confirm dialog. When the
 * "now" extra is set, it starts `MeetingRoomKitActivity` and closes without showing any UI.
 * Otherwise its message names the camera or screen sharing, depending on the `videoOpen` and
 * `shareScreenOpen` extras. If video was on, it posts "stopCamera" on `FlowBus` before the dialog
 * shows. On confirm, it either restarts the room or posts "openCamera", depending on
 * `MeetingConfig.mIsSmall`. Any dismissal finishes the activity.
 */
package com.eldero.android.jmeeting.ui

import androidx.lifecycle.lifecycleScope
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.eldero.android.jmeeting.config.MeetingConfig
import com.eldero.android.jmeeting.utils.bus.FlowBus
import com.eldero.android.jmeeting.widget.dialog.CommonDialog

class MeetingRecoverActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resume the meeting room directly without asking
        if (intent.getBooleanExtra("now", false)) {
            MeetingRoomKitActivity.start(this, false, true)
            // Finishing here and returning skips the extra reads and the dialog below.
            finish()
            return
        }

        val videoOpen = intent.getBooleanExtra("videoOpen", false)
        val shareScreenOpen = intent.getBooleanExtra("shareScreenOpen", false)

        // Video takes precedence when both flags are set. When both are false, the message has no
        // suffix.
        val msg = "是否继续开启" + if (videoOpen) "摄像头" else if (shareScreenOpen) "屏幕共享" else ""
        if (videoOpen) {
            // Posted on this activity's `lifecycleScope` before the dialog appears.
            FlowBus.with<Boolean>("stopCamera").post(lifecycleScope, true)
        }
        CommonDialog.Builder(this@MeetingRecoverActivity)
            .setTitle("提示")
            .setMessage(msg)
            .setPositiveButton("确认") {
                // Screen sharing always goes through the room activity, whatever the value of
                // `mIsSmall`.
                if (shareScreenOpen) {
                    MeetingRoomKitActivity.start(this@MeetingRecoverActivity, videoOpen, shareScreenOpen)
                } else {
                    // When `mIsSmall` is true, only the "openCamera" event is posted and no
                    // activity is started.
                    if (MeetingConfig.mIsSmall) FlowBus.with<Boolean>("openCamera").post(lifecycleScope, true)
                    else MeetingRoomKitActivity.start(this@MeetingRecoverActivity, videoOpen, shareScreenOpen)
                }
            }
            .setNegativeButton("取消", null)
            .setOnDismissListener {
                // This runs on every dismissal, including after confirm or cancel, so the activity
                // never outlives its dialog.
                finish()
            }.create().show()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, videoOpen: Boolean, isShareScreen: Boolean) {
            // `FLAG_ACTIVITY_NEW_TASK` lets callers start this activity from a non-activity
            // context.
            val starter = Intent(context, MeetingRecoverActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("videoOpen", videoOpen)
                .putExtra("shareScreenOpen", isShareScreen)
            context.startActivity(starter)
        }

        @JvmStatic
        fun start(context: Context) {
            // Only the "now" extra is set, which makes `onCreate` skip the dialog.
            val starter = Intent(context, MeetingRecoverActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("now", true)
            context.startActivity(starter)
        }
    }
}
