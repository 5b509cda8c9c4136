/*
 * Builds styled text from spans. setSpan applies spans to a range, addSpan appends or inserts text
 * that carries spans, and replaceSpan finds matches and either spans or replaces them. Every path
 * sends spans through applySpans, which accepts one span, nested arrays or lists, or null.
 */
package com.eldero.android.platform.spannablex

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannableString

// Span builders. A span argument ("what") may be one span, an Array or a List of spans, or null.
// A Spannable receiver is changed in place (and returned); other texts are copied.

/** Applies [what] to the whole text. */
fun CharSequence.setSpan(what: Any?, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    return setSpan(what, 0, length, flags)
}

/** Applies [what] to the range [start, end) of the text. */
fun CharSequence.setSpan(what: Any?, start: Int, end: Int, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val spannable = toSpannable()
    spannable.applySpans(what, start, end, flags)
    return spannable
}

/** Appends [text] with [what] applied to it. */
fun CharSequence.addSpan(text: CharSequence, what: Any? = null, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    // A SpannableStringBuilder receiver is edited and returned; any other text is copied together
    // with the spans it carries.
    val builder = this as? SpannableStringBuilder ?: SpannableStringBuilder(this)
    // Captured before appending, so "ab".addSpan("cd", span) puts the span on [2, 4).
    val start = builder.length
    builder.append(text)
    builder.applySpans(what, start, builder.length, flags)
    return builder
}

/** Inserts [text] at [where] with [what] applied to it. */
fun CharSequence.addSpan(where: Int, text: CharSequence, what: Any? = null, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): CharSequence {
    val builder = this as? SpannableStringBuilder ?: SpannableStringBuilder(this)
    builder.insert(where, text)
    // Inserting "xy" at 1 in "abc" gives "axybc", with the span on [1, 3).
    builder.applySpans(what, where, where + text.length, flags)
    return builder
}

/**
 * For each match of [regex] from [startIndex], [highlight] gives what to do: a span (or
 * Array/List of spans) is applied to the match, a plain CharSequence replaces the match (keeping
 * its own spans), null leaves it.
 */
fun CharSequence.replaceSpan(
    regex: Regex,
    startIndex: Int = 0,
    highlight: (MatchResult) -> Any?
): CharSequence {
    val builder = this as? SpannableStringBuilder ?: SpannableStringBuilder(this)
    var offset = 0
    // Matches come from a snapshot of the string taken before any edit, so their positions are
    // shifted by offset.
    for (match in regex.findAll(this.toString(), startIndex)) {
        val result = highlight(match) ?: continue
        val start = match.range.first + offset
        val end = match.range.last + 1 + offset
        if (result is CharSequence) {
            builder.replace(start, end, result)
            // For "a-b-c" with "-" replaced by "--": the first match is [1, 2) and offset becomes
            // 1, so the second match, found at [3, 4), is edited at [4, 5).
            offset += result.length - (end - start)
        } else {
            // Android moves a span object that is already attached, so returning one shared
            // instance for every match leaves it only on the last match.
            builder.applySpans(result, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return builder
}

/** [replaceSpan] for each occurrence of [oldValue]; an empty [oldValue] matches nothing. */
fun CharSequence.replaceSpan(
    oldValue: String,
    ignoreCase: Boolean = false,
    startIndex: Int = 0,
    highlight: (MatchResult) -> Any?
): CharSequence {
    if (oldValue.isEmpty()) return this
    // LITERAL makes characters such as . or * in oldValue match themselves.
    val options = if (ignoreCase) setOf(RegexOption.IGNORE_CASE, RegexOption.LITERAL) else setOf(RegexOption.LITERAL)
    return replaceSpan(Regex(oldValue, options), startIndex, highlight)
}

/**
 * A Spannable is returned itself, so callers change it in place.
 */
internal fun CharSequence.toSpannable(): Spannable = when (this) {
    is Spannable -> this
    else -> SpannableString(this)
}

internal fun Spannable.applySpans(what: Any?, start: Int, end: Int, flags: Int) {
    when (what) {
        null -> Unit
        is Array<*> -> what.forEach { applySpans(it, start, end, flags) }
        is List<*> -> what.forEach { applySpans(it, start, end, flags) }
        else -> setSpan(what, start, end, flags)
    }
}
