/*
 * Click handler for a sent voice record that drives the activity's shared voice player. A tap on
 * the playing record pauses it. A tap while another voice plays stops and releases that player
 * before playing this one. A tap on the paused record resumes it from its saved progress. Any
 * other tap releases the old player and starts this record at its saved progress.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.databinding.ImIncludeSendChatRecordVoiceBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordVoiceBinding
import kotlin.jvm.functions.Function1

internal class SendChatRecordVoiceClick(
    val activity: ChatMsgActivity,
    val chatRecord: ChatRecord,
    val binding: ImIncludeSendChatRecordVoiceBinding,
    val itemBinding: ImItemSendChatRecordVoiceBinding
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.voicePlayer?.run {
            if (chatRecord.isVoicePlaying) {
                pause()
                activity.viewStates.refreshVoiceStatus(false, chatRecord.voiceProgress, chatRecord.msgId)
                // Remembering this id is what sends a later tap on the same record into the resume
                // branch instead of a fresh start.
                activity.playingMsgId = chatRecord.msgId
            } else {
                if (isPlaying) {
                    // 播放上一个语音
                    stop()
                    release()
                    activity.viewStates.changeVoice(chatRecord.msgId)
                    activity.playVoice(chatRecord, itemBinding)
                } else {
                    // 当前暂停状态
                    if (activity.playingMsgId == chatRecord.msgId) {
                        // 恢复播放
                        seekTo(chatRecord.voiceProgress)
                        start()
                        activity.viewStates.refreshVoiceStatus(true, chatRecord.voiceProgress, chatRecord.msgId)
                        activity.observeProgress(binding.sbVoice, chatRecord)
                    } else {
                        // 播放别的语音
                        stop()
                        release()
                        activity.playVoice(chatRecord, itemBinding, chatRecord.voiceProgress)
                    }
                }
            }
        } ?: activity.playVoice(chatRecord, itemBinding)
    }
}
