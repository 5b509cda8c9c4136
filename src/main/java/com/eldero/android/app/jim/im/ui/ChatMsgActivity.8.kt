package com.eldero.android.app.jim.im.ui

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.view.WindowManager
import com.alibaba.fastjson.JSON
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.im.databinding.ImActivityChatMsgBinding
import com.eldero.android.app.jim.im.domain.ChatMsgIntent
import com.eldero.android.app.jim.utils.getScreenHeight
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.app.router.impl.Router
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.recyclerviewx.layoutmanager.HoverLinearLayoutManager
import com.eldero.android.platform.timerx.TimerX
import com.eldero.android.platform.tiptools.toast.toast
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

class ChatMsgActivity : BaseJIMActivity<ChatMsgStateHolder, ImActivityChatMsgBinding>() {

    @Suppress("ControlFlowWithEmptyBody")
    private fun onReceiveMVI() {
        requester.receive(this) { intent ->
            when (intent) {
                is ChatMsgIntent.GetCachedDataForSingleChat -> {
                    // 缓存消息
                    intent.cachedOtherSideUser?.run {
                        updateTopToolbar(this)
                    }
                }
                is ChatMsgIntent.LoadDataForSingleChat -> {
                    // A null user or group in a load result shows a busy toast, but the current
                    // user info is still stored.
                    intent.otherSideUser?.run {
                        onOtherSideUserLoaded(this)
                    } ?: toast("系统繁忙，请稍后再试")

                    viewStates.setUserInfo(intent.userInfo)
                }
                is ChatMsgIntent.GetCachedDataForGroupChat -> {
                    intent.cachedGroupInfo?.run {
                        updateTopToolbar(this)
                    }
                }
                is ChatMsgIntent.LoadDataForGroupChat -> {
                    intent.groupInfo?.run {
                        onGroupInfoLoaded(this)
                    } ?: toast("系统繁忙，请稍后再试")

                    viewStates.setUserInfo(intent.userInfo)
                }
                is ChatMsgIntent.GetChatRecords -> {
                    // A null record list means loading failed; an empty list is treated as loaded.
                    if (intent.chatRecords != null) {
                        onChatRecordsLoaded(intent)
                    } else {
                        onChatRecordsLoadFailed()
                    }
                }
                is ChatMsgIntent.UploadFile -> {
                    // An empty upload result is ignored, so no message is sent and the pending
                    // record is left as it is.
                    intent.result.takeIf { it.isNotEmpty() }?.apply {
                        // 上传文件
                        viewStates.sendingChatRecords.value.firstOrNull { it.first.msgId == intent.msgId }?.run {
                            // 保存上传文件成功的结果
                            viewStates.sendMessageAfterUpload(this@apply, second, intent.msgId, intent.msgType)
                        } ?: run {
                            // 在某些极端情况下，sendingChatRecords可能不存在
                            // 直接发送消息
                            viewStates.sendMessageAfterUpload(this, "", intent.msgId, intent.msgType)
                        }
                    }
                }
                is ChatMsgIntent.GetGroupLives -> {
                    onGroupLivesGot(intent.result)
                }
                is ChatMsgIntent.RequestUnreadList -> {
                    // Read status is updated only when the unread list is non-empty, with its size
                    // as the count.
                    if (intent.result.isNotEmpty()){
                        viewStates.updateReadStatus(intent.msgId, intent.result.size)
                    }
                }
                is ChatMsgIntent.GetTopBulletins -> viewStates.setTopBulletins(intent.result)
                is ChatMsgIntent.WithdrawMessage, is ChatMsgIntent.CreateDingMessage, is ChatMsgIntent.CollapseMsg, is ChatMsgIntent.CollapseMsgAddOne, is ChatMsgIntent.RequestConfirmAtMessage -> {
                }
                else -> {
                }
            }
        }
    }

    private fun prepareVideoAndSend(file: File) {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        // The suffix carries the video size, name and length as query parameters; if the file
        // cannot be opened as a data source, the screen size is used instead so the message still
        // has dimensions.
        val suffix = try {
            mediaMetadataRetriever.setDataSource(file.path)
            var resultWidth = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            var resultHeight = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)

            // 竖向视频交换宽高
            if (rotation == "90" || rotation == "270") {
                // Swaps the two values in one expression: also runs after resultHeight is read, so
                // a 1920x1080 clip rotated 90 becomes width 1080, height 1920.
                resultWidth = resultHeight.also { resultHeight = resultWidth }
            }
            "?width=$resultWidth&height=$resultHeight&fileName=${file.name}&fileSize=${file.length()}"
        } catch (ex: IllegalArgumentException) {
            "?width=${getScreenWidth()}&height=${getScreenHeight()}&fileName=${file.name}&fileSize=${file.length()}"
        }

        // Release happens after the suffix is built in both paths, and a failure here is only
        // logged so sending still goes ahead.
        try {
            mediaMetadataRetriever.release()
        } catch (ex: IOException) {
            LogDog.e("MediaMetadataRetriever release failed", "ChatMsgActivity", ex)
        }

