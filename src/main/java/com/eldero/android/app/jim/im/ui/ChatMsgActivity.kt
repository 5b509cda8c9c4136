/*
 * Runs the chat screen for one single or group conversation, whose title, chat type, partner or
 * group id, start time and optional target message come from the launching intent's bundle. Work
 * goes to requester as ChatMsgIntent objects, and onReceiveMVI routes each result to a handler.
 * Loading the other user or the group is what starts loadChatRecords, and loaded pages go into
 * viewStates. The RecyclerView's models are the displayed record list, read back through
 * currentChatRecords. Picked or recorded media first becomes a local message and is then uploaded.
 * A single shared MediaPlayer, tracked by playingMsgId and voicePlayScope, plays voice messages.
 */
package com.eldero.android.app.jim.im.ui

import android.graphics.BitmapFactory
import coil.ImageLoader
import android.media.MediaPlayer
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.alibaba.fastjson.JSONArray
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.config.RequestCodeConfig
import com.eldero.android.app.jim.base.data.model.im.ChatRecordPartial
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.utils.PatternUtils
import com.eldero.android.app.jim.base.utils.getDefaultAvatarRes
import com.eldero.android.app.jim.base.utils.previewUrl
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.chatrecord.MessageSentStatus
import com.eldero.android.app.jim.im.databinding.ImActivityChatMsgBinding
import com.eldero.android.app.jim.im.domain.ChatMsgIntent
import com.eldero.android.app.jim.im.domain.ChatMsgRequester
import com.eldero.android.app.jim.im.ui.chat.ForwardModeDialog
import com.eldero.android.app.jim.im.ui.chat.generateReadStatus
import com.eldero.android.app.jim.im.ui.widget.RecorderButton
import com.eldero.android.app.jim.utils.BitmapUtils
import com.eldero.android.jmeeting.bean.CreateVoiceCallParam
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.platform.encrypt_gm.sm2Decode
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.recyclerviewx.utils.getModels
import com.eldero.android.platform.serializer.intent.bundle
import com.eldero.android.platform.timerx.TimerX
import java.io.File
import java.util.concurrent.TimeUnit
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.app.jim.base.widgets.dialog.JIMBottomSheetDialog
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.input.ChatFunction
import com.eldero.android.app.jim.im.ui.chat.AtSelector
import com.eldero.android.app.jim.utils.buildMinVersionQ
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.jmeeting.ui.MeetingCreateActivity
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.listener.ItemDifferCallback
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.models
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.tiptools.toast.toast
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.MediaUtils
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatCheckBox
import com.alibaba.fastjson.JSONObject
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordVoiceBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordVoiceBinding
import com.eldero.android.app.jim.im.internal.IMPrefs
import com.eldero.android.platform.recyclerviewx.utils.getBindingAdapter
import java.io.IOException
import androidx.activity.addCallback
import com.google.android.material.textview.MaterialTextView
import com.eldero.android.app.jim.im.databinding.ImIncludeChatRecordSendStatusBinding
import com.eldero.android.app.jim.im.domain.LoadType
import com.eldero.android.app.jim.im.ui.chat.ReadStatusDialog
import com.eldero.android.app.jim.im.ui.widget.ChatMsgPopup
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import java.text.DecimalFormat
import java.text.Format
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.base.utils.getFileName
import com.eldero.android.app.jim.base.utils.getFileSuffix
import com.eldero.android.platform.network.utils.scopeNetLife
import com.eldero.android.platform.recyclerviewx.layoutmanager.HoverLinearLayoutManager
import android.os.Bundle
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.live.LiveInfo
import com.eldero.android.app.jim.base.utils.ConfirmDialogContent
import com.eldero.android.app.jim.base.utils.showConfirmDialog
import com.eldero.android.platform.logdog.LogDog
import kotlinx.coroutines.flow.StateFlow
import com.eldero.android.app.jim.base.data.model.event.NeedReInit
import com.eldero.android.app.jim.base.data.model.event.group.GroupNotExist
import com.eldero.android.app.jim.base.data.model.event.group.QuitGroup
import com.eldero.android.app.jim.base.data.model.event.im.chat.ClearChatRecord
import com.eldero.android.app.jim.base.data.model.event.im.chat.ScreenSecurityChange
import com.eldero.android.app.jim.base.data.model.event.im.chat.SelectedAtMembers
import com.eldero.android.app.jim.base.data.model.event.im.chat.SelectedDingMembers
import com.eldero.android.platform.eventbus.receiveEventLive
import android.media.MediaMetadataRetriever
import android.view.WindowManager
import com.alibaba.fastjson.JSON
import com.eldero.android.app.jim.utils.getScreenHeight
import com.eldero.android.app.router.impl.Router
import android.content.Intent
import android.graphics.Color
import android.view.MotionEvent
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.utils.mTmpFile
import com.eldero.android.app.jim.utils.FileUtils
import com.eldero.android.platform.network.progress.Progress
import com.eldero.android.platform.network.progress.ProgressListener
import com.eldero.android.platform.statusbar.darkMode
import com.eldero.android.platform.statusbar.statusBarColor
import com.luck.picture.lib.PictureSelector
import kotlinx.serialization.builtins.ListSerializer
import videocompress.VideoCompressListener
import java.net.URLEncoder
import java.util.Locale
import java.util.regex.Pattern
import android.content.Context
import com.eldero.android.platform.network.exception.ServerResponseException
import com.eldero.android.platform.serializer.intent.clearTop
import com.eldero.android.platform.serializer.intent.newTask
import com.eldero.android.platform.serializer.intent.withArguments

class ChatMsgActivity : BaseJIMActivity<ChatMsgStateHolder, ImActivityChatMsgBinding>() {
    companion object {
        // ---- from ChatMsgActivity.kt
        private const val TAG = "ChatMsgActivity"

        /**缺省标题*/
        private const val DEFAULT_TITLE = "defaultTitle"

        /**聊天类型*/
        private const val CHAT_TYPE = "chatType"

        /**单聊对象ID*/
        private const val PARTNER_ID = "partnerId"

        /**群ID*/
        private const val GROUP_ID = "groupId"

        /**快照消息*/
        private const val TIME_POINT = "timePoint"

        /**定位到消息或者高亮消息*/
        private const val MSG_ID = "msgId"

        /**
         * 系统繁忙，请稍后再试
         */
        private const val SYSTEM_BUSY = "系统繁忙，请稍后再试"
        // ---- from ChatMsgActivity.10.kt
        fun start(
            title: String,
            context: Context,
            chatType: ChatType,
            partnerId: String? = null,
            groupId: String? = null,
            timePoint: Long = System.currentTimeMillis(),
            msgId: String? = null
        ) {
            // Packs the six arguments under keys equal to the bundle-delegate property names
            // below, so the fields can read them back. timePoint defaults to the moment the screen
            // is started.
            context.startActivity(Intent(context, ChatMsgActivity::class.java).apply {
                withArguments(
                    "defaultTitle" to title,
                    "chatType" to chatType,
                    "partnerId" to partnerId,
                    "groupId" to groupId,
                    "timePoint" to timePoint,
                    "msgId" to msgId
                )
                // With no target message the existing task is reused via clearTop; when a message
                // must be located, the activity is started as a new task instead.
                if(msgId.isNullOrEmpty()){
                    clearTop()
                }else{
                    newTask()
                }
            })
        }

    }

    val requester: ChatMsgRequester by viewModels()
    val defaultTitle: String by bundle()
    /**
     * Null when the intent carries no chat type; initData then shows the busy toast and leaves the
     * screen.
     */
    val chatType: ChatType? by bundle()
    val partnerId: String? by bundle()
    val groupId: String? by bundle()
    /**
     * Falls back to the current time when absent; loadChatRecords requests records relative to
     * this value, shifted by one millisecond.
     */
    val timePoint: Long by bundle(null, System.currentTimeMillis())
    /**
     * A non-empty value makes initChatRecordList set needToLocate; showReadStatusDialog overwrites
     * it with the dialog's message id when that dialog is dismissed.
     */
    var msgId: String? by bundle()
    /**
     * One player serves every voice item: each playVoice call releases the previous instance
     * before building a new one, and onDestroy stops and releases it.
     */
    var voicePlayer: MediaPlayer? = null
    /**
     * Set true at the end of onTransmit; the NeedReInit event only reloads while this is true, and
     * it clears the flag before calling onTransmit again.
     */
    var isInit = false
    var isScrollToLast = true
    /**
     * While true, loadChatRecords shows the loading state and onChatRecordsLoaded leaves it up,
     * keeps load-more enabled and does not switch back to content.
     */
    var needToLocate = false
    /**
     * Incremented once per loadChatRecords call, even when the chat type is null and no request is
     * sent.
     */
    var loadTimesForFirstPage = 0

    /**禁言标识*/
    var isForbiddenSpeak = false

    /**语音播放协程作用域*/
    var voicePlayScope: CoroutineScope? = null

    /**
     * Built on first use: crossfades, shows the default avatar both while loading and on error,
     * and uses the disk cache from AvatarLoaderFactory.
     */
    val avatarLoader by lazy {
        ImageLoader.Builder(this).apply {
            crossfade(true)
            placeholder(getDefaultAvatarRes())
            diskCache(AvatarLoaderFactory(this@ChatMsgActivity))
            error(getDefaultAvatarRes())
        }.build()
    }
    /**
     * Id of the clip most recently started, or empty after a clip completes; a click compares it
     * with the tapped record to decide whether to resume or restart.
     */
    var playingMsgId = ""
    /**
     * Registered in onReceive; it stays null when personSelectorService is null, and the forward
     * methods then launch nothing.
     */
    var selectForShareContactLauncher: ActivityResultLauncher<PersonSelectorScene>? = null

