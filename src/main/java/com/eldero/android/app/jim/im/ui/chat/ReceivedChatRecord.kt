/*
 * Binds received chat-record list items. Each `generateContent` extension fills one item binding
 * from a `ChatRecord` and wires its tap and long-press callbacks. The text binding resets its
 * optional sections, then sends the record to a single helper chosen by the ding flag and
 * `msgType`. Most of those helpers first call `showAtContent`, which bounds the bubble width and
 * sets the confirm row, and then add their own section. Bubble widths come from `screenWidth`
 * (70%, or 75% for JMS cards). JMS card buttons start a coroutine through `runBtnAction` that
 * calls the button's URL and reports failures by toast.
 */
package com.eldero.android.app.jim.im.ui.chat

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.MetricAffectingSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.alibaba.android.arouter.launcher.ARouter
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
import com.eldero.android.app.jim.base.utils.defaultFileLogoRes
import com.eldero.android.app.jim.base.utils.defaultImageRes
import com.eldero.android.app.jim.base.utils.getFileLogo
import com.eldero.android.app.jim.base.utils.getFileNameAndFitSize
import com.eldero.android.app.jim.base.utils.getFileType
import com.eldero.android.app.jim.base.utils.getFolderNameAndFitSize
import com.eldero.android.app.jim.base.utils.getImageSize
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.base.data.model.im.ws.JMeetingCloseType
import com.eldero.android.app.jim.im.data.model.jmeeting.JMeetingMessageItem
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordBulletinBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordCallStatusBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordCardBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordFileBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordFolderBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordForwardBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordImageBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordJmsCardBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordLinkBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordShareCardBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordTextBinding
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordVideoBinding
import com.eldero.android.app.jim.im.utils.px12
import com.eldero.android.app.jim.im.utils.px9
import com.eldero.android.app.jim.im.utils.showTextContent
import com.eldero.android.app.jim.utils.copyToClipboard
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.screenWidth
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
import com.eldero.android.platform.spannablex.span.CenterImageSpan
import com.eldero.android.platform.spannablex.span.HighlightSpan
import com.eldero.android.platform.tiptools.toast.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.math.min

/**
 * Fills a text-type record. Optional sections are first hidden, and the content is set and
 * trimmed. Ding records then go to the reply or ding helper, and others dispatch on `msgType`, so
 * each record gets at most one helper. `messageDecryptKey` is used only on the rich-text path and
 * `baseUrl` only on the live-share path. `loginId` drives the @-detection in every helper.
 */
internal fun ImItemReceiveChatRecordTextBinding.generateContent(
    context: Context, chatRecord: ChatRecord, userInfo: CurrentUser,
    baseUrl: String,
    messageDecryptKey: String,
    onReplyImageClick: ((View) -> Unit)? = null,
    onRichTextClick: ((String, Int) -> Unit)? = null,
    onLongClick: (View) -> Unit
) {
    val loginId = userInfo.userId
    includeContent.imChatRecordText.apply {
        // 默认隐藏各个样式
        root.setOnLongClickListener {
            onLongClick(it)
            true
        }
        // These four sections are hidden up front so that only the helper chosen below turns its
        // own section back on.
        includeReply.root.gone()
        vHorizontalDivider.gone()
        clLinkCardInside.gone()
        includeAt.root.gone()
        // 内容展示
        chatRecord.showTextContent(tvContent, clContent, R.drawable.im_bg_white_ra4)
        tvContent.setAtMsg(loginId, null)
        // Trimmed so leading or trailing blank lines don't pad the bubble. The rich-text and
        // live-share helpers later overwrite this text.
        tvContent.text = chatRecord.content.trim()
        // Long-press on the text forwards `root` rather than the `TextView`, so callers get the
        // same view whichever part was pressed.
        tvContent.setOnLongClickListener {
            onLongClick(root)
            true
        }
        // The ding flag is checked before `msgType`. A ding `REPLY` gets the reply layout without
        // the ding icon. Any other ding type gets the icon and `showDingContent`, so a ding `AT`,
        // `LINK` or `RICH_TEXT` never reaches its type-specific helper.
        if (chatRecord.isDing()) {
            if (chatRecord.msgType == MsgType.REPLY) {
                ivDingTip.gone()
                showReplyContent(this@generateContent, chatRecord, context, loginId, onLongClick, onReplyImageClick)
            } else {
                ivDingTip.visible()
                showDingContent(this@generateContent, chatRecord, context, loginId)
            }
        } else {
            ivDingTip.gone()
            // Types not listed, such as plain text, keep only the content and the reset state set
            // above.
            when (chatRecord.msgType) {
                MsgType.AT -> showAtContent(chatRecord, this@generateContent, context, loginId)
                MsgType.REPLY -> showReplyContent(this@generateContent, chatRecord, context, loginId, onLongClick, onReplyImageClick)
                MsgType.LIVE_SHARE_CARD -> showLiveShareCardContent(chatRecord, this@generateContent, context, loginId, baseUrl)
                MsgType.RICH_TEXT -> showRichTextContent(chatRecord, messageDecryptKey, this@generateContent, onRichTextClick, context, loginId)
                MsgType.LINK -> showLinkContent(chatRecord, this@generateContent, context, loginId, onLongClick)
                else -> {}
            }
        }
    }
}

