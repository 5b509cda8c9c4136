/*
 * Builds the one-line SpannableStringBuilder preview of a ChatMessage. parseMessageContent chooses
 * by chat type: work-notice, default and unknown chats return the raw content. Group and single
 * chats go through parseMessageContentForChat, which checks the draft first, then the withdraw
 * state, then adds the sender name and a per-type rendering. Most text paths swap literal
 * backslash-n pairs for spaces and pass the result through MessageContentUtil.changeContent with
 * the lazily resolved ConfigSpi.
 */
package com.eldero.android.app.jim.im.utils

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.utils.MessageContentUtil
import com.eldero.android.app.jim.base.utils.setIMEmojiSpan
import com.eldero.android.app.jim.base.data.model.im.ws.JMeetingCloseType
import com.eldero.android.app.jim.im.data.model.jmeeting.JMeetingMessageItem
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.spToPxInt
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.spannablex.span.HighlightSpan
import com.eldero.android.platform.spannablex.setSpan

object MsgContentUtil {
    /**
     * Resolved on first use and reused by every parse that calls changeContent.
     */
    private val configService by lazy {
        service<ConfigSpi>()
    }

    /**
     * 处理消息的撤回状态
     */
    private fun handleWithdrawMessage(chatMessage: ChatMessage): SpannableStringBuilder {
        // isWithdraw 1 means the user withdrew the message and 2 means someone else did. Any other
        // value yields an empty string, which the caller reads as not withdrawn.
        return SpannableStringBuilder(
            when (chatMessage.isWithdraw) {
                //自己撤回
                1 -> "你撤回了一条消息"

                //他人撤回
                2 -> "${chatMessage.withdrawName}撤回了一条消息"
                else -> ""
            }
        )
    }

    /**
     * 标准化处理文本内容
     */
    private fun normalizeMessageContent(chatMessage: ChatMessage): SpannableStringBuilder {
        // "\\n" in source is the two characters backslash and n, not a newline. Empty content
        // yields an empty builder without calling changeContent.
        val draft = chatMessage.content.takeIf(String::isNotEmpty)
        return SpannableStringBuilder(
            draft?.replace("\\n", " ")?.let { MessageContentUtil.changeContent(it, false, configService) } ?: ""
        )
    }

    /**
     * 解析消息内容为聊天用
     */
    private fun parseMessageContentForChat(context: Context, chatMessage: ChatMessage): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        // 处理草稿
        val draft = chatMessage.draft.takeIf(String::isNotEmpty)
        // A non-empty draft wins over everything else: no withdraw text, sender prefix or type
        // label is added.
        if (draft != null) {
            builder.append(MessageContentUtil.changeContent(draft.replace("\\n", " "), false, configService))
            return builder
        }

        // 处理撤回
        val withdrawMessage = handleWithdrawMessage(chatMessage)
        // Only non-empty withdraw text stops the parse here; the result carries no sender prefix.
        if (withdrawMessage.isNotEmpty()) {
            builder.append(withdrawMessage)
            return builder
        }

        // 处理发送者名称
        builder.append(chatMessage.sendName.takeIf(String::isNotEmpty)?.let { "$it：" } ?: "")

