/*
 * Offers setSpan as a plain function over any text, with the same copy-or-mutate rule as the
 * extension functions.
 */
package com.eldero.android.platform.spannablex

/**
 * Applies [what] to the range [start, end) of [text]: in place when [text] is Spannable (and
 * returned), else on a spannable copy, which is returned.
 */
fun setSpan(text: CharSequence, what: Any?, start: Int, end: Int, flags: Int): CharSequence {
    val spannable = text.toSpannable()
    spannable.applySpans(what, start, end, flags)
    return spannable
}
