package com.eldero.android.app.jim.im.ui

import android.graphics.BitmapFactory
import android.media.MediaPlayer
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.alibaba.fastjson.JSONArray
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.base.config.AppConfig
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
import com.eldero.android.app.jim.utils.BitmapUtils
import com.eldero.android.jmeeting.bean.CreateVoiceCallParam
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.platform.encrypt_gm.sm2Decode
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.recyclerviewx.utils.getModels
import com.eldero.android.platform.serializer.delegate.bundle
import com.eldero.android.platform.timerx.TimerX
import java.io.File
import java.util.concurrent.TimeUnit

class ChatMsgActivity : BaseJIMActivity<ChatMsgStateHolder, ImActivityChatMsgBinding>() {
    companion object {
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
    }

    private val requester: ChatMsgRequester by viewModels()
    private val defaultTitle: String by bundle()
    private val chatType: ChatType? by bundle()
    private val partnerId: String by bundle()
    private val groupId: String by bundle()
    /**
     * Defaults to the current time when no time point is supplied in the bundle.
     */
    private val timePoint: Long by bundle(System.currentTimeMillis())
    private val msgId: String by bundle()
    private var voicePlayer: MediaPlayer? = null
    private var isInit = false
    private var isScrollToLast = true
    private var needToLocate = false
    private var loadTimesForFirstPage = 0

    /**禁言标识*/
    private var isForbiddenSpeak = false

    /**语音播放协程作用域*/
    private var voicePlayScope: ni.d0_2? = null

    private val avatarLoader by lazy {
        x3.f_2.a_2(this).apply {
            b()
            d(getDefaultAvatarRes())
            d = lazy { this@ChatMsgActivity.avatarLoaderListener() }
            c()
            e()
        }.a()
    }
    private var playingMsgId = ""
    private var selectForShareContactLauncher: ActivityResultLauncher<PersonSelectorScene>? = null

    /**
     * 检测是否需要消息折叠
     */
    private fun checkCollapseMsg(){
        // Collapsing compares the newest message with the one before it, so fewer than two records
        // gives nothing to compare.
        if(currentChatRecords.size < 2) return
        val last = currentChatRecords.last()
        val secondLast = currentChatRecords[currentChatRecords.size - 2]
        // Only the current user's own newest message can be collapsed; anyone else's returns
        // early.
        if(last.userId != viewStates.userInfo?.userId){//自己的消息
            return
        }
        // Withdrawn, unsent or non-collapsible messages on either side stop the collapse.
        if(!isMessageValidForCollapse(last) || !isMessageValidForCollapse(secondLast)){
            return
        }
        if (secondLast.msgType == MsgType.FOLD) {
            handleFoldType(secondLast, last)
        } else if (secondLast.supportCollapse()) {
            handleSupportCollapseType(secondLast, last)
        }
    }

    private fun handleFoldType(secondLast: ChatRecord, last: ChatRecord) {
        // Two hours in milliseconds: 2 * 60 * 60 * 1000 = 7,200,000. A fold older than this is not
        // extended.
        val isTimeInRange = System.currentTimeMillis() - secondLast.time < 2 * 60 * 60 * 1000L
        val isContentEqual = secondLast.content == last.content
        if (isTimeInRange && isContentEqual) {
            val foldIndex = currentChatRecords.indexOf(secondLast)
            val tempList = currentChatRecords.toMutableList()
            // If there is no current user info the whole fold update is abandoned and the chat
            // list is left unchanged.
            tempList[foldIndex] = secondLast.copy(extras = secondLast.extras?.collapseMsgAddOne(secondLast.msgId, viewStates.userInfo ?: return))
            // The list is re-sorted after replacing the fold record so the displayed order stays
            // consistent before it is handed back to the state.
            tempList.sort()
            viewStates.setChatRecords(tempList)
            // The new message is absorbed into the fold, so it is dropped from the received
            // records; a msgId that is not numeric passes null.
            viewStates.removeReceivedChatRecord(last.msgId.toLongOrNull())
        }
    }

