/*
 * A Drawable that draws one line of text centred in its bounds; changing the text, alpha or colour
 * filter updates the single shared Paint and asks for a redraw.
 */
package app.calendar.render

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Draws [text] centred in its bounds, [size] pixels high.
 */
class TextDrawable(val size: Float) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = size
    }

    var text: String = ""
        set(value) {
            field = value
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // Centres the glyphs vertically: ascent is negative, so subtracting half of ascent plus
        // descent moves the baseline below centre; with ascent −30 and descent 8 the baseline sits
        // 11 px below centre.
        val y = bounds.exactCenterY() - (paint.ascent() + paint.descent()) / 2
        canvas.drawText(text, bounds.exactCenterX(), y, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicHeight(): Int = size.toInt()
}