    /**
     * 检测是否需要消息折叠
     */
    fun checkCollapseMsg(){
        // Needs at least two displayed records; with zero or one there is nothing to fold.
        if(currentChatRecords.size < 2) return
        val last = currentChatRecords.last()
        val secondLast = currentChatRecords[currentChatRecords.size - 2]
        // Folding continues only when the newest record was sent by the current user; a record
        // from anyone else ends the check here.
        if(last.userId != viewStates.userInfo?.userId){//自己的消息
            return
        }
        // Both of the last two records must be not withdrawn, in SENT state and of a collapsible
        // kind.
        if(!isMessageValidForCollapse(last) || !isMessageValidForCollapse(secondLast)){
            return
        }
        // A second-last record that is already a FOLD absorbs the new one; otherwise three equal
        // plain records in a row are needed before a collapse is requested.
        if (secondLast.msgType == MsgType.FOLD) {
            handleFoldType(secondLast, last)
        } else if (secondLast.supportCollapse()) {
            handleSupportCollapseType(secondLast, last)
        }
    }

    fun handleFoldType(secondLast: ChatRecord, last: ChatRecord) {
        // 2 * 60 * 60 * 1000 = 7,200,000 ms, so the fold only grows while it is less than two
        // hours old; it must also hold the same content as the new message.
        val isTimeInRange = System.currentTimeMillis() - secondLast.time < 2 * 60 * 60 * 1000L
        val isContentEqual = secondLast.content == last.content
        if (isTimeInRange && isContentEqual) {
            // indexOf looks the record up by equality in the same list the fold came from, so the
            // index points at the fold.
            val foldIndex = currentChatRecords.indexOf(secondLast)
            val tempList = currentChatRecords.toMutableList()
            // The fold's extras are rebuilt through collapseMsgAddOne with the current user; when
            // that user is not yet known the whole method returns with nothing changed.
            tempList[foldIndex] = secondLast.copy(extras = secondLast.extras?.collapseMsgAddOne(secondLast.msgId, viewStates.userInfo ?: return))
            // The copied list is re-sorted by time before replacing the state, so the updated fold
            // keeps its place in time order.
            tempList.sortWith(ChatRecordTimeComparator())
            viewStates.setChatRecords(tempList)
            // The new message is absorbed into the fold, so it is dropped from the received
            // records.
            viewStates.removeReceivedChatRecord(listOf(last.msgId))
        }
    }

    fun handleSupportCollapseType(secondLast: ChatRecord, last: ChatRecord) {
        // With exactly two records no third exists, so nothing is requested; for example with five
        // records the last three are compared.
        if (currentChatRecords.size > 2) {
            val thirdLast = currentChatRecords.getOrNull(currentChatRecords.size - 3) ?: return
            if (!isMessageValidForCollapse(thirdLast)) {
                return
            }
            val isContentAllEqual =
                thirdLast.content == secondLast.content && secondLast.content == last.content
            // Only the collapse request is sent from here; onReceiveMVI ignores the CollapseMsg
            // result, so any change to the list has to come through the state holder.
            if (isContentAllEqual) {
                requester.transmit(ChatMsgIntent.CollapseMsg(last.msgId))
            }
        }
    }

    /**
     * Withdrawn, unsent or failed records, and kinds that do not support collapsing, never take
     * part in a fold.
     */
    fun isMessageValidForCollapse(record: ChatRecord): Boolean {
        return !record.isWithdrawMsg() &&
                record.sentStatus == MessageSentStatus.SENT &&
                record.supportCollapse()
    }

    /**
     * 压缩图片，且创建并发送UploadFile实体
     */
    fun compressImageAndSend(file: File) {
        try {
            // The decoded bitmap goes through BitmapUtils.exifBitmap with the same path, and its
            // resulting size is what the query string reports.
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            val  compressBitmap = BitmapUtils.exifBitmap(bitmap, file.absolutePath)
            // For a 1080 x 1920 result named a.jpg of 20480 bytes this yields
            // "?width=1080&height=1920&fileName=a.jpg&fileSize=20480".
            val extraUrl =
                "?width=${compressBitmap.width}&height=${compressBitmap.height}&fileName=${file.name}&fileSize=${file.length()}"
            // The local image message is created first so it shows at once; the first element of
            // the returned pair is its id, which ties the upload result back to it.
            val msgId = viewStates.generateImageMessage(file.path ?: "").first
            val sendingFile = File(file.path)
            // On an upload error, a 500 ms one-shot TimerX hands the message id, file and query to
            // CompressImageFinishHandler.
            requester.transmit(
                netLifeScope().catch {
                    TimerX(500, 1, TimeUnit.MILLISECONDS).finish(
                        CompressImageFinishHandler(this@ChatMsgActivity, msgId, sendingFile, extraUrl)
                    ).start()
                },
                ChatMsgIntent.UploadFile(
                    sendingFile,
                    MsgType.IMAGE,
                    msgId,
                    extraUrl
                )
            )

        } catch (e: Exception) {
            // Decode or upload-setup failures are only printed; if the local message was already
            // generated it stays in the list.
            e.printStackTrace()
        }
    }

    /**
     * 继续转发（合并转发/逐条转发）
     */
    fun continueForward(records: List<ChatRecord>) {
        // Item 0 forwards the records one by one; any other position forwards them merged into one
        // message.
        ForwardModeDialog.Builder(this)
            .setOnItemClickListener { position ->
                if (position == 0) continueForwardOneByOne(records) else continueMergeForward(records)
            }
            .build().show()
    }

    /**
     * 逐条转发
     */
    fun continueForwardOneByOne(records: List<ChatRecord>) {
        // The merge flag is read later by the selector callback in onReceive to decide which
        // records may be forwarded.
        viewStates.setMergeForward(false)
        // The share text shows a count when several records are chosen and the record's own
        // forwardContent when one is; an empty list launches no selector.
        if (records.size > 1) {
            val scene = PersonSelectorScene.Share(
                shareMessage = "[逐条转发]" + "共" + records.size + "条消息",
            )
            selectForShareContactLauncher?.launch(scene)
        } else if (records.size == 1) {
            val scene = PersonSelectorScene.Share(
                shareMessage = "[逐条转发]${records[0].forwardContent}",
            )
            selectForShareContactLauncher?.launch(scene)
        }
    }


    /**
     * 合并转发
     */
    fun continueMergeForward(records: List<ChatRecord>) {
        // Sets the merge flag before launching, so the selector result filters out records that
        // cannot be forwarded as files.
        viewStates.setMergeForward(true)
        val title: String = "[合并转发]" + "共" + records.size + "条消息"
        // The selected ids travel to the selector as one JSON array string, such as ["m1","m2"]
        // for two records.
        val forwardIdArray = JSONArray()
        forwardIdArray.addAll(records.map { it.msgId })
        // The description names both participants in a single chat, uses a fixed group label in a
        // group chat, and is empty when the chat type is unknown.
        val desc = when (chatType) {
            ChatType.SINGLE -> {
                viewStates.userInfo?.name + "和" + viewStates.otherSideUserInfo?.name + "的聊天记录"
            }

            ChatType.GROUP -> {
                "群聊的聊天记录"
            }

            else -> ""
        }
        val launcher = selectForShareContactLauncher
        if (launcher != null) {
            val scene = PersonSelectorScene.Forward(
                forwardTitle = desc,
                forwardMessage = title,
                forwardIds = forwardIdArray.toJSONString()
            )
            launcher.launch(scene)
        }
    }

    fun createSingleVoiceCall() {
        // No call starts when the current user or the other side is unknown, or when both ids
        // match, meaning a chat with oneself.
        val userInfo = this.viewStates.userInfo ?: return
        val otherSideUserInfo = this.viewStates.otherSideUserInfo
        if (otherSideUserInfo == null || userInfo.userId == otherSideUserInfo.userId) {
            return
        }
        // Both the caller and the answering user, with the answerer's avatar and mobile number, go
        // to the meeting SDK; the two null arguments are passed as given.
        JMeetingSdk.instance.createVoiceCall(
            this,
            CreateVoiceCallParam(
                callerUserId = userInfo.userId,
                callerUserName = userInfo.name,
                answerUserId = otherSideUserInfo.userId,
                answerUserName = otherSideUserInfo.name,
                answerUserAvatar = otherSideUserInfo.avatar,
                answerUserPhone = otherSideUserInfo.mobile
            ),
            null,
            null
        )
    }

    /**
     * Recomputed on every read from the adapter's models, so it always reflects what is displayed;
     * an uncastable or missing model list reads as empty.
     */
    val currentChatRecords: List<ChatRecord>
        get() = (binding.rvChatMsg.getModels() as? List<ChatRecord>) ?: emptyList()

