/*
 * Seek bar listener for a received voice record. While that record's voice is playing, the events
 * drive the activity's shared player. Touching pauses it, progress updates the duration text, and
 * release seeks and restarts it if stopped. Otherwise each event only stores the new progress for
 * the message in view states, with the playing flag false. Progress is in the player's position
 * units, as seekTo and currentPosition use it.
 */
package com.eldero.android.app.jim.im.ui

import android.widget.SeekBar
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.databinding.ImIncludeReceiveChatRecordVoiceBinding

class ChatRecordVoiceSeekListener(
    private val chatRecord: ChatRecord,
    private val binding: ImIncludeReceiveChatRecordVoiceBinding,
    private val activity: ChatMsgActivity
) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // A progress of zero or less is ignored, including a reset to the start.
        if (progress <= 0) {
            return
        }
        if (chatRecord.isVoicePlaying) {
            activity.setVoiceDuration(progress, binding.tvDuration)
        } else {
            activity.viewStates.refreshVoiceStatus(false, progress, chatRecord.msgId)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        if (chatRecord.isVoicePlaying) {
            val mediaPlayer = activity.voicePlayer
            mediaPlayer?.pause()
        } else {
            // seekBar!! throws if a null bar is passed.
            activity.viewStates.refreshVoiceStatus(false, seekBar!!.progress, chatRecord.msgId)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (chatRecord.isVoicePlaying) {
            val mediaPlayer = activity.voicePlayer
            if (mediaPlayer != null) {
                if (seekBar != null) {
                    mediaPlayer.seekTo(seekBar.progress)
                }
                // The player starts only when it is not already playing, so a seek during playback
                // does not call start again.
                if (!mediaPlayer.isPlaying) {
                    mediaPlayer.start()
                    // The bar is set from the player's position on a later UI pass, after the
                    // start.
                    binding.sbVoice.post {
                        binding.sbVoice.progress = mediaPlayer.currentPosition
                    }
                }
            }
        } else {
            activity.viewStates.refreshVoiceStatus(false, seekBar!!.progress, chatRecord.msgId)
        }
    }
}
