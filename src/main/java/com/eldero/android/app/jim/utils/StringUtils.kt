/*
 * Null, empty and blank tests plus pattern checks for emoji, SQL-like text and Chinese characters.
 * The pattern checks all return false for null or empty input, while isEmpty and isSpace return
 * true.
 */
package com.eldero.android.app.jim.utils

import java.util.Locale
import java.util.regex.Pattern

/**
 * 字符串判断工具
 */
object StringUtils {

    // Emoji code points: the supplementary pictographs plus the BMP symbol blocks keyboards insert.
    private val EMOJI = Pattern.compile(
        "[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{2B00}-\\x{2BFF}\\x{FE0F}\\x{200D}\\x{20E3}\\x{2190}-\\x{21FF}\\x{2300}-\\x{23FF}\\x{3030}\\x{303D}\\x{3297}\\x{3299}]"
    )

    // Characters and keywords that could change the meaning of an SQL statement built from input.
    private val SQL_CHARS = charArrayOf('\'', '"', ';', '=', '*', '%', '\\', '<', '>', '(', ')', '#')
    private val SQL_WORDS = Pattern.compile(
        "(--|/\\*|\\b(select|insert|update|delete|drop|truncate|alter|create|exec|execute|union|and|or)\\b)"
    )

    /**
     * The ranges also cover CJK punctuation and fullwidth forms, so fullwidth Latin such as "ＡＢ"
     * counts too.
     */
    private val CHINESE = Pattern.compile("[\\u4E00-\\u9FA5\\u3400-\\u4DBF\\uF900-\\uFAFF\\u3000-\\u303F\\uFF00-\\uFFEF]")

    /**
     * null 或长度为 0
     */
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()

    /**
     * null 或仅由空白字符组成
     */
    @JvmStatic
    fun isSpace(s: String?): Boolean = s == null || s.all { Character.isWhitespace(it) }

    /**
     * 是否含有表情符号
     */
    @JvmStatic
    fun containsEmoji(s: String?): Boolean = !s.isNullOrEmpty() && EMOJI.matcher(s).find()

    /**
     * 是否含有可拼出 SQL 语句的字符或关键字
     */
    @JvmStatic
    fun containsSQL(s: String?): Boolean {
        if (s.isNullOrEmpty()) return false
        // One character from the set is enough; "O'Brien" returns true because of the apostrophe.
        if (s.any { it in SQL_CHARS }) return true
        // Lowercasing makes the keywords match in any case. \b requires whole words, so "order"
        // does not match "or", but "rock and roll" matches "and".
        return SQL_WORDS.matcher(s.lowercase(Locale.ROOT)).find()
    }

    /**
     * 是否含有中文字符（含全角标点）
     */
    @JvmStatic
    fun isChinese(s: String?): Boolean = !s.isNullOrEmpty() && CHINESE.matcher(s).find()
}