        // 生成视频信息
        val msgId = viewStates.generateVideoMessage(file.path).first
        // The upload failure is marked after a 500 ms delay rather than at once.
        requester.transmit(netLifeScope().catch_ { _, _ ->
            // 上传失败时延时处理
            TimerX(500L, 1L, TimeUnit.MILLISECONDS).finish { _, _ ->
                viewStates.uploadFileFailed(msgId, file, suffix)
            }.start()
        }, ChatMsgIntent.UploadFile(file, MsgType.VIDEO, msgId, suffix))
    }

    private fun prepareVoiceAndSend(file: File) {
        try {
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(file.path)
            mediaPlayer.prepare()
            // The listener is set after prepare() has already returned synchronously, so whether
            // this callback runs depends on MediaPlayer; the message is only generated and
            // uploaded inside it.
            mediaPlayer.setOnPreparedListener { mp ->
                val suffix = "?duration=${mp.duration / 1000.0f}&fileName=${file.name}&fileSize=${file.length()}"
                val msgId = viewStates.generateVoiceMessage(AppConfig.defaultSourceUrl + suffix).first
                requester.transmit(netLifeScope().catch_ { _, _ ->
                    viewStates.uploadFileFailed(msgId, file, suffix)
                }, ChatMsgIntent.UploadFile(file, MsgType.VOICE, msgId, suffix))
            }

        } catch (ex: Exception) {
            LogDog.e("Prepare voice failed", "ChatMsgActivity", ex)
        }
    }

    fun previewBulletin(id: String?) {
        Router.with(this)
            .hostAndPath("group/bulletin_detail")
            .putString("groupId", groupId)
            .putString("bulletinId", id)
            .putBoolean("isOwner", viewStates.isOwner)
            .forward()
    }

    /**
     * Records are marked read after a short delay, 200 ms by default.
     */
    private fun readChatRecords(delay: Long = 200) {
        TimerX(delay, 1L, TimeUnit.MILLISECONDS).finish { _, _ ->
            viewStates.readChatRecords()
        }.start()
    }

    fun scrollToPositionWithOffset(position: Int, offset: Int = 0) {
        var llChatMsg = binding.rvChatMsg.layoutManager as? HoverLinearLayoutManager
        llChatMsg?.scrollToPositionWithOffset(position, offset)
    }


    private var msgId by bindExtra(AppConfig.AttrConfig.MSG_ID, "")


    fun setScreenShotPermission(status: Int) {
        // Screenshots are allowed only when the config does not explicitly forbid them (a missing
        // service counts as allowed) and status is 0; otherwise FLAG_SECURE blocks capture.
        var isScreenShot = configService?.uniAllowScreenshot != false && status == 0
        if (isScreenShot) {
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }


    /**
     * 显示拨打选择对话框
     */
    private fun showCallDialog() {
        viewStates.userInfo?.let { userInfo ->
            viewStates.otherSideUserInfo?.let { otherSideUserInfo ->
                JMeetingSdk.getInstance().showCallChooseDialog(this, userInfo.userId, userInfo.name,
                    otherSideUserInfo.userId, otherSideUserInfo.name, otherSideUserInfo.avatar, otherSideUserInfo.mobile)
            }
        }
    }

    fun startMainPageActivity(userId: String? = null) {
        // Null ids are passed on as empty strings.
        userService?.startUserProfileActivity(this, userId?:"",groupId?:"")
    }

    var isForbiddenSpeak = false
    fun updateBottomToolbar(otherSideUser: Group) {
        // Speaking is forbidden only when the group state is 2 and the whitelist flag is 0; any
        // other combination re-enables the keyboard.
        isForbiddenSpeak = otherSideUser.groupState == 2 && otherSideUser.speakWhitelist == 0
        binding.includeBottomToolbar.kbxvChatMsg.forbiddenSpeak(isForbiddenSpeak)
    }

    private fun updateTopToolbar(user: User) {
        binding.includeTopToolbar.includeTopChatInfo.run {
            // The remark is shown in preference to the name when it is not empty.
            tvTitle.text = user.remark.takeIf { it.isNotEmpty() } ?: user.name
            tvInfo.visible()
            tvInfo.text = buildString {
                // Both a null or empty string and an empty JSON array "[]" mean no organization,
                // and the info line is left blank.
                if (user.hierarchicalOrganization.isNullOrEmpty() || user.hierarchicalOrganization == "[]") {
                    append("")
                } else {
                    append(user.name)
                    append("(")
                    // 单层级的组织
                    JSON.parseArray(user.hierarchicalOrganization)?.getJSONArray(0)?.run {
                        for (i in 0 until size) {
                            append(getJSONObject(i).getString("name"))
                            if (i != size - 1) {
                                append("-")
                            }
                        }
                        append(" | ")
                        append(user.headship.ifEmpty { "暂无职位" })
                        append(")")
                    } ?: deleteCharAt(length - 1).toString()
                }
            }
            if (user.isSpecialAttention) {
                ivSpecialAttention.visible()
            } else {
                ivSpecialAttention.gone()
            }
        }
    }
}
