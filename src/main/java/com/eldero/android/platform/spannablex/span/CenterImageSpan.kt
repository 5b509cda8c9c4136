/*
 * Draws a drawable in place of a span's text, centred vertically on the text's ascent-to-descent
 * band, and can paint the replaced text over it. getSize and draw both call sizedDrawable with the
 * same paint, so the measured and drawn sizes agree. textPaint supplies the paint, carrying the
 * override text size if one is set, used for centring, measuring and drawing the text. When the
 * image is taller than the text, getSize widens the line's font metrics so the line grows instead
 * of clipping the image.
 */
package com.eldero.android.platform.spannablex.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import kotlin.math.max

/**
 * An image drawn in place of its text, centred on the text line. Its size is the drawable's own,
 * or [setDrawableSize] (-1 meaning the height of the text); the replaced text can also be drawn
 * over the image ([setTextVisibility]).
 */
open class CenterImageSpan : ImageSpan {

    constructor(drawable: Drawable) : super(drawable)

    constructor(context: Context, @DrawableRes resourceId: Int) : super(context, resourceId)

    /**
     * A value above 0 is a px size, -1 means the text height (descent minus ascent), and 0 or any
     * other negative keeps the drawable's intrinsic size.
     */
    private var drawableWidth = 0
    private var drawableHeight = 0
    private var textSize = 0
    private var textVisibility = true
    private var marginLeft = 0
    private var marginRight = 0

    /** Size of the image in px; 0 keeps the drawable's own size, -1 takes the text height. */
    fun setDrawableSize(width: Int, height: Int = width): CenterImageSpan = apply {
        drawableWidth = width
        drawableHeight = height
    }

    /** Text size in px used to place the image and draw the text; 0 keeps the TextView's. */
    fun setTextSize(size: Int): CenterImageSpan = apply { textSize = size }

    /** Whether the replaced text is drawn over the image. */
    fun setTextVisibility(visibility: Boolean = true): CenterImageSpan = apply { textVisibility = visibility }

    /** Space left and right of the image in px. */
    fun setMarginHorizontal(left: Int, right: Int = left): CenterImageSpan = apply {
        marginLeft = left
        marginRight = right
    }

    private fun textPaint(paint: Paint): Paint {
        if (textSize <= 0) return paint
        // The paint is copied so the override does not change the text size used for the rest of
        // the line.
        return Paint(paint).also { it.textSize = textSize.toFloat() }
    }

    private fun sizedDrawable(paint: Paint): Drawable {
        val d = drawable
        val fm = textPaint(paint).fontMetricsInt
        val textHeight = fm.descent - fm.ascent
        val width = when {
            drawableWidth > 0 -> drawableWidth
            drawableWidth == -1 -> textHeight
            else -> d.intrinsicWidth
        }
        val height = when {
            drawableHeight > 0 -> drawableHeight
            drawableHeight == -1 -> textHeight
            else -> d.intrinsicHeight
        }
        // Negative sizes, such as the -1 intrinsic size of a drawable that has none, are clamped
        // to 0.
        d.setBounds(0, 0, max(width, 0), max(height, 0))
        return d
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = sizedDrawable(paint).bounds
        val p = textPaint(paint)
        if (fm != null) {
            val pfm = p.fontMetricsInt
            val fontHeight = pfm.descent - pfm.ascent
            // Example: text ascent -40 and descent 10 (height 50) with a 70 px image give center
            // -15, so ascent becomes -50 and descent 20, adding 10 px above and 10 px below the
            // text.
            if (bounds.height() > fontHeight) {
                val center = pfm.ascent + fontHeight / 2
                fm.ascent = center - bounds.height() / 2
                fm.descent = fm.ascent + bounds.height()
                fm.top = fm.ascent
                fm.bottom = fm.descent
            } else {
                fm.ascent = pfm.ascent
                fm.descent = pfm.descent
                fm.top = pfm.top
                fm.bottom = pfm.bottom
            }
        }
        var width = bounds.width()
        // When the text is drawn over the image, the span is as wide as the wider of the two, plus
        // both margins.
        if (textVisibility && text != null) width = max(width, p.measureText(text, start, end).toInt())
        return width + marginLeft + marginRight
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = sizedDrawable(paint)
        val p = textPaint(paint)
        val fm = p.fontMetricsInt
        // y is the baseline, and adding the mean of ascent and descent gives the text's vertical
        // middle, e.g. baseline 100 with ascent -40 and descent 10 gives 85.
        val lineCenter = y + (fm.ascent + fm.descent) / 2
        // save and restore keep the translation from shifting whatever is drawn after this span.
        canvas.save()
        canvas.translate(x + marginLeft, (lineCenter - d.bounds.height() / 2).toFloat())
        d.draw(canvas)
        canvas.restore()
        if (textVisibility && text != null) {
            val textWidth = p.measureText(text, start, end)
            // The text is centred on the image's width and sits on the same baseline as the
            // surrounding text.
            val textX = x + marginLeft + (d.bounds.width() - textWidth) / 2
            canvas.drawText(text, start, end, textX, y.toFloat(), p)
        }
    }
}
