package com.eldero.android.app.jim.im.ui

import android.media.MediaPlayer
import android.view.View
import android.widget.SeekBar
import androidx.activity.addCallback
import com.google.android.material.textview.MaterialTextView
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.chatrecord.MessageSentStatus
import com.eldero.android.app.jim.im.databinding.ImActivityChatMsgBinding
import com.eldero.android.app.jim.im.databinding.ImIncludeChatRecordSendStatusBinding
import com.eldero.android.app.jim.im.domain.LoadType
import com.eldero.android.app.jim.im.ui.chat.ReadStatusDialog
import com.eldero.android.app.jim.im.ui.widget.ChatMsgPopup
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.jmeeting.ui.MeetingCreateActivity
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.app.jim.base.R
import java.text.DecimalFormat
import java.text.Format
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

class ChatMsgActivity : BaseJIMActivity<ChatMsgStateHolder, ImActivityChatMsgBinding>() {

    private var voicePlayer: MediaPlayer? = null

    private var voicePlayScope: CoroutineScope? = null

    private fun generateDisplayName(view: MaterialTextView) {
        if (chatType == ChatType.GROUP) view.visible() else view.gone()
        val layoutParams = view.layoutParams
        // The name is limited to 70% of the screen width so a long name cannot push the rest of
        // the row aside.
        view.maxWidth = (getScreenWidth() * 0.7).toInt()
        view.layoutParams = layoutParams
        val userInfo = viewStates.userInfo
        if (userInfo != null) {
            // If there is no group info or no group nickname, the text is null and the view ends
            // up empty. Only an empty nickname falls back to the user's own name.
            view.text = viewStates.groupInfo?.groupNickname?.ifEmpty { userInfo.name }
        } else {
            // The current user is not known yet: load it first
            scopeLife {
                // This runs later, inside the lifecycle scope, so the text is set once loading
                // finishes. It is left null if loading returns nothing.
                view.text = viewStates.loadUserInfo()?.name
            }
        }
    }

    private fun generateOthersName(view: MaterialTextView, record: ChatRecord) {
        // Sender names are shown only in group chats; in any other chat type the view is hidden.
        if (chatType == ChatType.GROUP) view.visible() else view.gone()
        val layoutParams = view.layoutParams
        view.maxWidth = (getScreenWidth() * 0.7).toInt()
        view.layoutParams = layoutParams
        val name = record.remark.ifEmpty { record.name }
        // The sender's group name is wrapped in full-width parentheses and appended only when it
        // is not empty. Otherwise nothing is added.
        val groupName = record.sendGroupName.takeIf { it.isNotEmpty() }?.let { "\uff08$it\uff09" } ?: ""
        view.text = name + groupName
    }

    private fun generateReadStatus(view: MaterialTextView, record: ChatRecord) {
        // Nothing is drawn until the current user is known. After that, chatType must be non-null
        // or this throws.
        viewStates.userInfo?.let { userInfo ->
            com.eldero.android.app.jim.im.ui.chat.generateReadStatus(
                view,
                record,
                chatType!!,
                userInfo,
                { tabContent -> showReadStatusDialog(tabContent, 0, record.msgId) },
                { tabContent -> showReadStatusDialog(tabContent, 1, record.msgId) },
            )
        }
    }

    private fun generateSendStatus(binding: ImIncludeChatRecordSendStatusBinding, record: ChatRecord) {
        when (record.sentStatus) {
            MessageSentStatus.SENT -> {
                binding.ivSendError.gone()
                binding.lavSending.gone()
            }
            MessageSentStatus.FAILED -> {
                binding.ivSendError.visible()
                binding.lavSending.gone()
            }
            MessageSentStatus.SENDING -> {
                binding.ivSendError.gone()
                binding.lavSending.apply {
                    when (record.msgType) {
                        // The sending indicator is shown only for these message types; every other
                        // type stays hidden even while sending.
                        MsgType.TEXT, MsgType.IMAGE, MsgType.VOICE, MsgType.VIDEO, MsgType.FILE -> visible()
                        else -> gone()
                    }
                }
            }
            else -> {}
        }
        // The resend listener is attached whatever the status is, but the icon can only be tapped
        // while it is visible, which happens on FAILED.
        binding.ivSendError.onAvoidDuplicateClick {
            viewStates.resendMessage(record)
        }
    }

