/*
 * Extension functions scan a CharSequence with the PatternUtils expressions and attach a span over
 * each match. Mention and DING blocks get replacement spans that receive the block's JSON text.
 * Emoji tokens get image spans whose drawables are named in an asset JSON. Links get click spans.
 * `[图片]` placeholders get both a click span and an image span, using URLs decrypted from rich-text
 * data. All but setIMEmojiSpan return nothing and rely on setSpan acting on the receiver.
 * setIMEmojiSpan keeps and returns setSpan's result, so its callers should use the returned value.
 */
package com.eldero.android.app.jim.base.utils

import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.View

import com.bumptech.glide.request.RequestOptions
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.widgets.IMTextView
import com.eldero.android.app.jim.base.widgets.span.DingTextReplacementSpan
import com.eldero.android.app.jim.base.widgets.span.LinkClickSpan
import com.eldero.android.app.jim.base.widgets.span.TextReplacementSpan
import com.eldero.android.app.jim.utils.AssetsUtils
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.widgets.span.ConversationImageSpan
import com.eldero.android.platform.encrypt_gm.sm2Decode
import com.eldero.android.platform.spannablex.setSpan
import com.eldero.android.platform.spannablex.span.CenterImageSpan

import org.json.JSONException
import org.json.JSONObject

/**
 * 描述：[SpannableString] 和 [SpannableStringBuilder] 相关工具类
 */

/**
 * 设置 At 类型文本的样式，将解析 At 的 json 转换成 At 文本
 */
fun CharSequence.setAtSpan(
    context: Context,
    color: Int,
    userId: String? = null,
    userIds: List<String>? = null
) {
    // Each find() resumes after the previous match, so blocks never overlap. group(0) is the whole
    // block, including `@_{` and `_@`.
    val matcher = PatternUtils.AT_MSG.matcher(this)
    while (matcher.find()) {
        var atStr: String? = matcher.group(0)
        atStr = atStr?.takeIf { it.isNotEmpty() }
        if (!atStr.isNullOrEmpty()) {
            // Only the leading "@_" is removed, so `@_{"all":true}_@` becomes `{"all":true}_@`
            // before it reaches the span.
            if (atStr.contains("@_")) {
                atStr = atStr.removePrefix("@_")
            }
            // The span covers the full matched range, including the prefix that was stripped from
            // the text it receives. The whole raw block is therefore replaced.
            setSpan(
                this,
                TextReplacementSpan(context, atStr, userId, userIds, color),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

/**
 * 设置 DING 文本的样式，将解析 DING 的 json 转换成 DING 文本
 */
fun CharSequence.setDingSpan(
    context: Context,
    color: Int,
    userId: String? = null,
    userIds: List<String>? = null,
    dingIds: List<String>? = null
) {
    // Uses the same expression as setAtSpan. The only difference is DingTextReplacementSpan, which
    // also receives dingIds.
    val matcher = PatternUtils.DING_MSG.matcher(this)
    while (matcher.find()) {
        var atStr: String? = matcher.group(0)
        atStr = atStr?.takeIf { it.isNotEmpty() }
        if (!atStr.isNullOrEmpty()) {
            if (atStr.contains("@_")) {
                atStr = atStr.removePrefix("@_")
            }
            setSpan(
                this,
                DingTextReplacementSpan(context, atStr, userId, userIds, dingIds, color),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

/**
 * 设置 Emoji 表情文本
 *
 * @param[context] 上下文
 * @param[emojiSize] 单个 Emoji 表情图标的大小
 * @param[textSize] 文字大小
 */
fun CharSequence.setIMEmojiSpan(
    context: Context,
    emojiSize: Int,
    textSize: Int,
): CharSequence {
    // Starts as the receiver and is replaced by each setSpan result, so spans build up on one
    // sequence.
    var spannableString: CharSequence = this
    try {
        val pair = PatternUtils.IM_EMOJI.matcher(spannableString)
        // The emoji mapping asset is read and parsed again on every call.
        val json = AssetsUtils.openAssetsFile(context, "emoji.json")
        val dataJson = JSONObject(json)
        while (pair.find()) {
            // Keys are full tokens with brackets, such as "[开心]". An unknown token yields "" and
            // is left as plain text.
            val text = dataJson.optString(pair.group(0), "")
            if (text.isNotEmpty()) {
                // The mapped value is used as a drawable resource name in the app's own package.
                val resId =
                    context.resources.getIdentifier(text, "drawable", context.applicationInfo.packageName)
                val span = CenterImageSpan(
                    context,
                    resId
                ).setDrawableSize(emojiSize).setTextSize(textSize).setTextVisibility(false)
                spannableString = setSpan(
                    spannableString,
                    span,
                    pair.start(),
                    pair.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return spannableString
}

/**
 * 设置网络 url 内容样式，可点击
 */
fun CharSequence.setLinkSpan(
    context: Context,
    skipMatch: Boolean = false,
    hasUnderline: Boolean = true
) {
    // 跳过正则匹配
    if (skipMatch) return

    // 正则匹配
    val matcher = PatternUtils.LINK_URL.matcher(this)
    while (matcher.find()) {
        var linkUrl = matcher.group(0)
        linkUrl = linkUrl?.takeIf { it.isNotEmpty() }
        if (!linkUrl.isNullOrEmpty()) {
            setSpan(
                this,
                LinkClickSpan(context, linkUrl, hasUnderline),
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

/**
 * 将富文本中的 [图片] 替换为图片
 * @param[onRichTextImageClick] 富文本图片点击，参数1为 urlString，参数2为图片在
 * [richTextData] 中的下标
 */
fun CharSequence.setRichTextSpan(
    textView: IMTextView,
    richTextData: List<NormalMsgExtra.FixData>,
    gmPrivateKey: String,
    onRichTextImageClick: ((String, Int) -> Unit)? = null
) {
    // Take filter to span image
    richTextData.filter { it.msgType == MsgType.IMAGE }.takeIf { it.isNotEmpty() }?.let {
        // 遍历、替换所有“图片”两个字为图片
        val matcher = PatternUtils.IMAGE_TAG.matcher(this)
        // Pairs the nth placeholder with the nth IMAGE entry. The loop ends when either runs out,
        // so extra placeholders stay as text and extra images go unused.
        var index = 0
        while (matcher.find() && index < it.size) {
            // Each entry's content is decrypted with gmPrivateKey before previewUrl is applied.
            val imageLink = it[index].content.sm2Decode(gmPrivateKey).previewUrl()
            // A val copy is needed because index keeps changing. For the third IMAGE entry the
            // callback gets 2, counted among image entries only, even if richTextData holds other
            // entries before it.
            val clickIndex = index
            val clickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 回调图片点击
                    onRichTextImageClick?.invoke(imageLink, clickIndex)
                }
            }
            // The pair's first and second values become width and height, each passed through
            // dpToPx.
            val imgWH = imageLink.getImageSize()
            val span = ConversationImageSpan(textView, imageLink)
                .setDrawableSize(imgWH.first.dpToPx(), imgWH.second.dpToPx())
                .setRequestOption(RequestOptions().error(defaultImageRes))
                .setAlign(ConversationImageSpan.Align.CENTER)
            // Two spans share one range: the click span handles taps and the image span draws the
            // picture.
            setSpan(
                this,
                clickSpan,
                matcher.start(),
                matcher.end(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(this, span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ++index
        }
    }
}
