/*
 * A single-line TextView that is measured and drawn against the tight glyph bounds of its text
 * rather than the font's line height. Empty text falls back to normal TextView measuring and draws
 * nothing.
 */
package com.eldero.android.app.jim.widgets.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 单行文字贴合字形上下边界、不留字体内边距的 TextView
 */
class NoPaddingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val textBounds = Rect()

    init {
        includeFontPadding = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val content = text?.toString().orEmpty()
        if (content.isEmpty()) return
        // The bounds cover the ink of these exact characters, so the height changes with the text;
        // for example, a string without ascenders or descenders is shorter than one with them.
        paint.getTextBounds(content, 0, content.length, textBounds)
        // Width never shrinks below what TextView measured.
        val width = maxOf(measuredWidth, textBounds.width() + paddingLeft + paddingRight)
        val height = textBounds.height() + paddingTop + paddingBottom
        // An exact height spec keeps the parent's value. Otherwise the height is the glyph height
        // plus the vertical padding.
        setMeasuredDimension(width, if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) measuredHeight else height)
    }

    override fun onDraw(canvas: Canvas) {
        val content = text?.toString().orEmpty()
        if (content.isEmpty()) return
        // super.onDraw is not called, so the paint's colour and state are set here from the view's
        // current text colour.
        paint.color = currentTextColor
        paint.drawableState = drawableState
        paint.getTextBounds(content, 0, content.length, textBounds)
        // the glyphs' own top edge sits on the top padding
        canvas.drawText(content, paddingLeft - textBounds.left.toFloat(), paddingTop - textBounds.top.toFloat(), paint)
    }
}
