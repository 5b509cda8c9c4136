/*
 * Holds compiled regular expressions and simple checks for chat message text: bracketed emoji
 * tokens, mention blocks wrapped as `@_{...}_@`, web links and the `[图片]` placeholder. The
 * patterns are compiled once when the object is first used, and the span helpers read the public
 * fields. AT_MSG and DING_MSG hold the same expression, so they find the same blocks. emojiModel
 * sizes emoji by how many tokens make up the whole text.
 */
package com.eldero.android.app.jim.base.utils

import com.eldero.android.app.jim.base.data.model.im.msg.EmojiModel

import java.util.regex.Pattern

/**
 * 描述：正则相关工具类
 */
object PatternUtils {
    /**
     * 匹配 Emoji 表情，例如 `[开心]、[哭笑不得]、[奋斗]`
     */
    @JvmField
    val IM_EMOJI: Pattern = Pattern.compile("(\\[+)([\\u4E00-\\u9FA5A-Za-z0-9]+)(\\]+)")

    /**
     * 匹配1-3个 Emoji 的正则解析
     */
    private val EMOJI_1_to_3: Pattern = Pattern.compile("^(\\[+[\\u4E00-\\u9FA5A-Za-z0-9]+\\]+){1,3}")

    /**
     * 匹配3个以上 Emoji 的正则解析
     */
    private val EMOJI_3_PLUS: Pattern = Pattern.compile("^(\\[+[\\u4E00-\\u9FA5A-Za-z0-9]+\\]+){3,}")

    /**
     * 判断 Emoji 快捷回复表情的展示大小
     *
     * @param[text] Emoji 表情文字，例如 `[开心]`、`[哭笑不得]`、`[奋斗]`
     * @return 返回表情大小类型，取值于[com.eldero.android.app.jim.base.data.model.im.msg.EmojiModel]
     *  - [EmojiModel.BIG]
     *  - [EmojiModel.MIDDLE]
     *  - [EmojiModel.SMALL]
     */
    fun emojiModel(text: CharSequence): EmojiModel {
        // matches() must cover the entire text. Text made only of 1 to 3 tokens, such as
        // "[开心][奋斗]", gives BIG. Exactly three tokens also fit EMOJI_3_PLUS, but this branch is
        // checked first, so three still gives BIG.
        return when {
            EMOJI_1_to_3.matcher(text).matches() -> EmojiModel.BIG
            // Four or more tokens with nothing else give MIDDLE. Any other character, as in
            // "[开心]好", makes both fail and gives SMALL.
            EMOJI_3_PLUS.matcher(text).matches() -> EmojiModel.MIDDLE
            else -> EmojiModel.SMALL
        }
    }

    /**
     * 匹配 @ 用户的消息，格式为 `@_{...}_@`
     */
    @JvmField
    val AT_MSG: Pattern = Pattern.compile("@_\\{([\\w\\W^_@]+?)_@")

    /**
     * 检查是否 at 所有人
     */
    const val AT_ALL_MSG_1 = "@_{\"all\":true}_@"

    /**
     * 检查是否 at 所有人
     */
    const val AT_ALL_MSG_2 = "@_{\"all\":\"true\"}_@"
    /**
     * Plain substring checks for two exact spellings, boolean true or string "true". Any other
     * spacing or key order is not detected.
     */
    fun hasAtAll(text: CharSequence): Boolean = text.contains(AT_ALL_MSG_1) || text.contains(AT_ALL_MSG_2)

    /**
     * 是否有 @ 某人的消息
     */
    fun hasAtMsg(text: CharSequence): Boolean = AT_MSG.matcher(text).find()

    /**
     * 是否 @ 了指定的人
     */
    fun hasAtSomeone(text: CharSequence, userId: String): Boolean = text.contains("\"userId\":\"$userId\"")

    /**
     * 匹配 DING 消息，格式为 `@_{...}_@`
     */
    @JvmField
    val DING_MSG: Pattern = Pattern.compile("@_\\{([\\w\\W^_@]+?)_@")

    /**
     * 是否包含 IM 内置表情
     */
    fun hasIMEmoji(text: CharSequence): Boolean = IM_EMOJI.matcher(text).find()

    /**
     * 匹配网络链接，例如 https://www.google.com
     */
    @JvmField
    val LINK_URL: Pattern =
        Pattern.compile("(https?:\\/\\/)(([0-9a-zA-Z.]+\\.[a-zA-Z]+)|(([0-9]{1,3}\\.){3}[0-9]{1,3}))(:[0-9]+)?(\\/[0-9a-zA-Z%/.\\-_]*)?(\\?[0-9a-zA-Z=&%_\\-\\u4e00-\\u9fa5a]*)?(\\#[0-9a-zA-Z=&%_\\-\\u4e00-\\u9fa5a]*)?")


    /**
     * 是否含有网络链接消息
     */
    fun hasLink(text: CharSequence): Boolean = LINK_URL.matcher(text).find()

    /**
     * 匹配 [图片]
     */
    @JvmField
    val IMAGE_TAG: Pattern = Pattern.compile("\\[图片]")
}
