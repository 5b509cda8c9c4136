package com.eldero.android.app.jim.im.ui

import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatCheckBox
import com.alibaba.fastjson.JSONObject
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.databinding.ImActivityChatMsgBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordVoiceBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordVoiceBinding
import com.eldero.android.app.jim.im.internal.IMPrefs
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.utils.getBindingAdapter
import java.io.IOException

class ChatMsgActivity : BaseJIMActivity<ChatMsgStateHolder, ImActivityChatMsgBinding>() {
    private var isForbiddenSpeak = false

    private var voicePlayer: MediaPlayer? = null
    private var playingMsgId: String = ""

    fun generateCheckBox(
        checkBox: AppCompatCheckBox,
        msgRecord: ChatRecord,
        position: Int
    ) {
        // The checkbox is only visible in toggle (multi-select) mode.
        if (binding.rvChatMsg.getBindingAdapter().toggleMode) {
            checkBox.visible()
        } else {
            checkBox.gone()
        }
        checkBox.setButtonDrawable(R.drawable.im_btn_selector_check)
        // Only selectable records keep checkedPosition in step with their isSelected flag; adding
        // or removing is guarded so the list holds each position at most once. Non-selectable
        // records are shown with activated off.
        if (msgRecord.canSelect) {
            checkBox.isSelected = msgRecord.isSelected
            val checkedPosition = binding.rvChatMsg.getBindingAdapter().checkedPosition
            if (msgRecord.isSelected) {
                if (!checkedPosition.contains(position)) {
                    checkedPosition.add(position)
                }
            } else {
                if (checkedPosition.contains(position)) {
                    checkedPosition.remove(position)
                }
            }
            checkBox.isActivated = true
        } else {
            checkBox.isActivated = false
        }
    }