    /**
     * 获取聊天记录中的所有图片地址，包括回复消息和富文本消息中的图片地址。
     * @param msgId 当前需要预览的消息id
     * @param innerIndex 富文本消息内图片的index，0代表其第一个图片
     */
    fun getImageListAndIndex(msgId: String, innerIndex: Int = 0): Triple<ArrayList<String>, ArrayList<ChatRecordPartial>, Int> {
        // 初始化所有图片地址的列表
        val imageUrls = ArrayList<String>()
        // records runs parallel to imageUrls: entry i is the partial record that owns image i, so
        // the viewer can map each image back to its message.
        val records = ArrayList<ChatRecordPartial>()
        var index = 0
        // 遍历当前聊天记录，过滤掉被撤回的消息
        currentChatRecords.filter { !it.isWithdrawMsg() }.forEach { chatRecord ->
            // 根据消息类型，将图片地址添加到相应的列表中
            when (chatRecord.msgType) {
                MsgType.IMAGE -> {
                    imageUrls.add(chatRecord.content.previewUrl())
                    records.add(chatRecord.toChatRecordPartial())
                    // index is set right after adding, so it is the zero-based position of this
                    // image; a target that is never found leaves it at 0.
                    if (chatRecord.msgId == msgId) index = imageUrls.size - 1
                }

                MsgType.REPLY -> {
                    val extras = chatRecord.extras
                    // A reply adds the image it quotes, and it matches the target through replyId,
                    // not through the reply's own id.
                    if (extras != null && extras.replyMsgType == MsgType.IMAGE) {
                        imageUrls.add(extras.replyContent.previewUrl())
                        records.add(chatRecord.toChatRecordPartial())
                        if (extras.replyId == msgId) index = imageUrls.size - 1
                    }
                }

                MsgType.RICH_TEXT -> {
                    // The index is fixed before this record's images are appended, so innerIndex
                    // counts within the record; with 4 earlier images and innerIndex 1 it is 5.
                    if (chatRecord.msgId == msgId) index = imageUrls.size + innerIndex
                    val imgs= chatRecord.extras?.fixData?.run { this.filter { it.msgType == MsgType.IMAGE} }
                    val list = if(!imgs.isNullOrEmpty()) imgs else null
                    list?.let {
                        // Image tags in the text are paired in order with fixData's image entries;
                        // the loop stops at whichever runs out, so 3 tags and 2 images add 2 URLs.
                        val matcher = PatternUtils.IMAGE_TAG.matcher(chatRecord.content)
                         var ix = 0
                        while (matcher.find() && ix < list.size ) {
                            val content = list[ix].content
                            // The key comes from configService when present, otherwise from
                            // AppConfig's default; each stored image content is sm2-decoded with
                            // it before the preview URL is built.
                            val messageDecryptKey = configService?.messageDecryptKey ?: AppConfig.defaultMessageDecryptKey
                            imageUrls.add(content.sm2Decode(messageDecryptKey).previewUrl())
                            records.add(chatRecord.toChatRecordPartial())
                            ix++
                        }
                    }
                }

                else -> { // 非图片消息，不处理
                }
            }
        }
        return Triple(imageUrls, records, index)
    }





    fun initBottomToolbar() {
        binding.includeBottomToolbar.apply {
            // With no chat type the input bar is hidden. A group chat shows the video-meeting
            // entry and restores the draft kept under groupId; a single chat shows the phone entry
            // and the draft under partnerId.
            when (chatType) {
                null -> kbxvChatMsg.gone()
                ChatType.GROUP -> {
                    kbxvChatMsg.visible()
                    kbxvChatMsg.showVideoMeet() // 群聊显示视频会议功能
                    // 恢复当前群组的草稿
                    groupId?.let { groupId ->
                        viewStates.checkDraft(groupId)
                            ?.takeIf(String::isNotEmpty)?.let(kbxvChatMsg::addContentEt)
                    }
                }
                else -> {
                    kbxvChatMsg.visible()
                    kbxvChatMsg.showCallPhone() // 单聊显示电话功能
                    // 恢复当前会话的草稿
                    partnerId?.let { partnerId ->
                        viewStates.checkDraft(partnerId)
                            ?.takeIf(String::isNotEmpty)?.let(kbxvChatMsg::addContentEt)
                    }
                }
            }
            // A recording that produced a file is sent as a voice message; a null file is ignored.
            kbxvChatMsg.setOnRecordListener(object : RecorderButton.OnResultListener {
                override fun onResult(file: File?) { file?.let { prepareVoiceAndSend(it) } }
            })
            // Checks run in order: a pending reply wins, then links, then @ mentions, then the
            // group fold check, then plain text. A reply that contains a link is still sent as a
            // reply.
            kbxvChatMsg.setOnSendBtnClickListener { content, replyMsg ->
                when {
                    // 引用回复文本消息
                    replyMsg != null -> viewStates.sendReplyMessage(content, replyMsg)
                    // 发送超链接过滤
                    PatternUtils.hasLink(content) -> viewStates.sendLinkMessage(content)
                    // 如果为@消息
                    PatternUtils.hasAtMsg(content) ->  viewStates.sendAtMessage(content)
                    // 消息合并时，校验内容重复
                    chatType == ChatType.GROUP -> {
                        // In a group the last model is compared with the typed text before
                        // sending.
                        val list = binding.rvChatMsg.models ?: emptyList()
                        if (list.isNotEmpty()) {
                            // Treats the last model as the newest message; a non-ChatRecord last
                            // item yields null and the text is sent normally.
                            val firstReply = list.lastOrNull() as? ChatRecord
                            // 100 * 72 * 1000 = 7,200,000 ms, the same two-hour window as
                            // handleFoldType. A fold younger than that with identical content is
                            // bumped through CollapseMsgAddOne instead of sending a new message;
                            // that request's error is swallowed.
                            if (firstReply?.msgType == MsgType.FOLD && System.currentTimeMillis() - firstReply.time < (100 * 72 * 1000) && firstReply.content == content) {
                                // 相同内容，只展示次数
                                requester.transmit(
                                    viewStates.netLifeScope().`catch` { },
                                    ChatMsgIntent.CollapseMsgAddOne(firstReply.msgId, groupId!!, content)
                                )
                            } else {
                                viewStates.sendTextMessage(content)
                            }
                        } else {
                            viewStates.sendTextMessage(content)
                        }
                    }

                    else -> viewStates.sendTextMessage(content)
                }
            }
            // 滑动到最底部
            kbxvChatMsg.setOnKeyboardChangeListener { _, _ ->
                scrollToPositionWithOffset(currentChatRecords.size - 1, 0)
            }
            // Each picker runs in a lifecycle scope; the camera sheet's positions 0, 1 and 2 map
            // to taking a photo, recording a video and picking videos from the album.
            kbxvChatMsg.setOnChatFunctionItemClickListener { data, _ ->
                when(data) {
                    is ChatFunction.File -> scopeLife { chooseFileForToolbar() }
                    is ChatFunction.Camera -> { // 选择拍照或拍摄
                        JIMBottomSheetDialog.Builder(this@ChatMsgActivity)
                            .addItems(listOf("拍照", "拍摄", "选取视频"))
                            .setOnItemClickListener { _, position ->
                                when(position) {
                                    0 -> scopeLife { takePhotoWithCamera(this@ChatMsgActivity) }
                                    1 -> scopeLife { recordVideoWithCamera(this@ChatMsgActivity) }
                                    2 -> scopeLife { chooseVideosFromAlbum(this@ChatMsgActivity) }
                                }
                            }
                            .build()
                            .show()
                    }
                    is ChatFunction.Album -> scopeLife { choosePhotoFromAlbum(this@ChatMsgActivity) }
                    is ChatFunction.VideoCall -> {
                        // The meeting is opened only when the current user is known; it asserts
                        // groupId, which is only set for group chats.
                        viewStates.userInfo?.let { info ->
                            MeetingCreateActivity.start(this@ChatMsgActivity, info.userId, info.name, groupId!!)
                        }
                    }
                    is ChatFunction.PhoneCall -> showCallDialog()
                }
            }
            // The @ selector opens only when there is a group id; in a single chat the listener
            // does nothing.
            kbxvChatMsg.setOnAtInputListener {
                groupId?.let { AtSelector.newInstance(it).show(supportFragmentManager, "AtSelector") }
            }
            // 点击回复消息，预览该消息
            kbxvChatMsg.setOnReplyClickListener {
                onPreviewImage(it)
            }
            tvForward.onAvoidDuplicateClick {
                // 获取勾选的消息
                val checks = currentChatRecords.filter {
                    it.isSelected
                }
                if (checks.isEmpty()) {
                    toast("至少选择1条聊天消息")
                    return@onAvoidDuplicateClick
                }
                continueForward(checks)
            }
        }
    }

    fun initBulletinTopBanner(){
        binding.bulletinTopBanner.apply {
            // Tapping the banner opens the detail page for that bulletin's iid, and the close
            // button only hides the banner.
            setOnBulletinClickListener { bulletin ->
                previewBulletin(bulletin.iid)
            }
            setOnCloseClickListener { _ ->
                gone()
            }
        }

    }

