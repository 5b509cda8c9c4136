/*
 * Fills the views of outgoing chat messages in a RecyclerView item from a ChatRecord. Each
 * generateContent extension handles one message kind on its generated binding: text and its
 * variants, image, video, business card, forward, file, folder, call status, JMS card, link, share
 * card or group bulletin. Widths are set as fractions of the screen width, and click and
 * long-press handlers call back into the caller. The text variant first resets its optional
 * sub-views and then dispatches on ding state and msgType; most of its nested helpers call
 * showAtContent first. generateReadStatus fills a separate TextView with clickable read and unread
 * spans, and JMS card buttons launch GET requests in the caller's coroutine scope.
 */
package com.eldero.android.app.jim.im.ui.chat

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.textview.MaterialTextView
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.file.FileState
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.JMSCardType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.data.model.user.BusinessCard
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.app.jim.base.utils.FileType
import com.eldero.android.app.jim.base.utils.PatternUtils
import com.eldero.android.app.jim.base.utils.getDefaultFileLogoRes
import com.eldero.android.app.jim.base.utils.getDefaultImageRes
import com.eldero.android.app.jim.base.utils.getFileLogo
import com.eldero.android.app.jim.base.utils.getFileNameAndFitSize
import com.eldero.android.app.jim.base.utils.getFileType
import com.eldero.android.app.jim.base.utils.getFolderNameAndFitSize
import com.eldero.android.app.jim.base.utils.getImageSize
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.base.data.model.im.ws.JMeetingCloseType
import com.eldero.android.app.jim.im.data.model.jmeeting.JMeetingMessageItem
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordBulletinBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordCallStatusBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordCardBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordFileBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordFolderBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordForwardBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordImageBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordJmsCardBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordLinkBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordShareCardBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordTextBinding
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordVideoBinding
import com.eldero.android.app.jim.im.utils.px12
import com.eldero.android.app.jim.im.utils.px9
import com.eldero.android.app.jim.im.utils.showTextContent
import com.eldero.android.app.jim.utils.copyToClipboard
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.encrypt_gm.sm2Decode
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.requestGet
import com.eldero.android.platform.recyclerviewx.utils.divider
import com.eldero.android.platform.recyclerviewx.utils.linear
import com.eldero.android.platform.recyclerviewx.utils.setup
import com.eldero.android.platform.spannablex.addSpan
import com.eldero.android.platform.spannablex.setSpan
import com.eldero.android.platform.spannablex.movement.ClickableMovementMethod
import com.eldero.android.platform.spannablex.span.CenterImageSpan
import com.eldero.android.platform.spannablex.span.HighlightSpan
import com.eldero.android.platform.tiptools.toast.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.math.min

/**
 * 文本消息（包括@、回复、钉一下、直播分享、富文本、链接消息）
 */