    fun generateAvatar(imageView: ImageView, msgRecord: ChatRecord) {
        val userId = msgRecord.userId
        scopeLife {
            val bitmap =
                ImageLoadHelper.loadRoundImageTarget(userId, R.drawable.common_head_default)
                    .onSuspendCancel {
                        it?.toBitmap()
                    }
            imageView.setImageBitmap(bitmap)
        }

        imageView.onAvoidDuplicateClick {
            // An empty userId opens no conversation.
            if (!TextUtils.isEmpty(userId)) {
                ActivityRouter.update(
                    this,
                    ActivityParams.Im.AppConversation().userId(userId)
                ) {
                    KeyboardHelper.hideSoftInput(binding.rvChatMsg)
                    closeModel()
                    // Shows a notice when showGroupKeyboard returns false.
                    if (!showGroupKeyboard()) {
                        toast(getString(R.string.im_group_mem_can_not_click_msg))
                    }
                }
            }
        }

        // The mention shortcut is only wired for avatars of other users; long-pressing your own
        // avatar keeps the default behaviour.
        if (userId != viewStates.userInfo?.userId) {
            imageView.setOnLongClickListener {
                // While speaking is forbidden, the long-press is consumed with no action.
                if (isForbiddenSpeak) {
                    return@setOnLongClickListener true
                }
                if (binding.rvChatMsg.getBindingAdapter().toggleMode) {
                    // In multi-select mode the long-press is not consumed and is left to the
                    // view's default handling.
                    return@setOnLongClickListener false
                }
                val isGroupChat = !groupId.isNullOrEmpty()
                if (isGroupChat && msgRecord.userId != viewStates.userInfo?.userId) {
                    binding.includeBottomToolbar.kbxvChatMsg.apply {
                        // Inserts a mention token as a JSON object of userName and userId wrapped
                        // in "@_" and "_@", then opens the keyboard so the user can keep typing.
                        // Only happens in group chats.
                        addContentEt("@_${JSONObject().apply {
                            put("userName", msgRecord.name)
                            put("userId", userId)
                        }}_@")
                        showSoftInput()
                    }
                }
                true
            }
        }
    }

    fun generateContent(
        binding: ImItemSendChatRecordVoiceBinding,
        chatRecord: ChatRecord
    ) {
        binding.includeContent.imChatRecordVoice.run {
            root.setOnLongClickListener { view ->
                sentRecordLongClick(chatRecord, view)
            }
            if (chatRecord.content.isNotEmpty()) {
                sbVoice.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        if (fromUser) {
                            // Only drags by the user are forwarded to the player; progress set
                            // from code (observeProgress or the reset) must not seek, or playback
                            // would loop back on itself.
                            voicePlayer?.seekTo(progress)
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                    }
                })
                val uri = Uri.parse(chatRecord.content)
                // duration query parameter is in seconds, the seek bar works in milliseconds
                val duration = if (!uri.isOpaque) {
                    ((uri.getQueryParameter("duration")?.takeIf { it.isNotEmpty() }?.toFloatOrNull()
                        ?: 0f) * 1000).toInt()
                } else 0
                // Seek bar range is the clip length in milliseconds from the URI "duration"
                // parameter given in seconds, e.g. "duration=3.5" gives 3500. A missing, empty or
                // non-numeric value, or an opaque URI, gives 0.
                sbVoice.max = duration
                // A saved nonzero voiceProgress takes priority so a paused clip shows where it
                // stopped; a progress of exactly 0 cannot be told apart from "never played" and
                // falls back to the full duration.
                setVoiceDuration(
                    if (chatRecord.voiceProgress != 0) chatRecord.voiceProgress else duration,
                    tvDuration
                )
                ivVoice.apply {
                    setImageResource(
                        if (chatRecord.isVoicePlaying) {
                            R.drawable.im_ic_voice_pause
                        } else {
                            R.drawable.im_ic_voice_play
                        }
                    )
                    setOnLongClickListener {
                        sentVoiceRootLongClick(binding, chatRecord, it)
                    }
                    onAvoidDuplicateClick {
                        // Pausing stores the current player position as the record's progress so a
                        // later tap can resume there; no player gives 0.
                        if (chatRecord.isVoicePlaying) {
                            voicePlayer?.pause()
                            viewStates.refreshVoiceStatus(
                                isPlayingVoice = false,
                                duration = voicePlayer?.currentPosition ?: 0,
                                msgId = chatRecord.msgId
                            )
                        } else {
                            // Recorded before playback starts so the id is in place by the time
                            // the async prepare callback fires.
                            playingMsgId = chatRecord.msgId
                            val player = voicePlayer
                            if (player == null) {
                                playVoice(chatRecord, binding)
                            } else if (!player.isPlaying) {
                                // The existing player is idle here, so its current position is
                                // passed on and playback resumes there; playVoice builds a new
                                // MediaPlayer and replaces the field without releasing the old
                                // one.
                                playVoice(chatRecord, binding, player.currentPosition)
                            }
                        }
                    }
                }
            }
        }
    }

    fun generateContent(
        binding: ImItemReceiveChatRecordVoiceBinding,
        chatRecord: ChatRecord
    ) {
        binding.includeContent.imChatRecordVoice.run {
            root.setOnLongClickListener { view ->
                receivedRecordLongClick(chatRecord, view)
            }
            if (chatRecord.content.isNotEmpty()) {
                sbVoice.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        if (fromUser) {
                            voicePlayer?.seekTo(progress)
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                    }
                })

                val uri = Uri.parse(chatRecord.content)
                // duration query parameter is in seconds, the seek bar works in milliseconds
                val duration = if (!uri.isOpaque) {
                    ((uri.getQueryParameter("duration")?.takeIf { it.isNotEmpty() }?.toFloatOrNull()
                        ?: 0f) * 1000).toInt()
                } else 0
                sbVoice.max = duration
                setVoiceDuration(
                    if (chatRecord.voiceProgress != 0) chatRecord.voiceProgress else duration,
                    tvDuration
                )
                ivVoice.apply {
                    setImageResource(
                        if (chatRecord.isVoicePlaying) {
                            R.drawable.im_ic_voice_pause
                        } else {
                            R.drawable.im_ic_voice_play
                        }
                    )
                    setOnLongClickListener {
                        receivedVoiceRootLongClick(binding, chatRecord, it)
                    }
                    onAvoidDuplicateClick {
                        if (chatRecord.isVoicePlaying) {
                            voicePlayer?.pause()
                            viewStates.refreshVoiceStatus(
                                isPlayingVoice = false,
                                duration = voicePlayer?.currentPosition ?: 0,
                                msgId = chatRecord.msgId
                            )
                        } else {
                            playingMsgId = chatRecord.msgId
                            val player = voicePlayer
                            if (player == null) {
                                playVoice(chatRecord, binding)
                            } else if (!player.isPlaying) {
                                playVoice(chatRecord, binding, player.currentPosition)
                            }
                        }
                    }
                }
            }
            ivVoiceReadStatus.apply {
                // The unread dot is hidden once the voice message is marked played.
                if (chatRecord.isVoicePlayed) {
                    gone()
                } else visible()
            }
        }
    }

    private fun sentRecordLongClick(chatRecord: ChatRecord, view: View): Boolean {
        onLongClick(view, chatRecord)
        return true
    }

    private fun sentVoiceRootLongClick(
        binding: ImItemSendChatRecordVoiceBinding,
        chatRecord: ChatRecord,
        view: View
    ): Boolean {
        // Long-press on the play icon is routed to the bubble root so the menu anchors to the
        // whole bubble, not the icon.
        onLongClick(binding.includeContent.imChatRecordVoice.root, chatRecord)
        return true
    }

    private fun playVoice(
        chatRecord: ChatRecord,
        binding: ImItemSendChatRecordVoiceBinding,
        position: Int = 0
    ) {
        try {
            voicePlayer = MediaPlayer().apply {
                setDataSource(this@ChatMsgActivity, Uri.parse(chatRecord.content))
                // prepareAsync returns at once and start happens in the prepared callback;
                // setDataSource can throw IOException, which is caught below, leaving the field
                // unassigned and nothing playing.
                prepareAsync()

                setOnPreparedListener {
                    start()
                    if (position > 0) {
                        // Seeking after start resumes a paused clip at its saved millisecond
                        // position; position 0 means play from the beginning, so no seek is done.
                        seekTo(position)
                    }
                    observeProgress(binding.includeContent.imChatRecordVoice.sbVoice, chatRecord)
                    viewStates.refreshVoiceStatus(
                        isPlayingVoice = true,
                        duration = position,
                        msgId = chatRecord.msgId
                    )
                }

                setOnCompletionListener {
                    stopSentVoice(binding, chatRecord, this)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun stopSentVoice(
        binding: ImItemSendChatRecordVoiceBinding,
        chatRecord: ChatRecord,
        player: MediaPlayer
    ) {
        // Clearing playingMsgId marks that no clip is playing; it is set again on the next tap to
        // play.
        playingMsgId = ""
        binding.includeContent.imChatRecordVoice.sbVoice.apply {
            // Reset is posted to the seek bar's queue so it runs after any progress update already
            // queued and the bar ends at 0.
            post { resetSentSeekBar(this) }
        }
        viewStates.refreshVoiceStatus(isPlayingVoice = false, msgId = chatRecord.msgId)
    }

    private fun resetSentSeekBar(seekBar: SeekBar) {
        seekBar.progress = 0
    }

    private fun receivedRecordLongClick(chatRecord: ChatRecord, view: View): Boolean {
        onLongClick(view, chatRecord)
        return true
    }

    private fun receivedVoiceRootLongClick(
        binding: ImItemReceiveChatRecordVoiceBinding,
        chatRecord: ChatRecord,
        view: View
    ): Boolean {
        onLongClick(binding.includeContent.imChatRecordVoice.root, chatRecord)
        return true
    }

    private fun playVoice(
        chatRecord: ChatRecord,
        binding: ImItemReceiveChatRecordVoiceBinding,
        position: Int = 0
    ) {
        try {
            voicePlayer = MediaPlayer().apply {
                setDataSource(this@ChatMsgActivity, Uri.parse(chatRecord.content))
                prepareAsync()
                setOnPreparedListener {
                    start()
                    if (position > 0) {
                        seekTo(position)
                    }
                    // read voice msg
                    IMPrefs.readVoiceMsgIds = IMPrefs.readVoiceMsgIds.apply {
                        add(chatRecord.msgId)
                    }

                    observeProgress(binding.includeContent.imChatRecordVoice.sbVoice, chatRecord)
                    viewStates.refreshVoiceStatus(
                        isPlayingVoice = true,
                        duration = position,
                        msgId = chatRecord.msgId
                    )
                }
                setOnCompletionListener {
                    stopReceivedVoice(binding, chatRecord, this)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun stopReceivedVoice(
        binding: ImItemReceiveChatRecordVoiceBinding,
        chatRecord: ChatRecord,
        player: MediaPlayer
    ) {
        playingMsgId = ""
        binding.includeContent.imChatRecordVoice.sbVoice.apply {
            post { resetReceivedSeekBar(this) }
        }
        viewStates.refreshVoiceStatus(isPlayingVoice = false, msgId = chatRecord.msgId)
    }

    private fun resetReceivedSeekBar(seekBar: SeekBar) {
        seekBar.progress = 0
    }
}
