/*
 * Keeps a sent voice record's seek bar and the shared player in step. While the record plays, a
 * touch pauses the player, the duration label follows the thumb, and release seeks and restarts
 * playback. While it is not playing, each change and touch is saved to view state as the record's
 * paused progress.
 */
package com.eldero.android.app.jim.im.ui

import android.media.MediaPlayer
import android.widget.SeekBar
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.databinding.ImIncludeSendChatRecordVoiceBinding

class SendChatRecordVoiceSeekBarListener(
    private val chatRecord: ChatRecord,
    private val binding: ImIncludeSendChatRecordVoiceBinding,
    private val activity: ChatMsgActivity
) : SeekBar.OnSeekBarChangeListener {
    companion object {
        private fun updateSeekBarProgress(
            binding: ImIncludeSendChatRecordVoiceBinding,
            player: MediaPlayer
        ) {
            binding.sbVoice.progress = player.currentPosition
        }
    }

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        // Zero or negative progress changes nothing, so a stored position is never overwritten
        // with 0 from here.
        if (progress <= 0) {
            return
        }
        if (chatRecord.isVoicePlaying) {
            // During playback only the label moves; the player is not sought until the touch ends.
            activity.setVoiceDuration(progress, binding.tvDuration)
        } else {
            activity.viewStates.refreshVoiceStatus(false, progress, chatRecord.msgId)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        if (chatRecord.isVoicePlaying) {
            activity.voicePlayer?.pause()
        } else {
            activity.viewStates.refreshVoiceStatus(false, seekBar!!.progress, chatRecord.msgId)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (chatRecord.isVoicePlaying) {
            activity.voicePlayer?.apply {
                seekBar?.let { seekTo(it.progress) }
                // The player was paused when the touch started, so isPlaying is normally false
                // here and playback is restarted.
                if (!isPlaying) {
                    start()
                    // Posted so the bar is set from the player's own position on a later pass of
                    // the UI thread rather than inside this callback.
                    binding.sbVoice.post {
                        updateSeekBarProgress(binding, this)
                    }
                }
            }
        } else {
            activity.viewStates.refreshVoiceStatus(false, seekBar!!.progress, chatRecord.msgId)
        }

    }
}