    fun getImagePath(media: LocalMedia): String {
        // Missing dimensions are measured and written back onto media; onActivityResult relies on
        // this, because it calls this method before reading width and height.
        if (media.width == 0 || media.height == 0) {
            if (PictureMimeType.isHasImage(media.mimeType)) {
                val imageSize = MediaUtils.getImageSize(media.path)
                media.width = imageSize.width
                media.height = imageSize.height
            } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                val videoSize = MediaUtils.getVideoSize(this, media.path)
                media.width = videoSize.width
                media.height = videoSize.height
            }
        }
        // 是否裁剪
        return when {
            media.isCut && !media.isCompressed -> {
                // 裁剪过
                media.cutPath
            }
            media.isCut && media.isCompressed -> {
                // 裁剪过,也压缩过,以最终压缩过图片为准
                media.compressPath
            }
            buildMinVersionQ() && PictureMimeType.isContent(media.path) -> {
                media.androidQToPath
            }
            else -> media.path
        }
    }

    fun initChatRecordList() {
        // 需要定位到消息
        needToLocate = !msgId.isNullOrEmpty()

        binding.rvChatMsg.apply {
            linear().setup {
                // 设置复选框绑定
                setCheckableType(
                    R.layout.im_item_receive_chat_record_text, R.layout.im_item_receive_chat_record_image,
                    R.layout.im_item_receive_chat_record_voice, R.layout.im_item_receive_chat_record_video,
                    R.layout.im_item_receive_chat_record_card, R.layout.im_item_receive_chat_record_forward,
                    R.layout.im_item_receive_chat_record_file, R.layout.im_item_receive_chat_record_folder,
                    R.layout.im_item_receive_chat_record_call_status, R.layout.im_item_receive_chat_record_link,
                    R.layout.im_item_receive_chat_record_share_card, R.layout.im_item_receive_chat_record_bulletin,
                    R.layout.im_item_send_chat_record_text, R.layout.im_item_send_chat_record_image,
                    R.layout.im_item_send_chat_record_voice, R.layout.im_item_send_chat_record_video,
                    R.layout.im_item_send_chat_record_card, R.layout.im_item_send_chat_record_forward,
                    R.layout.im_item_send_chat_record_file, R.layout.im_item_send_chat_record_folder,
                    R.layout.im_item_send_chat_record_call_status, R.layout.im_item_send_chat_record_link,
                    R.layout.im_item_send_chat_record_share_card, R.layout.im_item_send_chat_record_bulletin
                )
                // ChatRecordItemViewType chooses the item layout for each ChatRecord.
                addType<ChatRecord>(ChatRecordItemViewType)
                onCreate(ChatRecordCollapseViewHolderBinder(this@ChatMsgActivity))

                onBind(ChatRecordListBinder(this, this@ChatMsgActivity))

                // The check icon always toggles its row; tapping the content toggles it only while
                // multi-select mode is on.
                onClick(R.id.iv_check) { checkedSwitch(layoutPosition) }

                // 多选模式下点击内容切换勾选
                onClick(R.id.include_content) { if (toggleMode) checkedSwitch(layoutPosition) }

                onClick(R.id.rl_confirm_receive, block = ChatRecordConfirmClick(this, this@ChatMsgActivity))

                onClick(R.id.tv_confirm_reply, block = ChatRecordReplyClick(this, this@ChatMsgActivity))

                onChecked(ChatRecordSelectionListener(this@ChatMsgActivity))

                onToggle(ChatRecordSelectionClearListener(this, this@ChatMsgActivity))

                // The scroll listener is added to the RecyclerView itself, and receives both the
                // activity and the list.
                this@apply.addOnScrollListener(ChatRecordListScrollListener(this@ChatMsgActivity, this@apply))

                // The differ callback decides how the list compares old and new models when they
                // are replaced.
                itemDifferCallback = ChatRecordItemDifferCallback()
            }
        }
    }

    fun generateCheckBox(
        checkBox: AppCompatCheckBox,
        msgRecord: ChatRecord,
        position: Int
    ) {
        // The box is shown only in multi-select mode, so the same binding serves both modes after
        // recycling.
        if (binding.rvChatMsg.getBindingAdapter().toggleMode) {
            checkBox.visible()
        } else {
            checkBox.gone()
        }
        checkBox.setButtonDrawable(R.drawable.im_btn_selector_check)
        // For selectable records, the adapter's checkedPosition list is brought in line with the
        // record's isSelected flag at this position. A recycled row therefore never leaves a stale
        // checked index.
        if (msgRecord.canSelect) {
            checkBox.isSelected = msgRecord.isSelected
            // the adapter's own list of checked positions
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
            // isActivated marks whether the box can be checked at all; unselectable records get a
            // deactivated box.
            checkBox.isActivated = true
        } else {
            checkBox.isActivated = false
        }
    }

    fun generateAvatar(imageView: ImageView, msgRecord: ChatRecord) {
        val userId = msgRecord.userId
        // The avatar loads inside the lifecycle scope, so the work ends with the activity.
        scopeLife {
            ChatRecordAvatarLoader(imageView, this@ChatMsgActivity, msgRecord).load()
        }

        imageView.onAvoidDuplicateClick {
            // An empty userId opens no profile.
            if (!TextUtils.isEmpty(userId)) {
                ChatRecordAvatarClick(this, userId).invoke(it)
            }
        }

        // Long-press is wired only on other users' avatars. It is swallowed with no action while
        // speaking is forbidden, and not consumed in multi-select mode.
        if (userId != viewStates.userInfo?.userId) {
            imageView.setOnLongClickListener {
                if (isForbiddenSpeak) {
                    return@setOnLongClickListener true
                }
                if (binding.rvChatMsg.getBindingAdapter().toggleMode) {
                    return@setOnLongClickListener false
                }
                val isGroupChat = !groupId.isNullOrEmpty()
                if (isGroupChat && msgRecord.userId != viewStates.userInfo?.userId) {
                    binding.includeBottomToolbar.kbxvChatMsg.apply {
                        // In a group, the mention is inserted as the token @_{json}_@ holding
                        // userName and userId; the keyboard is then raised to keep typing.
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
            // Records with empty content get no seek bar, duration or play handling.
            if (chatRecord.content.isNotEmpty()) {
                sbVoice.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // Only drags made by the user move the player; progress set by
                        // observeProgress is not fed back into seekTo.
                        if (fromUser) {
                            voicePlayer?.seekTo(progress)
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                    }
                })
                // The duration query value is in seconds and the bar in milliseconds:
                // "duration=3.5" gives 3500. A missing, empty or unparsable value, or an opaque
                // URI, gives 0.
                val uri = Uri.parse(chatRecord.content)
                // duration query parameter is in seconds, the seek bar works in milliseconds
                val duration = if (!uri.isOpaque) {
                    ((uri.getQueryParameter("duration")?.takeIf { it.isNotEmpty() }?.toFloatOrNull()
                        ?: 0f) * 1000).toInt()
                } else 0
                sbVoice.max = duration
                // The label shows the saved play position when it is non-zero, otherwise the full
                // length.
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
                        // Pausing stores the player's current position in state through
                        // refreshVoiceStatus, which drives the icon and label on rebind.
                        if (chatRecord.isVoicePlaying) {
                            voicePlayer?.pause()
                            viewStates.refreshVoiceStatus(
                                isPlayingVoice = false,
                                duration = voicePlayer?.currentPosition ?: 0,
                                msgId = chatRecord.msgId
                            )
                        } else {
                            // Compared before playingMsgId is overwritten: resuming the same clip
                            // keeps its position, while another clip starts from 0.
                            val isSameClip = playingMsgId == chatRecord.msgId
                            playingMsgId = chatRecord.msgId
                            val player = voicePlayer
                            // With no player yet playback starts from the beginning. When the
                            // player is busy playing a different clip, the click does nothing.
                            if (player == null) {
                                playVoice(chatRecord, binding)
                            } else if (!player.isPlaying) {
                                // The existing player is idle here; when it paused this same clip,
                                // its current position is passed on and playback resumes there.
                                // playVoice releases the old MediaPlayer and builds a new one.
                                playVoice(chatRecord, binding, if (isSameClip) player.currentPosition else 0)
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
            // Same flow as the sent variant, except that it calls the received-side long-click and
            // playback methods.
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

                // Same seconds-to-milliseconds conversion as for sent voice: "duration=2" gives a
                // 2000 ms bar.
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
                            val isSameClip = playingMsgId == chatRecord.msgId
                            playingMsgId = chatRecord.msgId
                            val player = voicePlayer
                            // With no player this starts from 0; an idle player resumes only when
                            // it last held this same clip, and a playing one blocks the click.
                            if (player == null) {
                                playVoice(chatRecord, binding)
                            } else if (!player.isPlaying) {
                                playVoice(chatRecord, binding, if (isSameClip) player.currentPosition else 0)
                            }
                        }
                    }
                }
            }
            // The unread dot stays visible until the record is flagged as played.
            ivVoiceReadStatus.apply {
                if (chatRecord.isVoicePlayed) {
                    gone()
                } else visible()
            }
        }
    }

    fun sentRecordLongClick(chatRecord: ChatRecord, view: View): Boolean {
        // Always consumes the long press after showing the popup for the record.
        onLongClick(view, chatRecord)
        return true
    }

    fun sentVoiceRootLongClick(
        binding: ImItemSendChatRecordVoiceBinding,
        chatRecord: ChatRecord,
        view: View
    ): Boolean {
        // The popup is always anchored on the voice bubble's root, whatever view received the
        // press.
        onLongClick(binding.includeContent.imChatRecordVoice.root, chatRecord)
        return true
    }

    fun playVoice(
        chatRecord: ChatRecord,
        binding: ImItemSendChatRecordVoiceBinding,
        position: Int = 0
    ) {
        try {
            // The previous player is released and the field cleared first. If setDataSource
            // throws, the field stays null because the new player is assigned only after apply
            // returns.
            voicePlayer?.release()
            voicePlayer = null
            voicePlayer = MediaPlayer().apply {
                setDataSource(this@ChatMsgActivity, Uri.parse(chatRecord.content))
                prepareAsync()

                // Playback starts, then seeks to a resume position above 0, then starts the
                // progress poll and records the playing state with that starting position.
                setOnPreparedListener {
                    start()
                    if (position > 0) {
                        seekTo(position)
                    }
                    observeProgress(binding.includeContent.imChatRecordVoice.sbVoice, chatRecord)
                    viewStates.refreshVoiceStatus(
                        isPlayingVoice = true,
                        duration = position,
                        msgId = chatRecord.msgId
                    )
                }

                // Completion clears the playing id, resets the bar and marks the record as not
                // playing.
                setOnCompletionListener {
                    stopSentVoice(binding, chatRecord, this)
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught here and just printed; the list keeps its previous
            // playing state.
            e.printStackTrace()
        }
    }

    fun stopSentVoice(
        binding: ImItemSendChatRecordVoiceBinding,
        chatRecord: ChatRecord,
        player: MediaPlayer
    ) {
        // Clearing the id makes the next click on this clip start from 0 rather than resume.
        playingMsgId = ""
        binding.includeContent.imChatRecordVoice.sbVoice.apply {
            // The reset is posted to the seek bar's message queue instead of being set straight
            // from the completion callback.
            post { resetSentSeekBar(this) }
        }
        viewStates.refreshVoiceStatus(isPlayingVoice = false, msgId = chatRecord.msgId)
    }

    fun resetSentSeekBar(seekBar: SeekBar) {
        seekBar.progress = 0
    }

    fun receivedRecordLongClick(chatRecord: ChatRecord, view: View): Boolean {
        onLongClick(view, chatRecord)
        return true
    }

    fun receivedVoiceRootLongClick(
        binding: ImItemReceiveChatRecordVoiceBinding,
        chatRecord: ChatRecord,
        view: View
    ): Boolean {
        // The popup is always anchored on the voice bubble root, not on the pressed view.
        onLongClick(binding.includeContent.imChatRecordVoice.root, chatRecord)
        return true
    }

    fun playVoice(
        chatRecord: ChatRecord,
        binding: ImItemReceiveChatRecordVoiceBinding,
        position: Int = 0
    ) {
        try {
            voicePlayer?.release()
            voicePlayer = null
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

    fun stopReceivedVoice(
        binding: ImItemReceiveChatRecordVoiceBinding,
        chatRecord: ChatRecord,
        player: MediaPlayer
    ) {
        // Completion of a received clip is handled the same way as for sent clips.
        playingMsgId = ""
        binding.includeContent.imChatRecordVoice.sbVoice.apply {
            post { resetReceivedSeekBar(this) }
        }
        viewStates.refreshVoiceStatus(isPlayingVoice = false, msgId = chatRecord.msgId)
    }

    fun resetReceivedSeekBar(seekBar: SeekBar) {
        seekBar.progress = 0
    }


    fun generateDisplayName(view: MaterialTextView) {
        // Names are shown only in group chats, but the text is still filled in for other types.
        if (chatType == ChatType.GROUP) view.visible() else view.gone()
        val layoutParams = view.layoutParams
        // The width is capped at 70% of the screen, for example 756 px on a 1080 px wide screen.
        view.maxWidth = (getScreenWidth() * 0.7).toInt()
        view.layoutParams = layoutParams
        val userInfo = viewStates.userInfo
        if (userInfo != null) {
            // Prefers the user's nickname in this group and falls back to the user's own name when
            // it is empty; with no group info the text becomes null.
            view.text = viewStates.groupInfo?.groupNickname?.ifEmpty { userInfo.name }
        } else {
            // The current user is not known yet: load it first
            scopeLife {
                view.text = viewStates.loadUserInfo()?.name
            }
        }
    }

    fun generateOthersName(view: MaterialTextView, record: ChatRecord) {
        if (chatType == ChatType.GROUP) view.visible() else view.gone()
        val layoutParams = view.layoutParams
        view.maxWidth = (getScreenWidth() * 0.7).toInt()
        view.layoutParams = layoutParams
        // The remark wins over the plain name; a sender group name is appended in full-width
        // parentheses, so name A in group B gives A（B）.
        val name = record.remark.ifEmpty { record.name }
        val groupName = record.sendGroupName.takeIf { it.isNotEmpty() }?.let { "\uff08$it\uff09" } ?: ""
        view.text = name + groupName
    }

    fun generateReadStatus(view: MaterialTextView, record: ChatRecord) {
        // Read status is drawn only when the current user is known. The first tab callback opens
        // the dialog at tab 0, the second at tab 1.
        viewStates.userInfo?.let { userInfo ->
            view.generateReadStatus(
                record,
                chatType!!,
                userInfo,
                { tabContent -> showReadStatusDialog(tabContent, 0, record.msgId) },
                { tabContent -> showReadStatusDialog(tabContent, 1, record.msgId) },
            )
        }
    }

    fun generateSendStatus(binding: ImIncludeChatRecordSendStatusBinding, record: ChatRecord) {
        // SENT hides both the error and spinner, FAILED shows only the error icon, and SENDING
        // shows the spinner only for text, image, voice, video and file messages. Other states
        // leave the views unchanged.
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
                        MsgType.TEXT, MsgType.IMAGE, MsgType.VOICE, MsgType.VIDEO, MsgType.FILE -> visible()
                        else -> gone()
                    }
                }
            }
            else -> {}
        }
        // Tapping the error icon asks the state holder to resend this message by id.
        binding.ivSendError.onAvoidDuplicateClick {
            viewStates.resendMessage(record.msgId)
        }
    }

    fun observeProgress(bar: SeekBar, record: ChatRecord) {
        // Captures the current player and polls every 100 ms. The loop ends as soon as the player
        // stops playing, so a pause or completion ends the poll.
        voicePlayer?.let { player ->
            voicePlayScope?.cancel()
            voicePlayScope = scopeLife {
                while (player.isPlaying) {
                    bar.progress = player.currentPosition
                    delay(100)
                }
            }
        }
    }

    fun onLongClick(view: View, record: ChatRecord) {
        // In multi-select mode a long press shows no menu. Otherwise the popup gets the record's
        // allowed functions, the handler for them and the open/close callbacks.
        if (!binding.rvChatMsg.bindingAdapter.toggleMode) {
            ChatMsgPopup(
                this,
                view,
                record.chatMsgFunctions,
                ChatRecordLongClickHandler(this, view, record),
                { quoteChatRecord(record) },
                { selectChatRecord(record) },
            )
        }
    }

    /**
     * While the long-press menu of [record] shows, the record is the list's flickering item.
     */
    fun quoteChatRecord(record: ChatRecord) {
        // indexOfFirst returns -1 when the record is no longer displayed.
        viewStates.setFlickerItemPosition(currentChatRecords.indexOfFirst { it.msgId == record.msgId })
    }

    /**
     * When the long-press menu closes, no item flickers any longer.
     */
    fun selectChatRecord(record: ChatRecord) {
        ResetFlickerAction(this).invoke()
    }

    fun setVoiceDuration(duration: Int, view: MaterialTextView) {
        // Milliseconds are cut to whole seconds and shown as mm:ss: 75500 ms gives 75 s and
        // "01:15".
        val seconds = duration / 1000
        val format: Format = DecimalFormat("00")
        view.text = format.format(seconds / 60) + ":" + format.format(seconds % 60)
    }

    fun showReadStatusDialog(tabContent: String, position: Int, msgId: String) {
        // The dialog asserts groupId, so it is only meant for group messages. Tapping a user opens
        // that user's profile.
        ReadStatusDialog.Builder(this)
            .setTabContent(tabContent)
            .setSelectedTabPosition(position)
            .setGroupId(groupId!!)
            .setMsgId(msgId)
            .setOnItemClickListener { user -> startMainPageActivity(user.userId) }
            .setOnDismissListener { this.msgId = msgId }
            .build()
            .show()
    }

    fun initRefreshLayout() = binding.run {
        refreshLayout.apply {

            // These settings configure the refresh layout: preload index 1, a 0.1 header trigger
            // rate and a content-state loading layout.
            preloadIndex = 1

            setHeaderTriggerRate(0.1f)

            setLoadingLayout(com.eldero.android.app.jim.base.R.layout.im_layout_state_content)

            onLoading(InitRefreshLoadingState)

            // Pulling down asks for older records before the first one shown; load-more asks for
            // newer records after the last one shown. Neither uses the locate time point.
            onRefresh {
                loadChatRecords(locateMessage = false, loadType = LoadType.HISTORY)
            }

            onLoadMore {
                loadChatRecords(locateMessage = false, loadType = LoadType.LATEST)
            }

            // Load-more starts disabled; onChatRecordsLoaded turns it on once a page says it is
            // needed.
            setEnableLoadMore(false)

        }
    }

    fun initTopToolbar() {
        binding.includeTopToolbar.run {

            // 导航返回
            onBackPressedDispatcher.addCallback {
                initTopToolbarOnBack()
            }

            ivBack.onAvoidDuplicateClick {
                onBackPressedDispatcher.onBackPressed()
            }

            // 用户个人信息或群聊信息
            includeTopChatInfo.run {

                // The title from the intent stays until the user or group has loaded and
                // updateTopToolbar replaces it.
                tvTitle.text = defaultTitle

                ivSpecialAttention.gone()
                tvInfo.text = ""

                root.onAvoidDuplicateClick { }

            }

            includeTopMenu.run {
                // A single chat shows the call button and its settings page, a group shows the
                // meeting button and group settings, and other types hide all three.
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



    fun initTopToolbarOnBack() = binding.run {
        val adapter = rvChatMsg.bindingAdapter
        // While multi-select is on, back only leaves that mode and swaps the forward bar for the
        // input bar.
        if (adapter.toggleMode) {
            adapter.toggle()
            includeBottomToolbar.llMoreFunction.gone()
            includeBottomToolbar.kbxvChatMsg.visible()
        } else {
            // Otherwise the typed text is saved as the draft that initBottomToolbar restores on
            // the next visit, then the screen closes.
            viewStates.saveState(binding.includeBottomToolbar.kbxvChatMsg.getInputText())
            finish()
        }
    }

    // 初始化消息列表，拉下加载历史消息、拉上就绪加载最新消息
    fun loadChatRecords(
        type: ChatType? = chatType,
        locateMessage: Boolean = true,
        loadType: LoadType = LoadType.HISTORY,
        firstScreen: Boolean = true,
    ) {
        // Only when locating a message does each load show the full loading state.
        if (needToLocate) {
            binding.refreshLayout.showLoading(refresh = false)
        }
        // Locating asks from one millisecond after timePoint. Paging asks from the first record's
        // time minus 1 for history, or the last record's time plus 1 for newer; with records
        // 1000..5000 that means 999 or 5001. An empty list falls back to timePoint.
        val requestTimePoint = if (locateMessage) {
            timePoint + 1
        } else {
            when (loadType) {
                LoadType.HISTORY -> ((binding.rvChatMsg.models?.firstOrNull() as? ChatRecord)?.time ?: timePoint) - 1
                LoadType.LATEST -> ((binding.rvChatMsg.models?.lastOrNull() as? ChatRecord)?.time ?: timePoint) + 1
            }
        }
        // 0 marks the plain first load, which replaces the whole list; every paged or locating
        // load sends 1 and is merged in.
        val isFirstScreen = if (locateMessage && !needToLocate) {
            0
        } else {
            1
        }

        // 请求作用域，出错时回调加载失败
        fun scope() = netLifeScope().catch { onChatRecordsLoadFailed() }

        // A null type sends nothing; groups send the group id, and every other type sends the
        // partner id.
        when (type) {
            null -> Unit
            ChatType.GROUP -> requester.transmit(
                scope(),
                ChatMsgIntent.GetChatRecords(
                    groupId = groupId,
                    chatType = ChatType.GROUP,
                    lastMessageSendTime = requestTimePoint,
                    isFirstScreen = isFirstScreen,
                    loadType = loadType,
                    scrollAfterGotData = firstScreen,
                )
            )
            else -> requester.transmit(
                scope(),
                ChatMsgIntent.GetChatRecords(
                    otherSideUserId = partnerId,
                    lastMessageSendTime = requestTimePoint,
                    isFirstScreen = isFirstScreen,
                    loadType = loadType,
                    scrollAfterGotData = firstScreen,
                )
            )
        }
        loadTimesForFirstPage++
    }

    // 观测 ViewStates 中的 chatRecords 数据
    fun observeChatRecords() {
        scopeLife {
            // Both collectors restart whenever the lifecycle is at least CREATED again, and stop
            // below it.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeChatRecordList()
            }
        }
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeSendingChatRecords()
            }
        }
        // The loaded pages reach onChatRecordsLoaded through onReceiveMVI.
    }

    // 观测 ViewStates 中的 top bulletins 数据
    fun observeTopBulletins() {
        scopeLife {
            // Bulletins are collected only while the screen is at least STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectTopBulletins()
            }
        }
    }

    // 失败回调
    fun onChatRecordsLoadFailed() {
        // Leaves the loading state and shows the busy toast; records already shown are kept.
        binding.refreshLayout.showContent()
        toast("系统繁忙，请稍后再试")
    }

    fun onChatRecordsLoaded(intent: ChatMsgIntent.GetChatRecords) = binding.run {
        // A null page is treated as empty, and records are sorted by ascending time before use.
        val records = intent.chatRecords?.sortedBy(ChatRecord::time).orEmpty()
        val isFirstScreen = intent.isFirstScreen == 1
        if (!needToLocate) refreshLayout.showContent()
        // Load-more is enabled for paged results, or while a message is being located.
        refreshLayout.setEnableLoadMore(isFirstScreen || needToLocate)
        // By default the view scrolls to the last record of this page with no offset.
        viewStates.scrollToIndex = records.size - 1
        viewStates.scrollOffset = 0
        // A plain first load replaces the list.
        if (intent.isFirstScreen == 0) {
            viewStates.setChatRecords(records)
        } else {
            // An empty page of newer records means the end is reached: load-more reports no more
            // data and nothing is added.
            if (records.isEmpty() && intent.loadType == LoadType.LATEST) {
                refreshLayout.showContent()
                refreshLayout.setNoMoreData(true)
                return@run
            }
            refreshLayout.setNoMoreData(false)
            when (intent.loadType) {
                // Older records scroll with offset -100. Newer records keep the first fully
                // visible item in place with offset 100, or -1 when the layout manager is of
                // another type.
                LoadType.HISTORY -> viewStates.scrollOffset = -100
                LoadType.LATEST -> {
                    viewStates.scrollOffset = 100
                    viewStates.scrollToIndex = (rvChatMsg.layoutManager as? HoverLinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1
                }
            }
            viewStates.addChatRecords(records, intent.loadType)
        }
    }


    fun onEditFile(record: ChatRecord) {
        // Editing is offered only for suffixes in previewByPreviewFileH5, compared in lower case;
        // other files get a toast.
        val fileSuffixAppend = record.content.getFileSuffix().lowercase()
        if (fileSuffixAppend in AppConfig.previewByPreviewFileH5) {
            scopeNetLife {
                val previewUrl =
                    viewStates.fileService?.requestPreviewFile(record.msgId, chatType!!)
                // A null or empty preview link ends the request without opening anything.
                if (previewUrl.isNullOrEmpty()) return@scopeNetLife
                ARouter.getInstance()
                    .build("/chat/InternalMatterActivity")
                    .withString("url", "$previewUrl&edit=1")
                    .withString("filePath", record.content)
                    .withString("title", record.content.getFileName())
                    .withString("from", "isEdit")
                    .withBoolean("isHaveEdit", true)
                    .withString("msgId", record.msgId)
                    .withString("chatType", chatType!!.code.toString())
                    .withString("redirectId", "")
                    .navigation()
            }
        } else {
            toast("暂不支持编辑该文件")
        }
    }



    fun onGroupInfoLoaded(groupInfoFlow: StateFlow<Group?>) {
        // Group info is collected while STARTED, and group records are loaded right after setup.
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) { collectGroupInfo(groupInfoFlow) }
        }
        // 加载聊天记录
        this@ChatMsgActivity.loadChatRecords(ChatType.GROUP)
    }

    fun onGroupLivesGot(list: List<LiveInfo>) {
        with(binding.includeLive) {
            // With no live stream the banner is hidden and living is set to an empty id with
            // false.
            if (list.isEmpty()) {
                root.gone()
                viewStates.living = Pair("", false)
            } else {
                val first = list[0]
                // In this branch the list is non-empty, so the banner is shown.
                if (list.isEmpty()) root.gone() else root.visible()
                // Only the first live stream is shown and its click handler is bound; living then
                // stores that stream's id with true.
                root.onAvoidDuplicateClick(block = this@ChatMsgActivity.onGroupLiveClick(root, first))
                tvLiveNotice.text = "[直播中]" + first.anchorName + ": " + first.liveTitle
                viewStates.living = Pair(first.liveId, true)
            }
        }
    }

    fun onGroupNotExist() {
        // After the user confirms, this group's stored messages are deleted and the screen backs
        // out.
        showConfirmDialog(
            ConfirmDialogContent("提示", "该群已被群主解散", "确认"),
        ) {
            groupId?.let { viewStates.messageService?.deleteChatMessageByIid(it) }
            onBackPressedDispatcher.onBackPressed()
        }
    }

    fun onOtherSideUserLoaded(otherSideUserFlow: StateFlow<User?>) {
        // The other side's user flow is collected while STARTED, then single-chat records are
        // loaded.
        scopeLife {
            repeatOnLifecycle(Lifecycle.State.STARTED) { collectOtherSideUser(otherSideUserFlow) }
        }
        // 加载聊天记录
        this@ChatMsgActivity.loadChatRecords(ChatType.SINGLE)
    }

    internal fun onPreviewFile(record: ChatRecord) {
        // The lower-case suffix picks a route, tested in this order: H5 preview with a requested
        // link, web view with the content URL, direct image viewer, or the no-edit page for
        // anything else.
        when (record.content.getFileSuffix().lowercase()) {
            in AppConfig.previewByPreviewFileH5 -> scopeNetLife {
                // 查看链接获取
                val fileLink = viewStates.fileService?.requestPreviewFile(record.msgId, chatType!!)?.ifEmpty { null }
                // An empty link is turned into null, so nothing opens when the service returns no
                // usable URL.
                fileLink?.let {
                    ARouter.getInstance().build("/chat/InternalMatterActivity")
                        .withString("url", it)
                        .withString("filePath", record.content)
                        .withString("title", record.content.getFileName())
                        .withString("from", "conversation")
                        .withBoolean("isHaveEdit", true)
                        .withString("msgId", record.msgId)
                        .withString("chatType", chatType!!.code.toString())
                        .withString("redirectId", "")
                        .navigation()
                }
            }

            in AppConfig.previewByWebView -> {
                ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", record.content)
                    .withString("filePath", record.content)
                    .withString("title", record.content.getFileName())
                    .withString("from", "conversation")
                    .withBoolean("isHaveEdit", false)
                    .withString("msgId", record.msgId)
                    .withString("chatType", chatType!!.code.toString())
                    .withString("redirectId", "")
                    .navigation()
            }

            in AppConfig.previewByDirect -> {
                ARouter.getInstance().build("/photobrowse/PhotoBrowseActivity")
                    .withBundle(
                        "picBundle",
                        Bundle().apply {
                            // The direct viewer gets a one-image list starting at position 0.
                            putStringArrayList("PIC_IMGS", arrayListOf(record.content))
                            putInt("CUR_POSITION", 0)
                        },
                    ).navigation()
            }

            else -> {
                ARouter.getInstance().build("/chat/InternalMatterNoActivity")
                    .withString("url", record.content)
                    .withString("filePath", record.content)
                    .withString("title", record.content.getFileName())
                    .withString("msgId", record.msgId)
                    .withString("chatType", chatType!!.code.toString())
                    .withString("redirectId", "")
                    .navigation()
            }
        }
    }

    internal fun onPreviewImage(record: ChatRecord, innerIndex: Int = 0) {
        LogDog.d("onPreviewImage, innerIndex=$innerIndex", "ChatMsgActivity")
        // For a reply to an image, the quoted message's id is used, because getImageListAndIndex
        // matches replies by replyId.
        val msgId = if (record.msgType == MsgType.REPLY && record.extras?.replyMsgType == MsgType.IMAGE) {
            // 回复图片消息
            record.extras!!.replyId
        } else {
            // 原本的图片消息
            record.msgId
        }
        // The viewer opens at showID within the full list of the conversation's images, with the
        // owning records as parcelables.
        val (picUrls, dataList, showID) = getImageListAndIndex(msgId, innerIndex) // 从总图片消息中，根据传入的消息id，获取图片列表，和对应位置
        ARouter.getInstance().build("/chat/PhotoViewActivity")
            .withBundle(
                "picBundle",
                Bundle().apply {
                    putStringArrayList("PIC_IMGS", picUrls)
                    putInt("CUR_POSITION", showID)
                    putInt("chatType", chatType!!.code)
                    putParcelableArrayList("CONVER_ENTITY", dataList)
                },
            ).navigation()
    }

    /**
     * 接收事件
     */
    fun onReceiveEvent() {
        // Chosen @ members replace the typed trigger key: it is deleted first, then the members
        // are inserted.
        receiveEventLive<SelectedAtMembers> {
            binding.includeBottomToolbar.kbxvChatMsg.run {
                deleteKeyCode()
                addAtMembers(it.members)
            }
        }
        receiveEventLive<SelectedDingMembers> {
            // Each selected member pair gives its first value as an id and its second as a name,
            // kept in the same order.
            val ids = it.members.map { pair -> pair.first }
            val names = it.members.map { pair -> pair.second }
            with(viewStates){
                // A ding message is created only if a record was set for it; the stored record is
                // cleared afterwards in either case.
                chatRecordForDing?.let { record ->
                    requester.transmit(netLifeScope().catch { }, ChatMsgIntent.CreateDingMessage(record, chatType!!,partnerId,groupId,ids,names))
                }
                chatRecordForDing = null
            }
        }
        receiveEventLive<NeedReInit> {
            // Runs only after a first load: the cache is cleared and onTransmit reloads, which
            // sets isInit back to true.
            if (isInit) {
                isInit = false
                viewStates.run {
                    clearCache()
                    this@ChatMsgActivity.onTransmit()
                }
            }
        }
        receiveEventLive<GroupNotExist> {
            // Only events for this screen's group act; others are ignored.
            if (groupId == it.groupId) {
                onGroupNotExist()
            }
        }
        receiveEventLive<QuitGroup> {
            // Leaving the group deletes its stored messages and closes the screen.
            if (groupId == it.groupId) {
                groupId?.let { iid ->
                    viewStates.messageService?.deleteChatMessageByIid(iid)
                }
                onBackPressedDispatcher.onBackPressed()
            }
        }
        receiveEventLive<ScreenSecurityChange> {
            setScreenShotPermission(it.screenShootType)
        }
        receiveEventLive<ClearChatRecord> {
            // The event's id is matched against both the group id and the partner id; on a match
            // the cache and stored records are cleared.
            if (it.iid == groupId || it.iid == partnerId) {
                viewStates.run {
                    clearCache()
                    messageService?.clearChatRecord(it.iid)
                }
            }
        }
    }


    @Suppress("ControlFlowWithEmptyBody")
    fun onReceiveMVI() {
        requester.receive(this) { intent ->
            when (intent) {
                is ChatMsgIntent.GetCachedDataForSingleChat -> {
                    // 缓存消息
                    intent.cachedOtherSideUser?.run {
                        // Cached data updates the title early, before the network result arrives.
                        updateTopToolbar(this)
                    }
                }
                is ChatMsgIntent.LoadDataForSingleChat -> {
                    // A loaded user starts observation and record loading; a null user only shows
                    // the busy toast. The current user info is set in both cases.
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
                    // Same as the single-chat case: group info starts loading, a missing group
                    // shows the toast, and the user info is always set.
                    intent.groupInfo?.run {
                        onGroupInfoLoaded(this)
                    } ?: toast("系统繁忙，请稍后再试")

                    viewStates.setUserInfo(intent.userInfo)
                }
                is ChatMsgIntent.GetChatRecords -> {
                    // A page with null records counts as a failure; an empty non-null page goes to
                    // onChatRecordsLoaded.
                    if (intent.chatRecords != null) {
                        onChatRecordsLoaded(intent)
                    } else {
                        onChatRecordsLoadFailed()
                    }
                }
                is ChatMsgIntent.UploadFile -> {
                    // An empty upload result is ignored. Otherwise the pending record with the
                    // same id supplies its second component to sendMessageAfterUpload, and an
                    // empty string is used when no pending record matches.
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
                    // Only a non-empty unread list updates the count, which is the list's size.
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

    fun prepareVideoAndSend(file: File) {
        // Width, height and rotation come from the file's metadata and are put into the message
        // query.
        val mediaMetadataRetriever = MediaMetadataRetriever()
        val suffix = try {
            mediaMetadataRetriever.setDataSource(file.path)
            var resultWidth = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            var resultHeight = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)

            // 竖向视频交换宽高
            if (rotation == "90" || rotation == "270") {
                resultWidth = resultHeight.also { resultHeight = resultWidth }
            }
            "?width=$resultWidth&height=$resultHeight&fileName=${file.name}&fileSize=${file.length()}"
        } catch (ex: IllegalArgumentException) {
            "?width=${getScreenWidth()}&height=${getScreenHeight()}&fileName=${file.name}&fileSize=${file.length()}"
        }

        try {
            // The retriever is released on both paths; an IOException from release is only logged.
            mediaMetadataRetriever.release()
        } catch (ex: IOException) {
            LogDog.e("MediaMetadataRetriever release failed", "ChatMsgActivity", ex)
        }

        // 生成视频信息
        val msgId = viewStates.generateVideoMessage(file.path).first
        // On an upload error, uploadFailed gets the message id, file and query after a 500 ms
        // one-shot timer.
        requester.transmit(netLifeScope().catch { _ ->
            // 上传失败时延时处理
            TimerX(500L, 1L, TimeUnit.MILLISECONDS).finish { _, _ ->
                viewStates.uploadFailed(msgId, file, suffix)
            }.start()
        }, ChatMsgIntent.UploadFile(file, MsgType.VIDEO, msgId, suffix))
    }

    fun prepareVoiceAndSend(file: File) {
        try {
            // The file is prepared synchronously, and VoicePreparedListener is given this activity
            // and the file. Any exception is logged and no message is created.
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(file.path)
            mediaPlayer.prepare()
            mediaPlayer.setOnPreparedListener(VoicePreparedListener(this, file))

        } catch (ex: Exception) {
            LogDog.e("Prepare voice failed", "ChatMsgActivity", ex)
        }
    }

    /**
     * The recorded voice [file] is prepared in [mp]: its message is generated with the duration
     * and uploaded.
     */
    fun onVoiceFilePrepared(file: File, mp: MediaPlayer) {
                // The duration is written in seconds as a float, such as 3500 ms giving
                // "duration=3.5", which generateContent multiplies back by 1000.
                val suffix = "?duration=${mp.duration / 1000.0f}&fileName=${file.name}&fileSize=${file.length()}"
                val msgId = viewStates.generateVoiceMessage(AppConfig.defaultSourceUrl + suffix).first
                // Unlike images and video, a failed voice upload is reported to uploadFailed at
                // once, with no delay.
                requester.transmit(netLifeScope().catch { _ ->
                    viewStates.uploadFailed(msgId, file, suffix)
                }, ChatMsgIntent.UploadFile(file, MsgType.VOICE, msgId, suffix))
    }

    fun previewBulletin(id: String?) {
        // The bulletin page receives the group id, the bulletin id and whether the current user
        // owns the group.
        Router.with(this)
            .hostAndPath("group/bulletin_detail")
            .putString("groupId", groupId)
            .putString("bulletinId", id)
            .putBoolean("isOwner", viewStates.isOwner())
            .forward()
    }

    fun readChatRecords(delay: Long = 200) {
        // Runs a single-tick timer, 200 ms by default, before marking the records as read.
        TimerX(delay, 1L, TimeUnit.MILLISECONDS).finish { _, _ ->
            viewStates.readChatRecords()
        }.start()
    }

    fun scrollToPositionWithOffset(position: Int, offset: Int = 0) {
        // Does nothing when the list's layout manager is not a HoverLinearLayoutManager.
        var llChatMsg = binding.rvChatMsg.layoutManager as? HoverLinearLayoutManager
        llChatMsg?.scrollToPositionWithOffset(position, offset)
    }




    fun setScreenShotPermission(status: Int) {
        // Screenshots are allowed only when the config does not forbid them and status is 0; a
        // missing config counts as allowing. Status 1, for example, sets FLAG_SECURE.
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
    fun showCallDialog() {
        // The call chooser appears only when both the current user and the other side are known.
        viewStates.userInfo?.let { userInfo ->
            viewStates.otherSideUserInfo?.let { otherSideUserInfo ->
                JMeetingSdk.instance.showCallChooseDialog(this, userInfo.userId, userInfo.name,
                    otherSideUserInfo.userId, otherSideUserInfo.name, otherSideUserInfo.avatar, otherSideUserInfo.mobile)
            }
        }
    }

    fun startMainPageActivity(userId: String? = null) {
        // Missing ids are passed as empty strings.
        userService?.startUserProfileActivity(this, userId?:"",groupId?:"")
    }

    fun updateBottomToolbar(otherSideUser: Group) {
        // Speaking counts as forbidden only when groupState is 2 and speakWhitelist is 0; the flag
        // also blocks the avatar long-press mention.
        isForbiddenSpeak = otherSideUser.groupState == 2 && otherSideUser.speakWhitelist == 0
        binding.includeBottomToolbar.kbxvChatMsg.forbiddenSpeak(isForbiddenSpeak)
    }

    fun updateTopToolbar(user: User) {
        binding.includeTopToolbar.includeTopChatInfo.run {
            // The remark is preferred and the name is used when the remark is empty.
            tvTitle.text = user.remark.takeIf { it.isNotEmpty() } ?: user.name
            tvInfo.visible()
            tvInfo.text = buildString {
                // An empty or "[]" organization leaves the info line empty.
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
            if (user.isSpecialAttention()) {
                ivSpecialAttention.visible()
            } else {
                ivSpecialAttention.gone()
            }
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // On each touch down outside the input panel the panel is hidden; the event is still
        // dispatched normally.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val kbxv = binding.includeBottomToolbar.kbxvChatMsg
            if (kbxv.isShouldHideView(ev)) {
                kbxv.hide()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initData() {
        super.initData()
        // A missing chat type shows the busy toast and backs out. The JIM service is bound either
        // way, and onDestroy unbinds it.
        chatType?.run { viewStates.init(this, partnerId, groupId) } ?: run {
            toast("系统繁忙，请稍后再试")
            onBackPressedDispatcher.onBackPressed()
        }
        viewStates.bindJIMService(this)
    }

    override fun initView() {
        super.initView()
        // White status bar with dark icons, then the toolbars, banner, list, refresh layout and
        // input bar are set up.
        statusBarColor(Color.WHITE)
        darkMode(true)
        initTopToolbar()
        initBulletinTopBanner()
        initChatRecordList()
        initRefreshLayout()
        initBottomToolbar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RequestCodeConfig.REQUEST_CODE_CHOOSE_PHOTO && resultCode == RESULT_OK) {  // 选择图片
            // Each selected picture becomes its own local message and upload. A failed upload is
            // sent once more after 500 ms in a scope without an error handler.
            val selectList = PictureSelector.obtainMultipleResult(data)
            selectList.forEach { localMedia ->

                val file = File(getImagePath(localMedia))

                val imageWidth = localMedia.width
                val imageHeight = localMedia.height
                val fileName = localMedia.fileName
                val fileSize = localMedia.size
                val ext = "?width=$imageWidth&height=$imageHeight&fileName=$fileName&fileSize=$fileSize"

                val msgId = viewStates.generateImageMessage(localMedia.path + ext).first

                requester.transmit(
                    scope = netLifeScope().catch {
                        TimerX(500, 1, TimeUnit.MILLISECONDS)
                            .finish {
                                requester.transmit(
                                    netLifeScope(),
                                    ChatMsgIntent.UploadFile(file, MsgType.IMAGE, msgId, ext)
                                )
                            }
                            .start()
                    },
                    event = ChatMsgIntent.UploadFile(file, MsgType.IMAGE, msgId, ext)
                )
            }
        } else if (requestCode == RequestCodeConfig.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
            // The photo file is the shared mTmpFile; when it is null nothing is sent.
            compressImageAndSend(mTmpFile ?: return)
        } else if (requestCode == RequestCodeConfig.REQUEST_CODE_CHOOSE_VIDEO && resultCode == RESULT_OK) {
            val uri = data?.data ?: return
            val file = FileUtils.getFileFromUri(this, uri)
            if (file.exists() && file.isFile) {
                // A name without a dot, or with a suffix not in supportVideoFormats, gets an
                // unsupported-format toast.
                if (!file.name.contains(".")) {
                    toast("不支持的视频格式")
                    return
                } else {
                    val ext = file.name.substring(file.name.lastIndexOf(".") + 1)
                    if (ext.lowercase(Locale.ROOT) in AppConfig.supportVideoFormats) {
                        // A compressed copy already under cacheDir/video with the same name is
                        // reused. Otherwise the camera service compresses it: failure sends the
                        // original, success sends the compressed path, and cancel sends nothing.
                        // With no camera service nothing happens.
                        val compressedVideoFile = cacheDir.resolve("video").resolve(file.name)
                        if (compressedVideoFile.exists()) {
                            prepareVideoAndSend(compressedVideoFile)
                        } else {
                            viewStates.cameraService?.compressVideo(this, file, object : VideoCompressListener {
                                override fun onSaveVideoFailed(errorCode: Int) {
                                    LogDog.v("onSaveVideoFailed===：$errorCode", "ChatMsgActivity")
                                    prepareVideoAndSend(file)
                                }

                                override fun onSaveVideoSuccess(path: String?) {
                                    LogDog.v("onSaveVideoSuccess===：$path", "ChatMsgActivity")
                                    if (path != null) {
                                        prepareVideoAndSend(File(path))
                                    }
                                }

                                override fun onSaveVideoCanceled() {
                                }

                                override fun onProgressUpdate(percent: Float) {
                                    LogDog.v("onProgressUpdate===：$percent", "ChatMsgActivity")
                                }
                            })
                        }
                        return
                    } else {
                        toast("不支持的视频格式")
                        return
                    }
                }
            }
        } else if (requestCode == RequestCodeConfig.REQUEST_CODE_TAKE_VIDEO && resultCode == RESULT_OK) {
            // The recorded video path comes from the "path" extra; a missing or empty path sends
            // nothing.
            val path = data?.getStringExtra("path")
            if (path.isNullOrEmpty()) return
            prepareVideoAndSend(File(path))
        } else if (requestCode == RequestCodeConfig.REQUEST_CODE_CHOOSE_FILE && resultCode == RESULT_OK) {
            if (data == null) {
                return
            }
            val uri = data.data ?: return
            val file = FileUtils.getFileFromUri(this, uri)
            if (file.exists() && file.isFile) {
                val dotIndex = file.name.lastIndexOf(".")
                // URL-encodes the name but keeps ':' and '/' and turns '+' into %20, so "my
                // file.pdf" becomes "my%20file.pdf".
                fun encode(input: String): String {
                    // get encode string
                    var text = URLEncoder.encode(input, "UTF-8")
                    // replace special char
                    text = Pattern.compile("%3A").matcher(text).replaceAll(":")
                    text = Pattern.compile("%2F").matcher(text).replaceAll("/")
                    text = Pattern.compile("\\+").matcher(text).replaceAll("%20")
                    return text
                }
                val encodeUrl = encode(file.name)

                // With no dot, dotIndex is -1 and the whole name is treated as the suffix.
                val ext = file.name.substring(dotIndex + 1)
                // Picked images are compressed and sent as images, and videos are sent without
                // compression; everything else becomes a file message.
                if (ext.lowercase() in AppConfig.supportImageFormats) {
                    compressImageAndSend(file)
                } else if (ext.lowercase() in AppConfig.supportVideoFormats) {
                    prepareVideoAndSend(file)
                } else {
                    try {
                        val ext2 = "?fileName=${encodeUrl}&fileSize=${file.length()}"
                        val msgId = viewStates.generateFileMessage(AppConfig.defaultSourceUrl + ext2).first
                        val dateUploadListener = object : ProgressListener() {
                            override fun onProgress(p: Progress) {
                                LogDog.v("onProgress===：$msgId ${p.progress()}", "ChatMsgActivity")
                            }
                        }
                        // A failed file upload is logged, retried once after 500 ms with the same
                        // listener and query, and its error message is shown as a toast.
                        requester.transmit(
                            scope = netLifeScope().catch { err ->
                                LogDog.e("上传文件异常", occurred = err)
                                TimerX(500, 1, TimeUnit.MILLISECONDS)
                                    .finish {
                                        requester.transmit(
                                            netLifeScope(),
                                            ChatMsgIntent.UploadFile(file, MsgType.FILE, msgId, ext2, dateUploadListener)
                                        )
                                    }
                                    .start()
                                toast(err.message)
                            },
                            event = ChatMsgIntent.UploadFile(file, MsgType.FILE, msgId, ext2, dateUploadListener)
                        )
                    } catch (e: Exception) {
                        LogDog.e("选择文件异常", occurred = e)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The service is unbound and the input view destroyed. The progress poll is cancelled and
        // the player stopped if playing, then released, before the base class runs.
        viewStates.unbindJIMService(this)
        binding.includeBottomToolbar.kbxvChatMsg.destroy()

        voicePlayScope?.cancel()
        voicePlayer?.run {
            if (isPlaying) {
                stop()
            }
            release()
        }
        voicePlayer = null

        super.onDestroy()
    }

    override fun onReceive() {
        super.onReceive()
        onReceiveMVI()
        observeChatRecords()
        onReceiveEvent()
        observeTopBulletins()

        // The selector result is a JSON list of selected items; an empty or null result returns
        // without sending or clearing the selection.
        selectForShareContactLauncher = viewStates.personSelectorService?.registerSelectForForward(this) {
            if (it != null) {
                val selectedItems = AppConfig.jsonDecoder
                    .decodeFromString(ListSerializer(SelectedItem.serializer()), it.selectedItems)
                    .takeIf { value -> value.isNotEmpty() } ?: return@registerSelectForForward

                // Only selected records are forwarded: merge mode drops records that cannot be
                // forwarded as files, and one-by-one mode drops those that cannot be forwarded at
                // all.
                viewStates.sendForwardMessage(
                    selectedItems = selectedItems,
                    selectedMessages = currentChatRecords
                        .filter { chatRecord -> chatRecord.isSelected }
                        .let { filteredForwardChatRecords ->
                            if (viewStates.isMergeForward)
                                filteredForwardChatRecords.filterNot { chatRecord -> chatRecord.unSupportForwardFile }
                            else
                                filteredForwardChatRecords.filterNot { chatRecord -> chatRecord.unSupportToForward }
                        },
                    extraMessage = it.extraMessage.orEmpty()
                )
                // After sending, the selection is cleared and multi-select mode is closed,
                // restoring the input bar.
                viewStates.clearSelectedChatRecords()
                binding.run {
                    if (rvChatMsg.getBindingAdapter().toggleMode) {
                        rvChatMsg.getBindingAdapter().toggle()
                        includeBottomToolbar.llMoreFunction.gone()
                        includeBottomToolbar.kbxvChatMsg.visible()
                    }
                }
            }
        }
    }




    override fun onTransmit() {
        // A single chat loads the partner and a group loads the group; a missing id sends nothing.
        // isInit becomes true in every case.
        when (chatType) {
            ChatType.SINGLE -> {
                if (partnerId != null){
                    requester.transmit(ChatMsgIntent.LoadDataForSingleChat(partnerId!!))
                }
            }
            ChatType.GROUP -> {
                if(groupId != null){
                    requester.transmit(
                        requester.netLifeScope().finally { t ->
                            if(t is ServerResponseException && t.message?.contains("群聊不存在") == true){
                                onGroupNotExist()
                            }
                        },
                        ChatMsgIntent.LoadDataForGroupChat(groupId!!)
                    )
                }
            }
            else -> {}
        }

        isInit = true
    }







    fun updateTopToolbar(group: Group) {
        // The group name replaces the title, and the user info line and attention icon are hidden.
        binding.includeTopToolbar.includeTopChatInfo.apply {
            // 设置标题
            tvTitle.text = group.groupName
            // 隐藏原有的信息文本
            tvInfo.gone()
            ivSpecialAttention.gone()
        }
        // 获取置顶公告
        requester.transmit(
            netLifeScope().catch {
                binding.bulletinTopBanner.gone()
                binding.includeTopToolbar.vLine.visible()
            },
            ChatMsgIntent.GetTopBulletins(groupId!!)
        )
    }


}