    private fun handleSupportCollapseType(secondLast: ChatRecord, last: ChatRecord) {
        // Three identical consecutive messages are needed before collapsing starts, so with
        // exactly two records nothing happens.
        if (currentChatRecords.size > 2) {
            val thirdLast = currentChatRecords.getOrNull(currentChatRecords.size - 3) ?: return
            if (!isMessageValidForCollapse(thirdLast)) {
                return
            }
            val isContentAllEqual =
                thirdLast.content == secondLast.content && secondLast.content == last.content
            if (isContentAllEqual) {
                requester.transmit(ChatMsgIntent.CollapseMsg(last.msgId))
            }
        }
    }

    private fun isMessageValidForCollapse(record: ChatRecord): Boolean {
        // A message counts only when it is not withdrawn, has been sent, and its type supports
        // collapsing.
        return !record.isWithdrawMsg &&
                record.sentStatus == MessageSentStatus.SENT &&
                record.supportCollapse()
    }

    /**
     * 压缩图片，且创建并发送UploadFile实体
     */
    private fun compressImageAndSend(file: File) {
        try {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            val  compressBitmap = BitmapUtils.exifBitmap(bitmap, file.absolutePath)
            // Carries the image dimensions, name and byte size as a query string, e.g.
            // "?width=1080&height=1920&fileName=a.jpg&fileSize=204800".
            val extraUrl =
                "?width=${compressBitmap.width}&height=${compressBitmap.height}&fileName=${file.name}&fileSize=${file.length()}"
            // The local message is created first so its msgId can tie the upload result back to
            // the placeholder shown in the list.
            val msgId = viewStates.generateImageMessage(file.path ?: "").first
            val sendingFile = File(file.path)
            requester.transmit(
                netLifeScope().catch {
                    // On upload failure, the finish handler runs after a 500 ms delay with the
                    // same msgId, file and extra query string.
                    TimerX(500, 1, TimeUnit.MILLISECONDS).finish {
                        compressImageAndSendFinish(msgId, sendingFile, extraUrl)
                    }.start()
                },
                ChatMsgIntent.UploadFile(
                    sendingFile,
                    MsgType.IMAGE,
                    msgId,
                    extraUrl
                )
            )

        } catch (e: Exception) {
            // Any decode or upload setup error is only printed; no message is sent in that case.
            e.printStackTrace()
        }
    }

    /**
     * 继续转发（合并转发/逐条转发）
     */
    private fun continueForward(records: List<ChatRecord>) {
        ForwardModeDialog.Builder(this)
            .setOnItemClickListener { position ->
                if (position == 0) continueForwardOneByOne(records) else continueMergeForward(records)
            }
            .build().show()
    }

    /**
     * 逐条转发
     */
    private fun continueForwardOneByOne(records: List<ChatRecord>) {
        viewStates.setMergeForward(false)
        // An empty list launches no selector, though the merge flag has already been cleared.
        if (records.size > 1) {
            val scene = PersonSelectorScene.Share(
                title = "[逐条转发]" + "共" + records.size + "条消息",
            )
            selectForShareContactLauncher?.launch(scene)
        } else if (records.size == 1) {
            val scene = PersonSelectorScene.Share(
                title = "[逐条转发]${records[0].forwardContent}",
            )
            selectForShareContactLauncher?.launch(scene)
        }
    }