        // 解析消息类型
        when (MsgType.fromCode(chatMessage.msgType)) {
            // At this point the builder already holds any "name：" prefix, with its full-width
            // colon, so an image from a named sender reads "name：[图片]".
            MsgType.UNKNOWN -> builder.append("[未知消息]")
            // These types all render through parseMessageContentForText, which adds the ding
            // marker and emoji spans.
            MsgType.TEXT, MsgType.AT, MsgType.REPLY, MsgType.RICH_TEXT,
            MsgType.QUIT_GROUP, MsgType.AUTO_QUIT_GROUP, MsgType.READ_DING,
            MsgType.LIVE_SHARE_CARD, MsgType.LIVE_START, MsgType.LIVE_END,
            MsgType.LINK, MsgType.TRANSFER_GROUP, MsgType.GROUP_FORBIDDEN_SPEAK,
            MsgType.FOLD, MsgType.JOIN_GROUP_PERMIT, MsgType.WORK_NOTICE_1,
            MsgType.WORK_NOTICE_2 -> {
                builder.append(parseMessageContentForText(context, chatMessage))
            }

            MsgType.IMAGE -> builder.append("[图片]")
            MsgType.VOICE -> builder.append("[语音]")
            MsgType.VIDEO -> builder.append("[视频]")
            MsgType.CARD -> builder.append("[分享名片]")
            MsgType.WITHDRAW -> builder.append("[撤回消息]")
            MsgType.FORWARD -> builder.append("[聊天记录]")
            MsgType.FILE, MsgType.FOLDER -> {
                builder.append(parseMessageContentForFile(chatMessage))
            }

            MsgType.SCHEDULE -> builder.append("[日程]")
            MsgType.CALL_STATUS -> builder.append(parseMessageContentForJMeeting(chatMessage))
            MsgType.JMS_CARD -> builder.append(parseMessageContentForJMSCard(chatMessage))
            MsgType.SHARE_CARD -> builder.append(parseMessageContentForShareCard(chatMessage))
            MsgType.BULLETIN -> builder.append("[群公告]")
            else -> {}
        }
        // A type matched by none of the branches leaves only the sender prefix, or an empty
        // builder.
        return builder
    }

    /**
     * Extracts the fileName parameter from the message content, which is treated as a URL, and
     * shows it in brackets. Missing content or a missing parameter returns an empty builder.
     */
    private fun parseMessageContentForFile(chatMessage: ChatMessage): SpannableStringBuilder {
        val content = chatMessage.content.takeIf(String::isNotEmpty) ?: ""
        return SpannableStringBuilder(
            if (content.isEmpty()) {
                ""
            } else {
                // The converted URL decides which extraction path runs, but the opaque path scans
                // the original content string.
                var fileUrl = MessageContentUtil.changeContent(content.replace("\\n", " "), false, configService)
                if (fileUrl.isEmpty()) {
                    ""
                } else {
                    val uri = Uri.parse(fileUrl)
                    // Android's Uri.getQueryParameter throws for opaque URIs, so those are scanned
                    // by hand. Example: "x:y?fileName=a b.pdf&s=1" takes the text between
                    // "fileName=" and the next "&", giving "a b.pdf", still percent-encoded.
                    val fileName = if (uri.isOpaque) {
                        val start = content.indexOf("fileName=")
                        if (start == -1) {
                            // This return exits the whole function, not just the if expression.
                            return SpannableStringBuilder("")
                        } else {
                            val end = content.indexOf("&", start)
                            if (end == -1) {
                                content.substring(start + "fileName=".length)
                            } else {
                                content.substring(start + "fileName=".length, end)
                            }
                        }
                    } else {
                        // For hierarchical URIs the parameter comes back decoded. When it is
                        // absent, the function returns an empty builder.
                        uri.getQueryParameter("fileName") ?: return SpannableStringBuilder("")
                    }
                    // Example: "my report.pdf" becomes "my_report.pdf", shown as "[my_report.pdf]"
                    // for FILE.
                    val fileParse = fileName.replace(" ", "_")
                    val parse = if (MsgType.fromCode(chatMessage.msgType) == MsgType.FILE) {
                        fileParse
                    } else {
                        // For FOLDER the text from the last dot onward is dropped: "photos.zip"
                        // gives "[photos]" and "a.b.c" gives "[a.b]". Names without a dot are kept
                        // whole.
                        val dotIndex = fileParse.lastIndexOf(".")
                        if (dotIndex == -1) {
                            fileParse
                        } else {
                            val folderName = fileParse.substring(dotIndex)
                            fileParse.removeSuffix(folderName)
                        }
                    }
                    "[$parse]"
                }
            }
        )
    }

    private fun parseMessageContentForJMSCard(chatMessage: ChatMessage): SpannableStringBuilder {
        // Empty content produces "[]".
        return SpannableStringBuilder("[${normalizeMessageContent(chatMessage)}]")
    }

    private fun parseMessageContentForJMeeting(chatMessage: ChatMessage): SpannableStringBuilder {
        // Every call-status preview starts with "[语音通话]", and the status text is appended directly
        // after it.
        val builder = SpannableStringBuilder("[语音通话]")

        var item: JMeetingMessageItem? = null
        val content = chatMessage.content.takeIf(String::isNotEmpty)
        return builder.append(
            content?.let {
                // A decode failure yields a null item, so the raw content is appended instead.
                item = try {
                    JIMWebServerConverter.jsonDecoder.decodeFromString(JMeetingMessageItem.serializer(), it)
                } catch (e: Exception) {
                    null
                }
                val text = item?.let {
                    // isCreator is true when creatorId equals the message id. It adds "对方" for
                    // CANCEL when true, and for BUSY, NO_RESPONSE and REJECT when false.
                    val isCreator = it.creatorId == chatMessage.id
                    when (JMeetingCloseType.fromValue(it.closeType)) {
                        // A null here falls through the elvis to the raw content.
                        JMeetingCloseType.UNKNOWN -> null
                        JMeetingCloseType.END -> "通话时长 ${it.memberLiveTime}"
                        JMeetingCloseType.CANCEL -> "${if (isCreator) "对方" else ""}已取消"
                        JMeetingCloseType.BUSY -> "${if (isCreator) "" else "对方"}忙线中"
                        JMeetingCloseType.NO_RESPONSE -> "${if (isCreator) "" else "对方"}无应答"
                        JMeetingCloseType.REJECT -> "${if (isCreator) "" else "对方"}已拒接"
                    }
                } ?: chatMessage.content
                text
            } ?: ""
        )
    }

    private fun parseMessageContentForShareCard(chatMessage: ChatMessage): SpannableStringBuilder {
        // Raw content is used without changeContent or replacing backslash-n pairs.
        return SpannableStringBuilder("[分享] ${chatMessage.content}")
    }

    private fun parseMessageContentForText(context: Context, chatMessage: ChatMessage): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val content = chatMessage.content.takeIf(String::isNotEmpty)
        if (content != null) {
            // Ding values 1 and 2 both prefix a highlighted "[叮] "; other values add nothing.
            if (chatMessage.ding == 1 || chatMessage.ding == 2) {
                builder.append("[叮] ".setSpan(HighlightSpan("#0078EF")))
            }
            // Emoji spans use a 20dp icon and 14sp text size, and a null span result appends an
            // empty string.
            builder.append(
                MessageContentUtil.changeContent(content.replace("\\n", " "), false, configService).setIMEmojiSpan(
                    context,
                    20.dpToPx(),
                    14f.spToPxInt()
                ) ?: ""
            )
        } else {
            // Empty content leaves this builder empty, so the chat preview shows only the sender
            // prefix.
            builder.append("")
        }
        return builder
    }

    private fun parseMessageDirectly(chatMessage: ChatMessage): SpannableStringBuilder {
        return SpannableStringBuilder(chatMessage.content)
    }

    /**
     * 解析消息内容
     */
    fun parseMessageContent(context: Context, chatMessage: ChatMessage): SpannableStringBuilder {
        // The when has no else branch, so it must cover every ChatType value, and adding a value
        // requires a branch here.
        return when (ChatType.fromCode(chatMessage.chatType)) {
            ChatType.WORK_NOTICE, ChatType.DEFAULT, ChatType.UNKNOWN -> parseMessageDirectly(
                chatMessage
            )

            ChatType.GROUP, ChatType.SINGLE -> parseMessageContentForChat(context, chatMessage)
        }
    }
}
