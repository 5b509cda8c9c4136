/*
 * Once per second while playback runs, pushes the player position to the seek bar and to the
 * activity's voice status for this message.
 */
package com.eldero.android.app.jim.im.ui

import android.media.MediaPlayer
import android.widget.SeekBar
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import kotlinx.coroutines.delay

suspend fun observeChatRecordProgress(player: MediaPlayer, seekBar: SeekBar, activity: ChatMsgActivity, chatRecord: ChatRecord) {
    while (player.isPlaying) {
        // Posted, so the view is updated on the seek bar's own thread.
        seekBar.post {
            seekBar.progress = player.currentPosition
        }
        activity.viewStates.refreshVoiceStatus(true, player.currentPosition, chatRecord.msgId)
        delay(1000)
    }
}