/**
 * Bounds the bubble, text and confirm row to between 190dp and 70% of the screen (for example,
 * 1080px wide gives a 756px max). It then lists who confirmed from `record1`, and shows
 * `rlConfirm` when `record1`'s content @-mentions everyone or `loginId`. `record1` defaults to
 * `record`; the rich-text path passes a copy whose content is already decrypted, so the @ patterns
 * run on plain text.
 */
private fun showAtContent(
    record: ChatRecord,
    binding: ImItemReceiveChatRecordTextBinding,
    context: Context,
    loginId: String,
    record1: ChatRecord = record
) {
    binding.includeContent.imChatRecordText.apply {
        root.apply {
            // The same `LayoutParams` object is read and written back, because `setLayoutParams`
            // requests a new layout pass for the changed bounds.
            val lp = layoutParams
            maxWidth = (screenWidth * 0.7).toInt()
            minWidth = dpToPx(190)
            layoutParams = lp
        }
        tvContent.apply {
            val lp = layoutParams
            maxWidth = (screenWidth * 0.7).toInt()
            minWidth = dpToPx(190)
            layoutParams = lp
        }
        // `takeUnless` turns an empty list into null, so both null and empty lists take the hiding
        // branch.
        val confirmInfoList = record1.confirmInfoList.takeUnless { it.isNullOrEmpty() }
        if (confirmInfoList != null) {
            includeAt.apply {
                clConfirm.visible()
                clConfirm.apply {
                    val lp = layoutParams
                    maxWidth = (screenWidth * 0.7).toInt()
                    minWidth = dpToPx(190)
                    layoutParams = lp
                }
                tvConfirmList.visible()
                tvConfirmList.apply {
                    val lp = layoutParams
                    // The list text is narrower than the bubble by two `px12` paddings. At 1080px
                    // that is 756 minus twice `px12`.
                    maxWidth = (screenWidth * 0.7 - px12 * 2).toInt()
                    layoutParams = lp
                }
                val spannable = SpannableStringBuilder()
                val spannableMsg = ""
                // The confirm icon is added first, with its text hidden and sized at 12dp
                // (`AbsoluteSizeSpan` with dip=true), so the names follow the icon.
                spannable.addSpan(
                    spannableMsg, listOf<MetricAffectingSpan>(
                        CenterImageSpan(context, R.drawable.im_ic_confirm_receive)
                            .setDrawableSize(-1)
                            .setTextVisibility(false),
                        AbsoluteSizeSpan(12, true)
                    )
                )
                // Names are appended in list order. The separator is skipped after the last index
                // (`size - 1`), so with three names it is appended after indices 0 and 1 only.
                confirmInfoList.forEachIndexed { index, confirmInfo ->
                    spannable.append("${confirmInfo.userName}")
                    if (index != confirmInfoList.size - 1) spannable.append("")
                }
                tvConfirmList.text = spannable
            }
        } else {
            includeAt.apply {
                clConfirm.gone()
                tvConfirmList.gone()
            }
        }
        // Runs after the list branch and can show `clConfirm` again even when the list was empty.
        // So an @all or @me message with no confirmations still shows the confirm row with
        // `rlConfirm`. Otherwise only `rlConfirm` is hidden, and `clConfirm` keeps the state set
        // above.
        includeAt.apply {
            // @所有人或@自己时显示确认提示
            if (PatternUtils.hasAtAll(record1.content) || PatternUtils.hasAtSomeone(record1.content, loginId)) {
                clConfirm.visible()
                clConfirm.apply {
                    val lp = layoutParams
                    maxWidth = (screenWidth * 0.7).toInt()
                    minWidth = dpToPx(190)
                    layoutParams = lp
                }
                rlConfirm.visible()
            } else {
                rlConfirm.gone()
            }
        }
    }
}

/**
 * Ding styling runs after the @ handling, so its settings win. The bubble gets a fixed width of
 * 70% of the screen instead of the 190dp-to-70% bounds, a white rounded background, and larger
 * emoji.
 */
private fun showDingContent(binding: ImItemReceiveChatRecordTextBinding, record: ChatRecord, context: Context, loginId: String) {
    // 钉消息也能@，先处理@内容
    showAtContent(record, binding, context, loginId)
    // 修改背景
    binding.includeContent.imChatRecordText.apply {
        clContent.setBackgroundResource(R.drawable.im_bg_white_ra4)
        // 设置宽度
        val lp = clContent.layoutParams
        // A fixed width, unlike `showAtContent` which only sets min and max. With a 1080px screen
        // every ding bubble is 756px wide.
        lp.width = (screenWidth * 0.7).toInt()
        clContent.layoutParams = lp
        tvContent.apply {
            val size = px12 * 2
            // Emoji are sized to twice `px12`. Padding is `px12` horizontally and `px9`
            // vertically.
            tvContent.setEmojiIconSize(size)
            val padding = px12
            val paddingVertical = px9
            setPadding(padding, paddingVertical, padding, paddingVertical)
        }
    }
}

/**
 * Used by the link binding when `linkData` has a non-empty title. It hides the single-link view
 * and shows the card at 70% width. Tapping calls `viewLink` with the record content as the URL.
 * Title, description and icon come from `extra.linkData`, and null-safe reads leave a field blank
 * when `linkData` is null.
 */