    /**
     * 合并转发
     */
    private fun continueMergeForward(records: List<ChatRecord>) {
        viewStates.setMergeForward(true)
        // Message ids are serialized as a JSON array string for the forward scene.
        val title: String = "[合并转发]" + "共" + records.size + "条消息"
        val forwardIdArray = JSONArray()
        forwardIdArray.addAll(records.map { it.msgId })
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
                title = desc,
                content = title,
                list = forwardIdArray.toJSONString()
            )
            launcher.launch(scene)
        }
    }

    private fun createSingleVoiceCall() {
        val userInfo = this.viewStates.userInfo ?: return
        val otherSideUserInfo = this.viewStates.otherSideUserInfo
        // No call is placed without the other side's info or when both sides are the same user.
        if (otherSideUserInfo == null || userInfo.userId == otherSideUserInfo.userId) {
            return
        }
        JMeetingSdk.getInstance().createVoiceCall(
            this,
            CreateVoiceCallParam(
                openId = userInfo.userId,
                name = userInfo.name,
                user_code = otherSideUserInfo.userId,
                user_name = otherSideUserInfo.name,
                user_pic = otherSideUserInfo.avatar,
                phone = otherSideUserInfo.mobile
            ),
            null,
            null
        )
    }

    private val currentChatRecords: List<ChatRecord>
        get() = (binding.rvChatMsg.getModels() as? List<ChatRecord>) ?: emptyList()

    /**
     * 获取聊天记录中的所有图片地址，包括回复消息和富文本消息中的图片地址。
     * @param msgId 当前需要预览的消息id
     * @param innerIndex 富文本消息内图片的index，0代表其第一个图片
     */
    private fun getImageListAndIndex(msgId: String, innerIndex: Int = 0): Triple<ArrayList<String>, ArrayList<ChatRecordPartial>, Int> {
        // 初始化所有图片地址的列表
        val imageUrls = ArrayList<String>()
        val records = ArrayList<ChatRecordPartial>()
        var index = 0
        // 遍历当前聊天记录，过滤掉被撤回的消息
        currentChatRecords.filter { !it.isWithdrawMsg }.forEach { chatRecord ->
            // 根据消息类型，将图片地址添加到相应的列表中
            when (chatRecord.msgType) {
                MsgType.IMAGE -> {
                    imageUrls.add(chatRecord.content.previewUrl())
                    records.add(chatRecord.toChatRecordPartial())
                    // Index is the position in imageUrls, not in the chat list; it stays 0 if
                    // msgId is never found.
                    if (chatRecord.msgId == msgId) index = imageUrls.size - 1
                }

                MsgType.REPLY -> {
                    val extras = chatRecord.extras
                    if (extras != null && extras.replyMsgType == MsgType.IMAGE) {
                        imageUrls.add(extras.replyContent.previewUrl())
                        records.add(chatRecord.toChatRecordPartial())
                        // Matches on replyId, not this record's msgId, so previewing a quoted
                        // image locates the reply that quotes it.
                        if (extras.replyId == msgId) index = imageUrls.size - 1
                    }
                }

                MsgType.RICH_TEXT -> {
                    // The index is set before this record's images are appended, so it points at
                    // the first image of this message plus innerIndex; e.g. 3 earlier images and
                    // innerIndex 1 give index 4.
                    if (chatRecord.msgId == msgId) index = imageUrls.size + innerIndex
                    val imgs= chatRecord.extras?.fixData?.run { this.filter { it.msgType == MsgType.IMAGE} }
                    val list = if(!imgs.isNullOrEmpty()) imgs else null
                    list?.let {
                        val matcher = PatternUtils.IMAGE_TAG.matcher(chatRecord.content)
                         var ix = 0
                        // Stops at whichever runs out first, the image tags in the content or the
                        // IMAGE entries in fixData, so an image tag with no matching entry adds no
                        // URL.
                        while (matcher.find() && ix < list.size ) {
                            val content = list[ix].content
                            // Falls back to the app default key when no config service or no
                            // configured key is present.
                            val messageDecryptKey = configService?.messageDecryptKey ?: AppConfig.defaultMessageDecryptKey
                            imageUrls.add(content.sm2Decode(messageDecryptKey).previewUrl())
                            // One partial record is added per image, so records stays
                            // index-aligned with imageUrls even when one rich text message holds
                            // several images.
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



}