fun ImItemSendChatRecordTextBinding.generateContent(
    context: Context,
    chatRecord: ChatRecord,
    chatType: ChatType,
    userInfo: CurrentUser? = null,
    baseUrl: String,
    messageDecryptKey: String,
    onUnreadClick: (String) -> Unit,
    onReplyImageClick: ((View) -> Unit)? = null,
    onRichTextClick: ((String, Int) -> Unit)? = null,
    onLongClick: (View) -> Unit
) {
    // 确认人列表
    fun showAtContent(record: ChatRecord = chatRecord) {
        // Shows tvConfirmList only when the record has a non-empty confirmInfoList and hides it
        // otherwise. By default it reads the outer chatRecord; showRichTextContent passes its
        // modified copy instead.
        includeContent.imChatRecordText.apply {
            record.confirmInfoList.takeIf { !it.isNullOrEmpty() }?.let { confirmInfoList ->
                tvConfirmList.apply {
                    visible()
                    updateLayoutParams {
                        // The maximum width is 70% of the screen minus twice px12. For example,
                        // with a 1080 px screen and px12 of 36 px, the limit is 756 − 72 = 684 px.
                        maxWidth = (getScreenWidth() * 0.7 - px12 * 2).toInt()
                    }
                    // The builder starts with a centred confirm icon whose text is hidden, sized
                    // by a 12 dp AbsoluteSizeSpan. The user names follow it.
                    val builder = SpannableStringBuilder()
                    builder.addSpan(
                        "",
                        listOf(
                            CenterImageSpan(context, R.drawable.im_ic_confirm_send)
                                .setDrawableSize(-1)
                                .setTextVisibility(false),
                            AbsoluteSizeSpan(12, true)
                        )
                    )
                    // A separator is appended between names but not after the last one. For
                    // example, three names produce two separators.
                    confirmInfoList.forEachIndexed { index, confirmInfo ->
                        builder.append(confirmInfo.userName)
                        if (index != confirmInfoList.size - 1) {
                            builder.append("")
                        }
                    }
                    // Assigning the builder keeps the icon span that was added before the names.
                    text = builder
                }
            } ?: tvConfirmList.gone()
        }
    }

    // 钉一下
    fun showDingContent() {
        // The confirmation list is drawn first, and the rest of this function then restyles the
        // same text block for a ding message.
        showAtContent()
        includeContent.imChatRecordText.apply {
            clContent.apply {
                setBackgroundResource(R.drawable.im_bg_sky_ra4)
                updateLayoutParams {
                    // The content box and the ding block below both take 70% of the screen width,
                    // so they line up.
                    width = (getScreenWidth() * 0.7).toInt()
                }
            }
            tvContent.apply {
                // A ding message uses emoji icons at twice px12 and adds its own padding around
                // the content text.
                setEmojiIconSize(px12 * 2)
                setPadding(px12, px9, px12, px9)
            }
            includeDing.apply {
                root.apply {
                    updateLayoutParams {
                        width = (getScreenWidth() * 0.7).toInt()
                    }
                    // A long press on the ding block reports the whole text item root, so the
                    // caller's menu is anchored to the same view as for the rest of the message.
                    setOnLongClickListener {
                        onLongClick(this@generateContent.includeContent.imChatRecordText.root)
                        true
                    }
                }
                // Only SINGLE and GROUP chats fill a status view. Any other chat type leaves both
                // status views as they were.
                when (chatType) {
                    ChatType.SINGLE -> {
                        tvDingStatusForSingle.visible()
                        tvDingStatusForGroup.gone()
                        // The status text depends on two things: whether unReadNum is non-zero,
                        // and whether the record is addressed to the current user. When userInfo
                        // is null, an empty id is compared instead. Only the unread, not-to-self
                        // case gets a highlight span.
                        tvDingStatusForSingle.text = if (chatRecord.unReadNum != 0) {
                            if (!chatRecord.toMyself(userInfo?.userId ?: "")) {
                                "".setSpan(HighlightSpan(""))
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                    }
                    ChatType.GROUP -> {
                        tvDingStatusForSingle.gone()
                        tvDingStatusForGroup.visible()
                        // setDingMsg fills the group status from readIds and joinUserIds first.
                        // The function returns early, keeping that text, when joinUserIds is empty
                        // or userNames is missing or differs in length.
                        chatRecord.extras?.let { extras ->
                            tvDingStatusForGroup.setDingMsg("", chatRecord.readIds, extras.joinUserIds)
                            val joinUserIds = extras.joinUserIds.takeIf { !it.isNullOrEmpty() } ?: return@let
                            val userNames = extras.userNames.takeIf { !it.isNullOrEmpty() }
                            // Names are paired with ids by index in the loop below, so the two
                            // lists must have equal sizes.
                            if (userNames == null || joinUserIds.size != userNames.size) return@let
                            // Without this movement method, the click lambdas inside the
                            // HighlightSpan would never fire.
                            tvDingStatusForGroup.movementMethod = ClickableMovementMethod.getInstance()
                            val builder = SpannableStringBuilder()
                            builder.append("")
                            // 最多展示前5个成员
                            joinUserIds.subList(0, min(5, joinUserIds.size)).forEachIndexed { index, userId ->
                                val userName = userNames[index]
                                // At most the first five members are written, each as a fastjson
                                // object holding userName and userId, followed by the "_@@_"
                                // marker.
                                val json = com.alibaba.fastjson.JSONObject()
                                json.put("userName", userName)
                                json.put("userId", userId)
                                builder.append(json.toString())
                                builder.append("_@@_")
                            }
                            if (builder.endsWith("@@_")) {
                                builder.replace(builder.length - 2, builder.length, "")
                            }
                            // When more than five members joined, the total count and an unread
                            // count are appended. Unread is joined members minus the readIds that
                            // are among them. For example, 8 joined and readIds holding 3 of them
                            // plus 1 outsider gives 8 − 3 = 5.
                            if (joinUserIds.size > 5) {
                                builder.append("${joinUserIds.size}")
                                val unreadCount = joinUserIds.size -
                                        (chatRecord.readIds?.filter { joinUserIds.contains(it) }?.size ?: 0)
                                // A zero unread count appends plain text. Any other count becomes
                                // a highlighted span whose click calls onUnreadClick.
                                builder.append(
                                    if (unreadCount == 0) ""
                                    else "$unreadCount".setSpan(HighlightSpan("") {
                                        onUnreadClick("")
                                    })
                                )
                            }
                            // This replaces the setDingMsg text, but only when the early-return
                            // checks above passed.
                            tvDingStatusForGroup.text = builder
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    // 回复
    fun showReplyContent() {
        // A reply shows the confirmation list, the horizontal divider and the quoted block. All
        // three were hidden by the reset in the main body.
        showAtContent()
        includeContent.imChatRecordText.vHorizontalDivider.visible()
        includeContent.imChatRecordText.includeReply.apply {
            root.apply {
                visible()
                setOnLongClickListener {
                    onLongClick(this@generateContent.includeContent.imChatRecordText.root)
                    true
                }
            }
            tvReplyName.apply {
                updateLayoutParams {
                    // The quoted name and content share the same maximum width as the confirmation
                    // list: 70% of the screen minus two px12 margins.
                    maxWidth = (getScreenWidth() * 0.7 - px12 * 2).toInt()
                }
            }
            tvReplyContent.apply {
                updateLayoutParams {
                    maxWidth = (getScreenWidth() * 0.7 - px12 * 2).toInt()
                }
            }
            tvReplyName.text = "${chatRecord.extras?.replyName}:"
            val extras = chatRecord.extras
            // When extras or replyContent is null, only the name line is written. The image and
            // text views of the quoted block keep whatever state they already had.
            if (extras != null) {
                val replyContent = extras.replyContent
                if (replyContent != null) {
                    when (extras.replyMsgType) {
                        // For an image reply, replyContent is used as the image URL. The
                        // "longGraph=1" marker in it toggles the long-image badge.
                        MsgType.IMAGE -> {
                            tvLongChartReply.apply {
                                if (replyContent.contains("longGraph=1")) visible() else gone()
                            }
                            tvReplyContent.text = ""
                            // getImageSize returns a width and height pair in dp, bounded by the
                            // given arguments. Each value is converted to pixels for the
                            // thumbnail.
                            val imageSize = replyContent.getImageSize(90, 90, 48, 48)
                            ivReplyImage.apply {
                                visible()
                                updateLayoutParams {
                                    width = imageSize.first.dpToPx()
                                    height = imageSize.second.dpToPx()
                                }
                                load(replyContent) {
                                    error(getDefaultImageRes())
                                    transformations(RoundedCornersTransformation(4f.dpToPx()))
                                }
                                // A tap on the thumbnail goes to the optional onReplyImageClick.
                                // If the caller passed none, the tap does nothing.
                                onAvoidDuplicateClick {
                                    onReplyImageClick?.invoke(it)
                                }
                                setOnLongClickListener {
                                    onLongClick(this@generateContent.includeContent.imChatRecordText.root)
                                    true
                                }
                            }
                        }
                        else -> {
                            // For any non-image reply, the image views are hidden and the quoted
                            // text is shown. Link detection is off, and no read list is passed to
                            // setAtMsg.
                            tvLongChartReply.gone()
                            ivReplyImage.gone()
                            tvReplyContent.apply {
                                setIgnoreLink(true)
                                setAtMsg("", null)
                                text = replyContent
                                setOnLongClickListener {
                                    onLongClick(this@generateContent.includeContent.imChatRecordText.root)
                                    true
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // 链接
    fun showLinkContent() {
        // A link card appears only when linkMsg is 1, linkData is present and its title is
        // non-empty. In any other case only the confirmation list changes, and the plain text
        // stays.
        showAtContent()
        val extras = chatRecord.extras
        if (extras != null && extras.linkMsg == 1 && extras.linkData != null) {
            if (!extras.linkData?.title.isNullOrEmpty()) {
                // The first match of PatternUtils.LINK_URL in the content is used as the link. If
                // nothing matches, the whole content is used.
                val matcher = PatternUtils.LINK_URL.matcher(chatRecord.content)
                val link = if (matcher.find()) matcher.group() else chatRecord.content
                includeContent.imChatRecordText.apply {
                    clLinkCardInside.apply {
                        visible()
                        updateLayoutParams {
                            width = (getScreenWidth() * 0.7 - px12 * 2).toInt()
                        }
                        onAvoidDuplicateClick {
                            // A tap opens the link through ARouter's
                            // "/chat/InternalMatterActivity" route, passing it as the "url" extra.
                            ARouter.getInstance().build("/chat/InternalMatterActivity")
                                .withString("url", link)
                                .navigation()
                        }
                        setOnLongClickListener {
                            onLongClick(this@generateContent.includeContent.imChatRecordText.root)
                            true
                        }
                    }
                    extras.linkData?.let { linkData ->
                        includeLinkCardInside.apply {
                            tvTitle.text = linkData.title
                            val description = linkData.description
                            // An empty description falls back to showing the link itself.
                            tvContent.text = if (description.isEmpty()) link else description
                            ivLink.load(linkData.icon) {
                                placeholder(R.drawable.im_ic_link_card_logo_placeholder)
                                error(R.drawable.im_ic_link_card_logo_placeholder)
                                transformations(RoundedCornersTransformation(4f.dpToPx()))
                            }
                            tvLink.text = link
                            // The copy icon puts the extracted link on the clipboard and confirms
                            // with a toast.
                            ivCopy.onAvoidDuplicateClick {
                                link.copyToClipboard()
                                toast("")
                            }
                        }
                    }
                }
            }
        }
    }

    // 直播分享卡片
    fun showLiveShareCardContent() {
        // When extras.liveId is non-empty, the live name, the time and a page URL built from
        // baseUrl, the liveId and the current userId are appended to the content. Otherwise, a
        // non-empty liveInfo.liveId appends liveInfo.liveUrl.
        showAtContent()
        val builder = StringBuilder(chatRecord.content)
        if (chatRecord.extras?.liveId?.isNotEmpty() == true) {
            val extras = chatRecord.extras!!
            builder.append("${extras.liveName}")
            builder.append("${extras.time}")
            builder.append("$baseUrl/jmopen_files/webapp/html5/jmeetingkit/#/index?liveId=")
            builder.append("${extras.liveId}&userId=")
            builder.append(userInfo?.userId)
        } else if (chatRecord.extras?.liveInfo?.liveId?.isNotEmpty() == true) {
            builder.append("${chatRecord.extras!!.liveInfo?.liveUrl}")
        }
        // This overwrites the trimmed content that the main body set earlier.
        includeContent.imChatRecordText.tvContent.text = builder
    }

    // 富文本
    fun showRichTextContent() {
        // 拼接富文本中的文字内容
        fun manageRichText(): String {
            // If extras or fixData is missing or empty, the record's content is returned
            // unchanged.
            val extras = chatRecord.extras ?: return chatRecord.content
            val fixData = extras.fixData
            if (fixData.isNullOrEmpty()) {
                return chatRecord.content
            }
            val result = StringBuilder()
            for (data in fixData) {
                // Image parts add a fixed string. TEXT and AT parts are decrypted with
                // messageDecryptKey, and all other part types are skipped.
                when (data.msgType) {
                    MsgType.IMAGE -> result.append("")
                    MsgType.TEXT, MsgType.AT -> result.append(sm2Decode(data.content, messageDecryptKey))
                    else -> {}
                }
            }
            // One leading and one trailing newline are removed, then a single replace pass
            // collapses each "\n\n" pair. For example, "\nA\n\n\nB\n" becomes "A\n\n\nB" and then
            // "A\n\nB".
            if (result.startsWith("\n")) {
                result.deleteCharAt(0)
            }
            if (result.endsWith("\n")) {
                result.deleteCharAt(result.length - 1)
            }
            return result.toString().replace("\n\n", "\n")
        }

        // The copy swaps in the rebuilt text only when fixMsg is 1. The original chatRecord is
        // left untouched.
        val record = chatRecord.copy(
            content = if (chatRecord.extras?.fixMsg == 1) manageRichText() else chatRecord.content
        )
        // The rich-text parts and the click callback are handed to tvContent before its text is
        // assigned.
        includeContent.imChatRecordText.tvContent.setRichTextMsg(record.extras?.fixData, onRichTextClick)
        showAtContent(record)
        includeContent.imChatRecordText.tvContent.text = record.content.trim()
    }

    // The main body runs on every bind. Because item views are reused, it first hides the optional
    // parts that earlier binds may have shown.
    includeContent.imChatRecordText.apply {
        // A long press anywhere on the text item reports the item root to the caller.
        root.setOnLongClickListener {
            onLongClick(it)
            true
        }
        includeReply.root.gone()
        vHorizontalDivider.gone()
        clLinkCardInside.gone()
        tvConfirmList.gone()
        chatRecord.showTextContent(tvContent, clContent, R.drawable.im_bg_sky_ra4)
        tvContent.apply {
            // The read ids go to setAtMsg, with an empty list when they are null. The reply and
            // forward paths pass null instead.
            setAtMsg("", chatRecord.readIds ?: emptyList())
            text = chatRecord.content.trim()
            setOnLongClickListener {
                onLongClick(this@generateContent.includeContent.imChatRecordText.root)
                true
            }
        }
        // Dispatch works as follows. A ding reply uses the reply layout without the ding block.
        // Any other ding message shows the ding icon and block. A non-ding message is chosen by
        // msgType, and unlisted types keep the plain text.
        if (chatRecord.isDing()) {
            if (chatRecord.msgType == MsgType.REPLY) {
                ivDingTip.gone()
                includeDing.root.gone()
                showReplyContent()
            } else {
                ivDingTip.visible()
                includeDing.root.visible()
                showDingContent()
            }
        } else {
            ivDingTip.gone()
            includeDing.root.gone()
            when (chatRecord.msgType) {
                MsgType.AT -> showAtContent()
                MsgType.REPLY -> showReplyContent()
                MsgType.LIVE_SHARE_CARD -> showLiveShareCardContent()
                MsgType.RICH_TEXT -> showRichTextContent()
                MsgType.LINK -> showLinkContent()
                else -> {}
            }
        }
    }
}

/**
 * 已读/未读状态
 */
fun MaterialTextView.generateReadStatus(
    chatRecord: ChatRecord,
    chatType: ChatType,
    userInfo: CurrentUser,
    onUnreadClick: (String) -> Unit,
    onReadClick: (String) -> Unit
) {
    // The status is shown only when showReadStatus allows it for the current user; otherwise the
    // view is hidden. There are three cases: everything read, unread in a group, and unread in a
    // single chat.
    if (chatRecord.showReadStatus(userInfo.userId)) {
        visible()
        val isGroup = chatType == ChatType.GROUP
        val isReplyDing = chatRecord.isDing() && chatRecord.msgType == MsgType.REPLY
        // The movement method lets the span click handlers receive taps.
        movementMethod = ClickableMovementMethod.getInstance()
        // When unReadNum is zero or less, everything is read. Only groups get a clickable span,
        // which calls onReadClick; other chats get a non-clickable highlight.
        text = if (chatRecord.unReadNum <= 0) {
            (if (isGroup) "" else if (isReplyDing) "" else "").setSpan(
                if (isGroup) HighlightSpan("") { onReadClick("") } else HighlightSpan("")
            )
        } else if (isGroup) {
            // For a group with unread members, the count appears in the text. For example, an
            // unReadNum of 3 shows 3. The key passed to onUnreadClick differs for a ding reply.
            val unReadNum = chatRecord.unReadNum
            (if (isReplyDing) "$unReadNum" else "$unReadNum").setSpan(
                HighlightSpan("") { onUnreadClick(if (isReplyDing) "" else "") }
            )
        } else {
            (if (isReplyDing) "" else "").setSpan(HighlightSpan(""))
        }
        // Returning here skips the gone() call below, which runs only when no status should be
        // shown.
        return
    }
    gone()
}

/**
 * 图片消息
 */
fun ImItemSendChatRecordImageBinding.generateContent(
    chatRecord: ChatRecord,
    viewImage: (View) -> Unit,
    onLongClick: (View) -> Unit
) {
    // An empty content leaves the image views untouched. Otherwise the content is both the image
    // URL and the source of the long-image marker.
    includeContent.imChatRecordImage.apply {
        chatRecord.content.takeIf { it.isNotEmpty() }?.let { url ->
            tvLongChart.apply {
                if (url.contains("longGraph=1")) visible() else gone()
            }
            val imageSize = url.getImageSize()
            ivImage.apply {
                updateLayoutParams {
                    // The width is capped at 70% of the screen, but the height is not scaled with
                    // it. For example, 400 dp at density 3 gives 1200 px, which is capped to 756
                    // px on a 1080 px screen, while the height stays at its own dp value.
                    width = min(imageSize.first.dpToPx(), (getScreenWidth() * 0.7).toInt())
                    height = imageSize.second.dpToPx()
                }
                load(url) {
                    error(getDefaultImageRes())
                    // Images get 8 dp rounded corners, and a failed load shows the default image
                    // resource.
                    transformations(RoundedCornersTransformation(8f.dpToPx()))
                }
                onAvoidDuplicateClick {
                    viewImage(it)
                }
                setOnLongClickListener {
                    onLongClick(this@generateContent.includeContent.imChatRecordImage.root)
                    true
                }
            }
        }
    }
}

/**
 * 视频消息
 */
fun ImItemSendChatRecordVideoBinding.generateContent(
    chatRecord: ChatRecord,
    viewVideo: (View) -> Unit,
    onLongClick: (View) -> Unit
) {
    // The video cover is loaded from the content URL and sized the same way as an image, including
    // the 70% width cap.
    chatRecord.content.takeIf { it.isNotEmpty() }?.let { url ->
        val imageSize = url.getImageSize()
        includeContent.imChatRecordVideo.ivVideoCover.apply {
            updateLayoutParams {
                width = min(imageSize.first.dpToPx(), (getScreenWidth() * 0.7).toInt())
                height = imageSize.second.dpToPx()
            }
            load(url) {
                error(getDefaultImageRes())
                transformations(RoundedCornersTransformation(8f.dpToPx()))
            }
            onAvoidDuplicateClick {
                viewVideo(it)
            }
            setOnLongClickListener {
                onLongClick(this@generateContent.includeContent.imChatRecordVideo.root)
                true
            }
        }
    }
}

/**
 * 名片消息
 */
fun ImItemSendChatRecordCardBinding.generateContent(
    chatRecord: ChatRecord,
    avatarLoader: (BusinessCard) -> Unit,
    viewCard: (View, BusinessCard) -> Unit,
    onLongClick: (View) -> Unit
) {
    // The arrow is always shown. The content is parsed as BusinessCard JSON. If parsing fails, the
    // error is logged and the name, label and handlers keep their earlier values.
    includeContent.imChatRecordCard.apply {
        ivRightArrow.visible()
        chatRecord.content.takeIf { it.isNotEmpty() }?.let { content ->
            try {
                val cardInfo = JIMWebServerConverter.jsonDecoder.decodeFromString(BusinessCard.serializer(), content)
                // Loading the avatar is left to the caller, which receives the parsed card.
                avatarLoader(cardInfo)
                tvName.text = cardInfo.name
                // Because this when is used as an expression without else, USER and GROUP must
                // cover every BusinessCard.Type.
                tvCard.text = when (cardInfo.type) {
                    BusinessCard.Type.USER -> ""
                    BusinessCard.Type.GROUP -> ""
                }
                root.apply {
                    // A tap passes the parsed card to viewCard, so the caller does not have to
                    // decode the content again.
                    onAvoidDuplicateClick { view ->
                        viewCard(view, cardInfo)
                    }
                    setOnLongClickListener {
                        onLongClick(it)
                        true
                    }
                }
            } catch (e: Exception) {
                LogDog.e(e)
            }
        }
    }
}

/**
 * 转发消息
 */
fun ImItemSendChatRecordForwardBinding.generateContent(
    chatRecord: ChatRecord,
    viewForward: (View, String) -> Unit,
    onLongClick: (View) -> Unit
) {
    includeContent.imChatRecordForward.apply {
        // For a SINGLE chat, the title is built from fromName and toName only when both are
        // non-empty; otherwise the fallback title is used. GROUP and other chat types get fixed
        // titles.
        val title = when (chatRecord.extras?.chatType) {
            ChatType.SINGLE -> chatRecord.extras!!.let { extras ->
                extras.fromName.takeIf { it.isNotEmpty() }?.let { fromName ->
                    extras.toName.takeIf { it.isNotEmpty() }?.let { toName ->
                        fromName + "" + toName + ""
                    }
                }
            } ?: ""
            ChatType.GROUP -> ""
            else -> ""
        }
        // The container and the content text both open the forward view with the same title. Both
        // also report long presses on the item root.
        llForward.apply {
            updateLayoutParams {
                width = (getScreenWidth() * 0.7).toInt()
            }
            onAvoidDuplicateClick {
                viewForward(it, title)
            }
            setOnLongClickListener {
                onLongClick(this@generateContent.includeContent.imChatRecordForward.root)
                true
            }
        }
        tvForwardTitle.text = title
        tvForwardContent.apply {
            // Link detection is off and no read list is passed, so the preview is shown as plain
            // text.
            setIgnoreLink(true)
            setAtMsg("", null)
            text = chatRecord.extras?.showContent
            onAvoidDuplicateClick {
                viewForward(it, title)
            }
            setOnLongClickListener {
                onLongClick(this@generateContent.includeContent.imChatRecordForward.root)
                true
            }
        }
    }
}

/**
 * 文件消息
 */
fun ImItemSendChatRecordFileBinding.generateContent(
    chatRecord: ChatRecord,
    previewFile: (View) -> Unit,
    editFile: (View) -> Unit,
    viewFile: (View) -> Unit,
    onLongClick: (View) -> Unit
) {
    // supportPreview and supportEdit each make their action visible and attach the matching
    // callback. They are called only from the file-type branch below.
    fun supportPreview() {
        includeContent.imChatRecordFile.includeFileOperate.llPreview.apply {
            visible()
            onAvoidDuplicateClick {
                previewFile(it)
            }
        }
    }

    fun supportEdit() {
        includeContent.imChatRecordFile.includeFileOperate.llEdit.apply {
            visible()
            onAvoidDuplicateClick {
                editFile(it)
            }
        }
    }

    includeContent.imChatRecordFile.apply {
        root.apply {
            updateLayoutParams {
                // The width is the smaller of 290 dp and 70% of the screen. At density 3 on a 1080
                // px screen that is min(870, 756) = 756 px.
                width = min(290f.dpToPx(), (getScreenWidth() * 0.7).toFloat()).toInt()
            }
            onAvoidDuplicateClick {
                // A tap opens the file only when fileState is VALID. In any other state the tap is
                // ignored.
                if (chatRecord.fileState == FileState.VALID) {
                    viewFile(it)
                }
            }
            setOnLongClickListener {
                onLongClick(it)
                true
            }
        }
        // getFileNameAndFitSize yields a name and size pair or null. On null, or with empty
        // content, the file views are left unchanged.
        chatRecord.content.takeIf { it.isNotEmpty() }?.let { content ->
            content.getFileNameAndFitSize()?.let { (fileName, fileSize) ->
                tvFileName.text = fileName
                tvFileSize.text = fileSize
                includeFileOperate.apply {
                    // An UNSUPPORTED file hides the operations bar. PREVIEW shows only the preview
                    // action. EDIT shows preview, divider and edit. Other types leave the bar as
                    // it was.
                    when (fileName.getFileType()) {
                        FileType.UNSUPPORTED -> root.gone()
                        FileType.PREVIEW -> {
                            root.visible()
                            supportPreview()
                            vVerticalDivider.gone()
                            llEdit.gone()
                        }
                        FileType.EDIT -> {
                            root.visible()
                            supportPreview()
                            vVerticalDivider.visible()
                            supportEdit()
                        }
                        else -> {}
                    }
                }
                // The icon is chosen from the file name, and the default file logo is used while
                // loading and on error.
                ivFileIcon.load(fileName.getFileLogo()) {
                    placeholder(getDefaultFileLogoRes())
                    error(getDefaultFileLogoRes())
                }
                // The state branch runs after the type branch. A DELETED or INVALID file is
                // therefore dimmed to half opacity and its operations bar is hidden, whatever its
                // type allowed.
                when (chatRecord.fileState) {
                    FileState.VALID -> {
                        tvFileStatus.gone()
                        clFile.alpha = 1f
                    }
                    FileState.DELETED -> {
                        tvFileStatus.visible()
                        tvFileStatus.text = "".setSpan(HighlightSpan(""))
                        clFile.alpha = 0.5f
                        includeFileOperate.root.gone()
                    }
                    FileState.INVALID -> {
                        tvFileStatus.visible()
                        tvFileStatus.text = "".setSpan(HighlightSpan(""))
                        clFile.alpha = 0.5f
                        includeFileOperate.root.gone()
                    }
                    else -> {}
                }
            }
        }
    }
}

/**
 * 文件夹消息
 */
fun ImItemSendChatRecordFolderBinding.generateContent(
    chatRecord: ChatRecord,
    viewFolder: (View) -> Unit,
    onLongClick: (View) -> Unit
) {
    // Unlike the file message, taps on a folder reach viewFolder in any file state.
    includeContent.imChatRecordFolder.apply {
        root.apply {
            updateLayoutParams {
                width = min(290f.dpToPx(), (getScreenWidth() * 0.7).toFloat()).toInt()
            }
            onAvoidDuplicateClick {
                viewFolder(it)
            }
            setOnLongClickListener {
                onLongClick(it)
                true
            }
        }
        // Only the name from getFolderNameAndFitSize is shown; the size part is not used.
        chatRecord.content.takeIf { it.isNotEmpty() }?.let { content ->
            content.getFolderNameAndFitSize()?.let { folderNameAndFitSize ->
                tvFolderTitle.text = folderNameAndFitSize.first
                // Because this when is used as an expression without else, VALID, DELETED and
                // INVALID must cover every FileState.
                clFolder.alpha = when (chatRecord.fileState) {
                    FileState.VALID -> 1f
                    FileState.DELETED, FileState.INVALID -> 0.5f
                }
            }
        }
    }
}

/**
 * 通话状态消息
 */
fun ImItemSendChatRecordCallStatusBinding.generateContent(
    chatRecord: ChatRecord,
    voiceCall: (View) -> Unit,
    onLongClick: (View) -> Unit
) {
    includeContent.imChatRecordCallStatus.apply {
        // The content is parsed as a JMeetingMessageItem. If parsing fails or the close type is
        // UNKNOWN, the elvis falls back to the raw content. An empty content leaves the text null.
        tvCallMsg.text = chatRecord.content.takeIf { it.isNotEmpty() }?.let { content ->
            val item = try {
                JIMWebServerConverter.jsonDecoder.decodeFromString(JMeetingMessageItem.serializer(), content)
            } catch (e: Exception) {
                null
            }
            item?.let {
                // fromValue maps closeType to an enum, and the when must name every
                // JMeetingCloseType. Only END adds data from the item: its memberLiveTime.
                when (JMeetingCloseType.fromValue(it.closeType)) {
                    JMeetingCloseType.UNKNOWN -> null
                    JMeetingCloseType.NO_RESPONSE -> ""
                    JMeetingCloseType.END -> "" + it.memberLiveTime
                    JMeetingCloseType.REJECT -> ""
                    JMeetingCloseType.BUSY -> ""
                    JMeetingCloseType.CANCEL -> ""
                }
            } ?: chatRecord.content
        }
        // A tap on the call-status bubble passes the view to voiceCall.
        root.apply {
            onAvoidDuplicateClick {
                voiceCall(it)
            }
            setOnLongClickListener {
                onLongClick(it)
                true
            }
        }
    }
}

/**
 * JMS卡片消息
 */
fun ImItemSendChatRecordJmsCardBinding.generateContent(
    chatRecord: ChatRecord,
    userInfo: CurrentUser,
    scope: CoroutineScope,
    onClick: (View, String) -> Unit,
    onLongClick: (View) -> Unit
) {
    // 执行卡片按钮对应的请求
    fun runBtnAction(actionUrl: String) {
        // Each button press starts its own coroutine in the caller's scope. The current userId is
        // encrypted with sm2Encode and sent as the "userId" header, and the function waits for the
        // response body.
        scope.launch {
            val encodedUserId = sm2Encode(userInfo.userId, "")
            val result = requestGet<String>(actionUrl) {
                setHeader("userId", encodedUserId)
            }.await()
            try {
                // The body is read as JSON. A code other than "200" toasts the server's message,
                // and a body that fails to parse is logged and shows a toast.
                val json = JSONObject(result)
                if (json.optString("code", "") != "200") {
                    toast(json.optString("message", ""))
                }
            } catch (e: Exception) {
                LogDog.e("JMSCardManager", "runBtnAction", e)
                toast("")
            }
        }
    }

    includeContent.imChatRecordJmsCard.apply {
        // Without a jmsCard in the extras, none of the card views are touched.
        chatRecord.extras?.jmsCard?.let { jmsCard ->
            tvType.apply {
                // The type label always shows the SCHEDULE type text, whatever the card contains.
                text = JMSCardType.SCHEDULE.type
                // An empty or malformed colour keeps the layout's #1677FF.
                setTextColor(runCatching { Color.parseColor(jmsCard.titleColor) }.getOrDefault(Color.parseColor("#1677FF")))
            }
            tvTitle.text = jmsCard.title
            tvContent.text = jmsCard.content
            // 已取消的卡片加删除线
            if (jmsCard.cancelLine == 1) {
                tvTitle.setTextColor(Color.parseColor("#999999"))
                tvContent.setTextColor(Color.parseColor("#999999"))
                tvTitle.paintFlags = tvContent.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvContent.paintFlags = tvContent.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                tvTitle.setTextColor(Color.parseColor("#333333"))
                tvContent.setTextColor(Color.parseColor("#666666"))
                tvTitle.paintFlags = tvContent.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                tvContent.paintFlags = tvContent.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            // The divider is forced to a height of 1 px.
            dividerView.updateLayoutParams {
                height = 1
            }
            val buttons: List<NormalMsgExtra.JMSCard.CardBtnToDo> = jmsCard.fromCardBtnDto ?: ArrayList()
            // A btnOrientation of 0 lays the buttons out vertically and any other value
            // horizontally. Scrolling is off, and the 15 margin is added only when btnOrientation
            // is 1.
            rvActions.linear(
                if (jmsCard.btnOrientation == 0) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
                scrollEnabled = false
            ).divider {
                setDivider(1, false)
                setColor("")
                if (jmsCard.btnOrientation == 1) {
                    setMargin(15, 15, true)
                }
            }.setup {
                // Each button is bound to one layout. Its tap sends a request to the button's
                // mobileUrl through runBtnAction, not through onClick.
                addType<NormalMsgExtra.JMSCard.CardBtnToDo>(R.layout.im_item_btn_jms_card_action)
                onBind {
                    val button = getModel<NormalMsgExtra.JMSCard.CardBtnToDo>()
                    itemView.onAvoidDuplicateClick {
                        runBtnAction(button.mobileUrl)
                    }
                }
            }.models = buttons
            // The card takes 75% of the screen width, wider than the other cards. A tap opens
            // singleMobileUrl only when it is non-empty.
            root.apply {
                updateLayoutParams {
                    width = (getScreenWidth() * 0.75).toInt()
                }
                onAvoidDuplicateClick { view ->
                    jmsCard.singleMobileUrl.takeIf { it.isNotEmpty() }?.let {
                        onClick(view, it)
                    }
                }
                setOnLongClickListener {
                    onLongClick(it)
                    true
                }
            }
        }
    }
}

/**
 * 链接消息
 */
fun ImItemSendChatRecordLinkBinding.generateContent(
    chatRecord: ChatRecord,
    viewLink: (View, String) -> Unit,
    onLongClick: (View) -> Unit
) {
    // 单链接
    fun showSingleLink() {
        // The single-link view is shown and the card is hidden. The URL is the raw content.
        val linkUrl = chatRecord.content
        // The read status is re-anchored to the single-link view. This is needed because a reused
        // item may have constrained it to the card view instead.
        includeContent.tvReadStatus.updateLayoutParams<ConstraintLayout.LayoutParams> {
            endToStart = R.id.im_chat_record_link_single
            bottomToBottom = R.id.im_chat_record_link_single
        }
        includeContent.imChatRecordLinkCard.root.gone()
        includeContent.imChatRecordLinkSingle.apply {
            root.apply {
                visible()
                updateLayoutParams {
                    width = (getScreenWidth() * 0.7).toInt()
                }
                onAvoidDuplicateClick {
                    viewLink(it, linkUrl)
                }
                setOnLongClickListener {
                    onLongClick(it)
                    true
                }
            }
            tvLink.text = linkUrl
            ivCopy.onAvoidDuplicateClick {
                linkUrl.copyToClipboard()
                toast("")
            }
        }
    }

    // 链接卡片
    fun showLinkCard(extra: NormalMsgExtra) {
        // The card view is shown and the single-link view is hidden. Both functions update
        // tvReadStatus so that it always follows whichever view is visible.
        val linkUrl = chatRecord.content
        includeContent.tvReadStatus.updateLayoutParams<ConstraintLayout.LayoutParams> {
            endToStart = R.id.im_chat_record_link_card
            bottomToBottom = R.id.im_chat_record_link_card
        }
        includeContent.imChatRecordLinkSingle.root.gone()
        includeContent.imChatRecordLinkCard.apply {
            root.apply {
                visible()
                updateLayoutParams {
                    width = (getScreenWidth() * 0.7).toInt()
                }
                onAvoidDuplicateClick {
                    viewLink(it, linkUrl)
                }
                setOnLongClickListener {
                    onLongClick(it)
                    true
                }
            }
            tvTitle.text = extra.linkData?.title
            // An empty or missing description falls back to the URL.
            tvContent.text = extra.linkData?.description?.takeIf { it.isNotEmpty() } ?: linkUrl
            ivLink.load(extra.linkData?.icon) {
                transformations(RoundedCornersTransformation(4f.dpToPx()))
                // The link icon shows the placeholder while loading and on error.
                placeholder(R.drawable.im_ic_link_card_logo_placeholder)
                error(R.drawable.im_ic_link_card_logo_placeholder)
            }
            tvLink.text = linkUrl
            ivCopy.onAvoidDuplicateClick {
                linkUrl.copyToClipboard()
                toast("")
            }
        }
    }

    // The card is chosen only when linkMsg is 1, linkData is present and its title is non-empty.
    // Every other combination shows the single link.
    chatRecord.extras.let { extras ->
        if (extras != null && extras.linkMsg == 1 && extras.linkData != null) {
            if (extras.linkData!!.title.isEmpty()) {
                showSingleLink()
            } else {
                showLinkCard(extras)
            }
        } else {
            showSingleLink()
        }
    }
}

/**
 * 分享卡片消息
 */
fun ImItemSendChatRecordShareCardBinding.generateContent(
    chatRecord: ChatRecord,
    viewShareCard: (View, String) -> Unit,
    onLongClick: (View) -> Unit
) {
    // Without shareCardData the views are left unchanged. A tap opens mobileRedirectUrl only when
    // it is non-empty.
    includeContent.imChatRecordShareCard.apply {
        chatRecord.extras?.shareCardData?.let { shareCard ->
            root.apply {
                updateLayoutParams {
                    width = (getScreenWidth() * 0.7).toInt()
                }
                onAvoidDuplicateClick { view ->
                    shareCard.mobileRedirectUrl.takeIf { it.isNotEmpty() }?.let {
                        viewShareCard(view, it)
                    }
                }
                setOnLongClickListener {
                    onLongClick(it)
                    true
                }
            }
            tvType.apply {
                text = shareCard.headTitle
                val headTitleColor = shareCard.headTitleColor
                // An empty headTitleColor falls back to #4EAD50 for the header.
                setTextColor(Color.parseColor(if (headTitleColor.isEmpty()) "#4EAD50" else headTitleColor))
            }
            tvTitle.text = shareCard.subtitle
            tvContent.text = shareCard.content
            // The cover image is loaded from shareCard.icon and shows the default image on error.
            ivCover.load(shareCard.icon) {
                error(getDefaultImageRes())
            }
        }
    }
}

/**
 * 群公告消息
 */
fun ImItemSendChatRecordBulletinBinding.generateContent(
    chatRecord: ChatRecord,
    viewBulletin: (View, String) -> Unit,
    onLongClick: (View) -> Unit
) {
    // The bulletin binds only when groupNoticeId is non-null. An empty id still binds the views,
    // but taps then do nothing while long presses still work.
    includeContent.imChatRecordBulletin.apply {
        chatRecord.extras?.groupNoticeId?.let { bulletinId ->
            root.apply {
                updateLayoutParams {
                    width = (getScreenWidth() * 0.7).toInt()
                }
                onAvoidDuplicateClick { view ->
                    bulletinId.takeIf { it.isNotEmpty() }?.let {
                        viewBulletin(view, it)
                    }
                }
                setOnLongClickListener {
                    onLongClick(it)
                    true
                }
            }
            // The content text repeats the root's tap and long-press handling, so touches on the
            // text reach the same callbacks.
            tvContent.apply {
                text = chatRecord.content
                onAvoidDuplicateClick { view ->
                    bulletinId.takeIf { it.isNotEmpty() }?.let {
                        viewBulletin(view, it)
                    }
                }
                setOnLongClickListener {
                    onLongClick(it)
                    true
                }
            }
        }
    }
}