private fun showLinkCard(record: ChatRecord, binding: ImItemReceiveChatRecordLinkBinding, viewLink: (View, url: String) -> Unit,
                         onLongClick: (View) -> Unit,
                         extra: NormalMsgExtra) {
    val url = record.content
    binding.includeContent.imChatRecordLinkSingle.root.gone()
    binding.includeContent.imChatRecordLinkCard.apply {
        root.visible()
        val lp = root.layoutParams
        lp.width = (screenWidth * 0.7).toInt()
        root.layoutParams = lp
        // 点击事件
        root.onAvoidDuplicateClick { viewLink(it, url) }
        root.setOnLongClickListener {
            onLongClick(it)
            true
        }
        // 数据展示
        tvTitle.text = extra.linkData?.title
        // Falls back to the raw URL when the description is null or empty.
        tvContent.text = extra.linkData?.description.takeUnless { it.isNullOrEmpty() } ?: url
        // The placeholder is shown while loading and on error, with 4dp rounded corners on the
        // loaded icon.
        ivLink.load(extra.linkData?.icon) {
            crossfade(true)
            transformations(RoundedCornersTransformation(dpToPx(4F)))
            placeholder(R.drawable.im_ic_link_card_logo_placeholder)
            error(R.drawable.im_ic_link_card_logo_placeholder)
        }
        tvLink.text = url
        // 复制事件
        ivCopy.onAvoidDuplicateClick { copyToClipboard(url).also { toast("") } }
    }
}

/**
 * Adds an inline link card inside a text bubble. It applies only when `linkMsg` is 1 and
 * `linkData` has a non-null, non-empty title. Otherwise the bubble keeps just the @ sizing and the
 * plain text set by `generateContent`. Tapping the card opens an `ARouter` route instead of a
 * caller callback.
 */