    private fun observeProgress(bar: SeekBar, record: ChatRecord) {
        voicePlayer?.let { player ->
            voicePlayScope?.cancel()
            // Any previous polling loop is cancelled first, so only one loop ever writes to a seek
            // bar at a time.
            voicePlayScope = scopeLife {
                // The loop ends by itself once playback stops or pauses; the bar then keeps the
                // last position it was given.
                while (player.isPlaying) {
                    bar.progress = player.currentPosition
                    // The bar is updated ten times a second, which sets how finely progress
                    // appears to move.
                    delay(100)
                }
            }
        }
    }

    private fun onLongClick(view: View, record: ChatRecord) {
        // No popup opens while the list is in selection (toggle) mode.
        if (!binding.rvChatMsg.bindingAdapter.toggleMode) {
            ChatMsgPopup(
                this,
                view,
                record.chatMsgFunctions,
                { function -> onChatMsgFunctionClick(view, record, function) },
                { quoteChatRecord(record) },
                { selectChatRecord(record) },
            )
        }
    }

    private fun setVoiceDuration(duration: Int, view: MaterialTextView) {
        // Integer division drops the milliseconds, so 125900 ms gives 125 seconds and is shown as
        // "02:05"; minutes are not capped at 59.
        val seconds = duration / 1000
        // The "00" pattern pads single digits, so 5 seconds formats as "05" rather than "5".
        val format: Format = DecimalFormat("00")
        view.text = format.format(seconds / 60) + ":" + format.format(seconds % 60)
    }

    private fun showReadStatusDialog(tabContent: String, position: Int, msgId: String) {
        ReadStatusDialog.Builder(this)
            .setTabContent(tabContent)
            .setSelectedTabPosition(position)
            .setGroupId(groupId!!)
            .setMsgId(msgId)
            .setOnItemClickListener { user -> startUserProfile(user) }
            .setOnDismissListener { setMsgId(msgId) }
            .build()
            .show()
    }

    private fun initRefreshLayout() = binding.run {
        refreshLayout.apply {

            setPreloadIndex(1)

            setHeaderTriggerRate(0.1f)

            setLoadingLayout(R.layout.im_layout_state_content)

            onLoading { }

            onRefresh {
                // Pulling down loads older history, and loading more fetches the latest records.
                // Neither load jumps the list to the end.
                loadChatRecords(type = LoadType.HISTORY, focusToEnd = false)
            }

            onLoadMore {
                loadChatRecords(type = LoadType.LATEST, focusToEnd = false)
            }

            // Loading more starts out disabled, so only pull-to-refresh is active at first.
            setEnableLoadMore(false)

        }
    }

    private fun initTopToolbar() {
        binding.includeTopToolbar.run {

            // 导航返回
            onBackPressedDispatcher.addCallback {
                // Both system back and the toolbar back button go through this dispatcher
                // callback, so onBack handles every exit.
                onBack()
            }

            ivBack.onAvoidDuplicateClick {
                onBackPressedDispatcher.onBackPressed()
            }

            // 用户个人信息或群聊信息
            includeTopChatInfo.run {

                tvTitle.text = defaultTitle

                ivSpecialAttention.gone()
                tvInfo.text = ""

                root.onAvoidDuplicateClick { }

            }

            includeTopMenu.run {
                when (chatType) {
                    ChatType.SINGLE -> {
                        ivCallPhone.visible()
                        ivCallPhone.onAvoidDuplicateClick {
                            showCallDialog()
                        }
                        ivMeeting.gone()
                        ivMoreDot.visible()
                        ivMoreDot.onAvoidDuplicateClick {
                            partnerId?.let { partnerId ->
                                viewStates.chatService?.startSingleChatConversationSettingsActivity(
                                    this@ChatMsgActivity,
                                    partnerId,
                                )
                            }
                        }
                    }
                    ChatType.GROUP -> {
                        ivCallPhone.gone()
                        ivMeeting.visible()
                        ivMeeting.onAvoidDuplicateClick {
                            viewStates.userInfo?.let {
                                // A meeting can only be started once the user info has loaded.
                                // groupId must be non-null here or this throws.
                                MeetingCreateActivity.start(
                                    this@ChatMsgActivity,
                                    it.userId,
                                    it.name,
                                    groupId!!,
                                )
                            }
                        }
                        ivMoreDot.visible()
                        ivMoreDot.onAvoidDuplicateClick {
                            groupId?.let {
                                val groupService = viewStates.groupService
                                groupService?.startGroupChatSettingsActivity(
                                    this@ChatMsgActivity,
                                    it,
                                )
                            }
                        }
                    }
                    else -> {
                        ivCallPhone.gone()
                        ivMeeting.gone()
                        ivMoreDot.gone()
                    }
                }
            }

        }
    }

}
