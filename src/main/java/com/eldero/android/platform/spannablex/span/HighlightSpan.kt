/*
 * A ClickableSpan used as a styling span. updateDrawState applies the optional colour and typeface
 * and always turns off the underline that ClickableSpan draws by default. onClick forwards to the
 * optional click lambda and does nothing when none is given.
 */
package com.eldero.android.platform.spannablex.span

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * Colours text (no underline) and, with [click], makes it clickable; the TextView needs
 * ClickableMovementMethod for the click to fire.
 */
open class HighlightSpan @JvmOverloads constructor(
    @ColorInt val color: Int? = null,
    val typeface: Typeface? = null,
    val click: ((View) -> Unit)? = null
) : ClickableSpan() {

    /** [color] as a colour string such as "#0078EF"; an empty string keeps the text's own colour. */
    @JvmOverloads
    constructor(
        color: String,
        typeface: Typeface? = null,
        click: ((View) -> Unit)? = null
    ) : this(color.takeIf { it.isNotEmpty() }?.let { Color.parseColor(it) }, typeface, click)

    override fun updateDrawState(ds: TextPaint) {
        // A null colour or typeface leaves the paint's current value untouched.
        color?.let { ds.color = it }
        typeface?.let { ds.typeface = it }
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        click?.invoke(widget)
    }
}