private fun showLinkContent(
    record: ChatRecord,
    binding: ImItemReceiveChatRecordTextBinding,
    context: Context,
    loginId: String,
    onLongClick: (View) -> Unit
) {
    showAtContent(record, binding, context, loginId)
    record.extras?.apply {
        if (linkMsg == 1 && linkData != null && (linkData?.title != null && linkData?.title?.isEmpty() == false)) {
            // 正则提取消息中的链接，未匹配时使用消息内容
            val matcher = PatternUtils.LINK_URL.matcher(record.content)
            // `find()` locates only the first match. If nothing matches, the whole content is used
            // as the URL for the route, the link line and copy.
            val trim = if (matcher.find()) matcher.group() else record.content
            binding.includeContent.imChatRecordText.apply {
                clLinkCardInside.visible()
                val lp = clLinkCardInside.layoutParams
                // Two `px12` narrower than the 70% bubble so the card fits inside the bubble's
                // padding.
                lp.width = (screenWidth * 0.7 - px12 * 2).toInt()
                clLinkCardInside.layoutParams = lp
                clLinkCardInside.onAvoidDuplicateClick {
                    // Navigates to `/chat/InternalMatterActivity` with the extracted URL passed as
                    // the `url` string extra.
                    ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", trim).navigation()
                }
                clLinkCardInside.setOnLongClickListener {
                    onLongClick(root)
                    true
                }
                linkData?.let {
                    includeLinkCardInside.apply {
                        tvTitle.text = it.title
                        // The description falls back to the extracted URL when it is empty.
                        tvContent.text = it.description.ifEmpty { trim }
                        ivLink.load(it.icon) {
                            crossfade(true)
                            placeholder(R.drawable.im_ic_link_card_logo_placeholder)
                            error(R.drawable.im_ic_link_card_logo_placeholder)
                            transformations(RoundedCornersTransformation(dpToPx(4F)))
                        }
                        tvLink.text = trim
                        ivCopy.onAvoidDuplicateClick {
                            copyToClipboard(trim).also { toast("") }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the bubble text by appending to the content. If `extras.liveId` is non-empty, it appends
 * the live name, time and a meeting URL. Otherwise it appends `liveInfo.liveUrl`, but only when
 * `liveInfo` has a non-empty `liveId`. If neither applies, the text is the untrimmed content, and
 * it replaces the trimmed text set earlier.
 */
private fun showLiveShareCardContent(
    record: ChatRecord,
    binding: ImItemReceiveChatRecordTextBinding,
    context: Context,
    loginId: String,
    baseUrl: String
) {
    showAtContent(record, binding, context, loginId)
    val sp = StringBuilder(record.content)
    if (record.extras?.liveId?.isNotEmpty() == true) {
        record.extras?.apply {
            sp.append("" + liveName)
            sp.append("" + time)
            // `baseUrl` is joined directly before a path that starts with `/`. `liveId` and
            // `loginId` are concatenated as query values without encoding.
            sp.append("" + baseUrl + "/jmopen_files/webapp/html5/jmeetingkit/#/index?liveId=")
                .append(liveId + "&userId=")
                .append(loginId)
        }
    } else {
        record.extras?.liveInfo?.takeIf { it.liveId?.isNotEmpty() == true }
            ?.apply {
                sp.append("" + liveUrl)
            }
    }
    binding.includeContent.imChatRecordText.tvContent.text = sp
}

/**
 * Shows the divider and a quote block named `replyName:`. An `IMAGE` reply treats `replyContent`
 * as an image URL: the quote text is cleared and a thumbnail is shown instead. Any other reply
 * type shows `replyContent` as text and hides the thumbnail. Every long press inside the quote
 * forwards the bubble root.
 */
private fun showReplyContent(
    binding: ImItemReceiveChatRecordTextBinding, record: ChatRecord, context: Context, loginId: String, onLongClick: (View) -> Unit,
    onReplyImageClick: ((View) -> Unit)?
) {
    showAtContent(record, binding, context, loginId)
    //分隔线
    binding.includeContent.imChatRecordText.vHorizontalDivider.visible()
    binding.includeContent.imChatRecordText.includeReply.apply {
        root.visible()
        root.setOnLongClickListener {
            onLongClick(binding.includeContent.imChatRecordText.root)
            true
        }
        tvReplyName.apply {
            val lp = layoutParams
            maxWidth = (screenWidth * 0.7 - px12 * 2).toInt()
            layoutParams = lp
        }
        tvReplyContent.apply {
            val lpc = layoutParams
            maxWidth = (screenWidth * 0.7 - px12 * 2).toInt()
            layoutParams = lpc
        }
        tvReplyName.text = "${record.extras?.replyName}:"
        record.extras?.let { ext ->
            ext.replyContent?.let { replyContent ->
                val spannableString = replyContent
                // 需要处理图片
                if (ext.replyMsgType == MsgType.IMAGE) {
                    // The long-image tag shows only when the image URL contains `longGraph=1`.
                    if (spannableString.contains("longGraph=1")) tvLongChartReply.visible() else tvLongChartReply.gone()
                    tvReplyContent.text = ""
                    // `getImageSize` returns dp values, which are converted with `dpToPx` before
                    // being written to the layout params.
                    val (width, height) = spannableString.getImageSize(90, 90, 48, 48)
                    ivReplyImage.apply {
                        visible()
                        val lp = layoutParams
                        lp.width = dpToPx(width)
                        lp.height = dpToPx(height)
                        layoutParams = lp
                        load(spannableString) {
                            crossfade(true)
                            error(defaultImageRes)
                            transformations(RoundedCornersTransformation(dpToPx(4F)))
                        }
                        // `onReplyImageClick` may be null, in which case tapping the thumbnail
                        // does nothing.
                        onAvoidDuplicateClick { v -> onReplyImageClick?.invoke(v) }
                        setOnLongClickListener {
                            onLongClick(binding.includeContent.imChatRecordText.root)
                            true
                        }
                    }
                } else {
                    tvLongChartReply.gone()
                    ivReplyImage.gone()
                    tvReplyContent.apply {
                        setIgnoreLink(true)
                        setAtMsg("", null)
                        text = spannableString
                        setOnLongClickListener {
                            onLongClick(
                                binding.includeContent.imChatRecordText.root
                            )
                            true
                        }
                    }
                }
            }
        }
    }
}

/**
 * When `extras.fixMsg` is 1, the content is rebuilt from the `fixData` segments by
 * `manageRichText`; otherwise the raw content is kept. `copy` leaves all other fields as they are.
 * `showAtContent` gets the original record for sizing but the rebuilt copy for the confirm list
 * and @-detection. The trimmed rebuilt text is set last and overwrites the text from
 * `generateContent`.
 */
private fun showRichTextContent(
    record: ChatRecord,
    messageDecryptKey: String,
    binding: ImItemReceiveChatRecordTextBinding,
    onRichTextClick: ((String, Int) -> Unit)?,
    context: Context,
    loginId: String
) {
    val changeRecord = record.copy(
        content = record.extras?.run {
            if (fixMsg == 1) manageRichText(record, messageDecryptKey) else record.content
        } ?: record.content
    )
    // The segment data and click callback are passed to the view before the text is assigned
    // below.
    binding.includeContent.imChatRecordText.tvContent.setRichTextMsg(changeRecord.extras?.fixData, onRichTextClick)
    showAtContent(record, binding, context, loginId, changeRecord)
    binding.includeContent.imChatRecordText.tvContent.text = changeRecord.content.trim()
}

/**
 * Joins `fixData` segments in order. `AT` and `TEXT` segments are decrypted with `sm2Decode` using
 * `messageDecryptKey`, `IMAGE` segments add a fixed literal, and other types are dropped. Null
 * extras or null/empty `fixData` return the raw content.
 */
private fun manageRichText(record: ChatRecord, messageDecryptKey: String): String {
    val extras = record.extras ?: return record.content
    if (extras.fixData.isNullOrEmpty()) return record.content
    val sb = StringBuilder()
    extras.fixData?.forEach {
        when (it.msgType) {
            MsgType.AT, MsgType.TEXT -> sb.append(sm2Decode(it.content, messageDecryptKey))
            MsgType.IMAGE -> sb.append("")
            else -> {}
        }
    }
    // Removes at most one leading and one trailing newline.
    if (sb.startsWith("\n")) sb.deleteCharAt(0)
    if (sb.endsWith("\n")) sb.deleteCharAt(sb.length - 1)
    // A single pass of `replace` over non-overlapping pairs. For example, `hi\n\n\nyo` becomes
    // `hi\n\nyo`, so runs of three or more newlines shrink but don't collapse to one.
    return sb.toString().replace("\n\n", "\n")
}

/**
 * Plain URL view for the link binding. It hides the card, sets the width to 70%, and uses the
 * record content as the URL for tap and copy.
 */
private fun showSingleLink(record: ChatRecord, binding: ImItemReceiveChatRecordLinkBinding, viewLink: (View, url: String) -> Unit,
                           onLongClick: (View) -> Unit) {
    val url = record.content
    binding.includeContent.imChatRecordLinkCard.root.gone()
    binding.includeContent.imChatRecordLinkSingle.apply {
        root.visible()
        val lp = root.layoutParams
        lp.width = (screenWidth * 0.7).toInt()
        root.layoutParams = lp
        root.onAvoidDuplicateClick { viewLink(it, url) }
        root.setOnLongClickListener {
            onLongClick(it)
            true
        }
        tvLink.text = url
        ivCopy.onAvoidDuplicateClick { copyToClipboard(url).also { toast("") } }
    }
}

/**
 * Makes the edit entry visible and sends its taps to `editFile`. It is only called for
 * `FileType.EDIT`, and it never hides the entry.
 */
internal fun supportEdit(binding: ImItemReceiveChatRecordFileBinding, editFile: (View) -> Unit) {
    binding.includeContent.imChatRecordFile.includeFileOperate.apply {
        llEdit.visible()
        llEdit.onAvoidDuplicateClick {
            editFile(it)
        }
    }
}

/**
 * Makes the preview entry visible and sends its taps to `previewFile`. It is called for both
 * `PREVIEW` and `EDIT`.
 */
internal fun supportPreview(binding: ImItemReceiveChatRecordFileBinding, previewFile: (View) -> Unit) {
    binding.includeContent.imChatRecordFile.includeFileOperate.apply {
        llPreview.visible()
        llPreview.onAvoidDuplicateClick {
            previewFile(it)
        }
    }
}

/**
 * Starts a coroutine in the receiver scope. It sends a GET to `actionUrl` with an encoded `userId`
 * header and a `userName` header, awaits the body, and parses it as JSON. The only feedback is a
 * toast, shown on a non-success code or a parse failure; success is silent.
 */
internal fun CoroutineScope.runBtnAction(userInfo: CurrentUser, actionUrl: String) {
    launch {
        val loginId = sm2Encode(userInfo.userId, "")
        val result = requestGet<String>(actionUrl) {
            setHeader("userId", loginId)
            setHeader("userName", userInfo.name)
        }.await()
        try {
            val json = JSONObject(result)
            // `optString` also turns a numeric code into text, so both `"200"` and `200` count as
            // success. A missing code becomes the empty default and shows the message toast.
            if (json.optString("code", "") != "200") {
                toast(json.optString("message", ""))
            }
        } catch (e: Exception) {
            // Covers only JSON parsing: a malformed body is logged under `JMSCardManager` and a
            // toast is shown.
            LogDog.e("JMSCardManager", "runBtnAction", e)
            toast("")
        }
    }
}

/**
 * Binds an image record whose content is the image URL. Empty content binds nothing, so no size,
 * image or listeners are set.
 */
internal fun ImItemReceiveChatRecordImageBinding.generateContent(
    chatRecord: ChatRecord, viewImage: (View) -> Unit,
    onLongClick: (View) -> Unit
) {
    includeContent.imChatRecordImage.apply {
        chatRecord.content.takeIf { it.isNotEmpty() }?.let {
            // The long-image tag shows only when the URL contains `longGraph=1`.
            if (it.contains("longGraph=1")) tvLongChart.visible() else tvLongChart.gone()
            /*
             * 图片尺寸处理
             */
            val (width, height) = it.getImageSize()
            ivImage.apply {
                val lp = layoutParams
                // Width is capped at 70% of the screen: 400dp at density 3 is 1200px, which
                // becomes 756px on a 1080px screen. Height is converted on its own and is not
                // reduced by the cap.
                lp.width = dpToPx(width).coerceAtMost((screenWidth * 0.7).toInt())
                lp.height = dpToPx(height)
                layoutParams = lp
                load(it) {
                    crossfade(true)
                    error(defaultImageRes)
                    transformations(RoundedCornersTransformation(dpToPx(8F)))
                }
                onAvoidDuplicateClick { view -> viewImage.invoke(view) }
                setOnLongClickListener {
                    onLongClick(root)
                    true
                }
            }
        }
    }
}

/**
 * Same sizing and loading as the image binding, but `content` is loaded as the video cover, there
 * is no long-image tag, and taps go to `viewVideo`.
 */
internal fun ImItemReceiveChatRecordVideoBinding.generateContent(
    chatRecord: ChatRecord, viewVideo: (View) -> Unit,
    onLongClick: (View) -> Unit
) {
    includeContent.imChatRecordVideo.apply {
        chatRecord.content.takeIf { it.isNotEmpty() }?.let {
            val (width, height) = it.getImageSize()
            ivVideoCover.apply {
                val lp = layoutParams
                lp.width = dpToPx(width).coerceAtMost((screenWidth * 0.7).toInt())
                lp.height = dpToPx(height)
                layoutParams = lp
                load(it) {
                    crossfade(true)
                    error(defaultImageRes)
                    transformations(RoundedCornersTransformation(dpToPx(8F)))
                }
                onAvoidDuplicateClick { view -> viewVideo.invoke(view) }
                setOnLongClickListener {
                    onLongClick(root)
                    true
                }
            }
        }
    }
}

/**
 * Decodes the content JSON into a `BusinessCard` with the shared decoder and passes it to
 * `avatarLoader`. The label is chosen by card type, and tapping passes the decoded card to
 * `viewCard`. On a decode error the exception is logged, and no text or listeners are set.
 * `ivLeftArrow` is shown in every case.
 */
internal fun ImItemReceiveChatRecordCardBinding.generateContent(
    chatRecord: ChatRecord, avatarLoader: (BusinessCard) -> Unit,
    viewCard: (
        View, BusinessCard
    ) -> Unit,
    onLongClick: (View) -> Unit
) {
    includeContent.imChatRecordCard.apply {
        ivLeftArrow.visible()
        chatRecord.content.takeIf { it.isNotEmpty() }?.let {
            try {
                val deserialize: BusinessCard =
                    JIMWebServerConverter.jsonDecoder.decodeFromString(BusinessCard.serializer(), it)
                avatarLoader(deserialize)
                tvName.text = deserialize.name
                // Covers both `BusinessCard.Type` values, so it needs no else branch.
                tvCard.text = when (deserialize.type) {
                    BusinessCard.Type.USER -> ""
                    BusinessCard.Type.GROUP -> ""
                }
                root.apply {
                    onAvoidDuplicateClick { view -> viewCard.invoke(view, deserialize) }
                    setOnLongClickListener { view ->
                        onLongClick(view)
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
 * The title depends on `chatType`. `SINGLE` joins the from and to names when both are non-empty,
 * and uses a literal otherwise. The same string is shown as the title and passed to `viewForward`.
 * The container and the summary text both open the forward, and both long presses forward `root`.
 */
internal fun ImItemReceiveChatRecordForwardBinding.generateContent(
    chatRecord: ChatRecord, viewForward: (View, String) -> Unit,
    onLongClick: (View) -> Unit
) {
    includeContent.imChatRecordForward.apply {
        val forwardType: String = when (chatRecord.extras?.chatType) {
            ChatType.SINGLE -> {
                val formName = chatRecord.extras?.fromName?.takeIf { it.isNotEmpty() }
                val toName = chatRecord.extras?.toName?.takeIf { it.isNotEmpty() }
                if (formName != null && toName != null) {
                    "$formName$toName"
                } else {
                    ""
                }
            }
            ChatType.GROUP -> ""
            else -> ""
        }
        llForward.apply {
            val lp = layoutParams
            lp.width = (screenWidth * 0.7).toInt()
            layoutParams = lp
            onAvoidDuplicateClick { viewForward(it, forwardType) }
            setOnLongClickListener {
                onLongClick(root)
                true
            }
        }
        tvForwardTitle.text = forwardType
        tvForwardContent.apply {
            setIgnoreLink(true)
            setAtMsg("", null)
            text = chatRecord.extras?.showContent
            onAvoidDuplicateClick { viewForward.invoke(it, forwardType) }
            setOnLongClickListener {
                onLongClick(root)
                true
            }
        }
    }
}

/**
 * The width is the smaller of 290dp and 70% of the screen. Content is split by
 * `getFileNameAndFitSize` into a name and a size. The operate row is chosen by file type, then the
 * state block dims the card and hides the row for deleted or invalid files, overriding the type
 * choice.
 */
internal fun ImItemReceiveChatRecordFileBinding.generateContent(
    chatRecord: ChatRecord, previewFile: (View) -> Unit,
    editFile: (View) -> Unit, viewFile: (View) -> Unit, onLongClick: (View) -> Unit
) {
    includeContent.imChatRecordFile.apply {
        val lp = root.layoutParams
        // `min` of 290dp and 70%: at density 3 that is 870px against 756px on a 1080px screen, so
        // 756px.
        lp.width = min(dpToPx(290F), (screenWidth * 0.7).toFloat()).toInt()
        root.layoutParams = lp
        // `fileState` is checked when tapped, so only `VALID` files call `viewFile`.
        root.onAvoidDuplicateClick { if (chatRecord.fileState == FileState.VALID) viewFile(it) }
        root.setOnLongClickListener {
            onLongClick(it)
            true
        }
        chatRecord.content.takeIf { it.isNotEmpty() }?.let {
            // `let` is inline, so this `return` leaves the whole function. Unparseable content
            // keeps the width and listeners but sets no name, operate row, logo or state.
            val fileDetail = it.getFileNameAndFitSize() ?: return
            val (name, size) = fileDetail
            tvFileName.text = name
            tvFileSize.text = size
            // 文件操作
            includeFileOperate.apply {
                when (name.getFileType()) {
                    FileType.UNSUPPORTED -> { root.gone() }
                    FileType.PREVIEW -> {
                        root.visible()
                        supportPreview(this@generateContent, previewFile)
                        // `supportPreview` turns only preview on, and `supportEdit` is the only
                        // call that shows edit. So `PREVIEW` hides the divider and edit entry
                        // here.
                        vVerticalDivider.gone()
                        llEdit.gone()
                    }
                    FileType.EDIT -> {
                        root.visible()
                        supportPreview(this@generateContent, previewFile)
                        vVerticalDivider.visible()
                        supportEdit(this@generateContent, editFile)
                    }
                    else -> {}
                }
            }
            /*
             * 文件logo处理
             */
            ivFileIcon.load(name.getFileLogo()) {
                crossfade(true)
                placeholder(defaultFileLogoRes)
                error(defaultFileLogoRes)
            }
            /*
             * 文件状态
             */
            when (chatRecord.fileState) {
                FileState.VALID -> {
                    tvFileStatus.gone()
                    clFile.alpha = 1F
                }
                FileState.DELETED -> {
                    tvFileStatus.visible()
                    tvFileStatus.text = "".setSpan(HighlightSpan(""))
                    clFile.alpha = 0.5F
                    includeFileOperate.root.gone()
                }
                FileState.INVALID -> {
                    tvFileStatus.visible()
                    tvFileStatus.text = "".setSpan(HighlightSpan(""))
                    clFile.alpha = 0.5F
                    includeFileOperate.root.gone()
                }
            }
        }
    }
}

/**
 * Same width rule as files. Only the folder name from `getFolderNameAndFitSize` is shown, and the
 * size is dropped. Tapping always calls `viewFolder`, whatever the state; deleted and invalid
 * folders are only dimmed to 0.5.
 */
internal fun ImItemReceiveChatRecordFolderBinding.generateContent(
    chatRecord: ChatRecord, viewFolder: (View) -> Unit,
    onLongClick: (View) -> Unit
) {
    includeContent.imChatRecordFolder.apply {
        val lp = root.layoutParams
        lp.width = min(dpToPx(290F), (screenWidth * 0.7).toFloat()).toInt()
        root.layoutParams = lp
        root.onAvoidDuplicateClick { viewFolder(it) }
        root.setOnLongClickListener {
            onLongClick(it)
            true
        }
        chatRecord.content.takeIf { it.isNotEmpty() }?.let {
            val fileDetail = it.getFolderNameAndFitSize() ?: return
            val (name, _) = fileDetail
            tvFolderTitle.text = name
            // A `when` used as a value must cover every `FileState`, so adding a state fails to
            // compile until it is handled here.
            clFolder.alpha = when (chatRecord.fileState) {
                FileState.VALID -> 1F
                FileState.DELETED -> 0.5F
                FileState.INVALID -> 0.5F
            }
        }
    }
}

/**
 * Decodes the content as a `JMeetingMessageItem` and maps `closeType` to a label. `END` shows
 * `memberLiveTime`. Empty content sets the text to null.
 */
internal fun ImItemReceiveChatRecordCallStatusBinding.generateContent(
    chatRecord: ChatRecord, voiceCall: (View) -> Unit,
    onLongClick: (View) -> Unit
) {
    includeContent.imChatRecordCallStatus.apply {
        tvCallMsg.text = chatRecord.content.takeIf { it.isNotEmpty() }?.let {
            val chatCallMsg = try {
                JIMWebServerConverter.jsonDecoder.decodeFromString(JMeetingMessageItem.serializer(), it)
            } catch (e: Exception) {
                null
            }

            chatCallMsg?.let { item ->
                val closeType: JMeetingCloseType = JMeetingCloseType.fromValue(item.closeType)
                when (closeType) {
                    JMeetingCloseType.UNKNOWN -> null
                    JMeetingCloseType.NO_RESPONSE -> ""
                    JMeetingCloseType.END -> "${item.memberLiveTime}"
                    JMeetingCloseType.REJECT -> ""
                    JMeetingCloseType.BUSY -> ""
                    JMeetingCloseType.CANCEL -> ""
                }
            } ?: chatRecord.content
        }
        root.onAvoidDuplicateClick { voiceCall(it) }
        root.setOnLongClickListener {
            onLongClick(it)
            true
        }
    }
}

/**
 * Applies only when `extras.jmsCard` is present; otherwise the binding is left unset. The type
 * label always uses `SCHEDULE`'s text with the card's colour. A cancelled card is greyed and
 * struck through. Buttons are listed in `rvActions`, and the card is 75% of the screen wide.
 */
internal fun ImItemReceiveChatRecordJmsCardBinding.generateContent(
    chatRecord: ChatRecord, userInfo: CurrentUser, scope: CoroutineScope, onClick: (
        View, String
    ) -> Unit,
    onLongClick: (View) -> Unit
) {
    includeContent.imChatRecordJmsCard.apply {
        chatRecord.extras?.let {
            val jmsCard = it.jmsCard ?: return@let
            tvType.apply {
                // 卡片类型文字展示
                text = JMSCardType.SCHEDULE.type
                // 卡片类型文字颜色
                // An empty or malformed colour keeps the layout's #1677FF.
                setTextColor(runCatching { Color.parseColor(jmsCard.titleColor) }.getOrDefault(Color.parseColor("#1677FF")))
            }
            // 卡片标题
            tvTitle.text = jmsCard.title
            // 卡片内容
            tvContent.text = jmsCard.content
            // Both branches set colours and flags, because the strike flag is OR-ed in rather than
            // assigned. The normal branch must clear it with `and inv()`.
            if (jmsCard.cancelLine == 1) {
                // 取消状态，加删除线
                tvTitle.setTextColor(Color.parseColor("#999999"))
                tvContent.setTextColor(Color.parseColor("#999999"))
                tvTitle.paintFlags = tvTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tvContent.paintFlags = tvContent.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                // 正常状态
                tvTitle.setTextColor(Color.parseColor("#333333"))
                tvContent.setTextColor(Color.parseColor("#666666"))
                tvTitle.paintFlags = tvTitle.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                tvContent.paintFlags = tvContent.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            dividerView.apply {
                val lp = layoutParams
                // Layout param heights are in pixels, so the divider is 1px thick.
                lp.height = 1
                layoutParams = lp
            }
            // A null button list becomes an empty list, so `rvActions` shows no rows.
            val fromCardBtnDto = jmsCard.fromCardBtnDto ?: ArrayList()
            // btnOrientation 为 0 时按钮纵向排列
            rvActions.linear(
                if (jmsCard.btnOrientation == 0) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
                scrollEnabled = false
            ).divider {
                setDivider(1, false)
                setColor("")
                if (jmsCard.btnOrientation == 1) setMargin(15, 15, true)
            }.setup {
                addType<NormalMsgExtra.JMSCard.CardBtnToDo>(R.layout.im_item_btn_jms_card_action)
                onBind {
                    val cardBtnDto = getModel<NormalMsgExtra.JMSCard.CardBtnToDo>()
                    itemView.findViewById<TextView>(R.id.tv_action).text = cardBtnDto.btnName
                    itemView.onAvoidDuplicateClick {
                        // Button taps go to `runBtnAction` with that button's `mobileUrl`, not to
                        // `onClick`. The result appears only through its toasts.
                        scope.runBtnAction(userInfo, cardBtnDto.mobileUrl)
                    }
                }
            }.models = fromCardBtnDto
            root.apply {
                val lp = layoutParams
                lp.width = (screenWidth * 0.75).toInt()
                layoutParams = lp
            }
            // A card tap calls `onClick` only when `singleMobileUrl` is non-empty; otherwise it
            // does nothing.
            root.onAvoidDuplicateClick { view ->
                jmsCard.singleMobileUrl.takeIf { url -> url.isNotEmpty() }
                    ?.let { singleMobileUrl -> onClick(view, singleMobileUrl) }
            }
            root.setOnLongClickListener { view ->
                onLongClick(view)
                true
            }
        }
    }
}

/**
 * Shows the link card only when `linkMsg` is 1, `linkData` is non-null and its title is non-empty.
 * Null extras, any other `linkMsg`, or an empty title all show the single-link view.
 */
internal fun ImItemReceiveChatRecordLinkBinding.generateContent(
    chatRecord: ChatRecord,
    viewLink: (View, url: String) -> Unit,
    onLongClick: (View) -> Unit
) {
    chatRecord.extras.let { extras ->
        if (extras != null && extras.linkMsg == 1 && extras.linkData != null) {
            if (extras.linkData!!.title.isEmpty()) {
                showSingleLink(chatRecord, this, viewLink, onLongClick)
            } else {
                showLinkCard(chatRecord, this, viewLink, onLongClick, extras)
            }
        } else {
            showSingleLink(chatRecord, this, viewLink, onLongClick)
        }
    }
}

/**
 * Applies only when `shareCardData` is present. A tap calls `viewShareCard` with
 * `mobileRedirectUrl`, but only when it is non-empty. The header colour falls back to `#4EAD50`
 * when `headTitleColor` is empty.
 */
internal fun ImItemReceiveChatRecordShareCardBinding.generateContent(
    chatRecord: ChatRecord, viewShareCard: (
        View, String
    ) -> Unit,
    onLongClick: (View) -> Unit
) {
    includeContent.imChatRecordShareCard.apply {
        chatRecord.extras?.let {
            val shareCardData = it.shareCardData ?: return@let
            root.apply {
                val lp = layoutParams
                lp.width = (screenWidth * 0.7).toInt()
                layoutParams = lp
                onAvoidDuplicateClick { view ->
                    shareCardData.mobileRedirectUrl.takeIf { url -> url.isNotEmpty() }
                        ?.let { url -> viewShareCard(view, url) }
                }
                setOnLongClickListener { view ->
                    onLongClick(view)
                    true
                }
            }
            tvType.apply {
                text = shareCardData.headTitle
                setTextColor(Color.parseColor(shareCardData.headTitleColor.ifEmpty { "#4EAD50" }))
            }
            tvTitle.text = shareCardData.subtitle
            tvContent.apply {
                text = shareCardData.content
            }
            ivCover.load(shareCardData.icon) {
                crossfade(true)
                error(defaultImageRes)
            }
        }
    }
}

/**
 * Applies only when `groupNoticeId` is non-null. The card and its text both call `viewBulletin`
 * with the id, but only when it is non-empty. A long press on the text passes the text view
 * itself, not `root`.
 */
internal fun ImItemReceiveChatRecordBulletinBinding.generateContent(
    chatRecord: ChatRecord, viewBulletin: (View, String) -> Unit,
    onLongClick: (View) -> Unit
) {
    includeContent.imChatRecordBulletin.apply {
        chatRecord.extras?.let {
            val groupNoticeId = it.groupNoticeId ?: return@let
            root.apply {
                val lp = layoutParams
                lp.width = (screenWidth * 0.7).toInt()
                layoutParams = lp
                onAvoidDuplicateClick { view ->
                    groupNoticeId.takeIf { id -> id.isNotEmpty() }?.let { id -> viewBulletin(view, id) }
                }
                setOnLongClickListener { view ->
                    onLongClick(view)
                    true
                }
            }
            tvContent.apply {
                text = chatRecord.content
                onAvoidDuplicateClick { view ->
                    groupNoticeId.takeIf { id -> id.isNotEmpty() }?.let { id -> viewBulletin(view, id) }
                }
                setOnLongClickListener { view ->
                    onLongClick(view)
                    true
                }
            }
        }
    }
}
