/*
 * Draws an ImageView's content clipped to a rounded rectangle, then an optional stroke border
 * along the same shape. In init the radii are resolved once into the eight-value array that
 * Path.addRoundRect takes. onDraw rebuilds the path each time from the view's current size, so the
 * shape follows resizes.
 */
package com.eldero.android.app.jim.widgets.imageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.eldero.android.app.jim.widgets.R

/**
 * 圆角（可分角设置）并可描边的 ImageView，属性见 JmRoundView
 */
class JmRoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val radii = FloatArray(8)
    private val borderWidth: Float
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val clipPath = Path()
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.JmRoundView)
        val radius = a.getDimension(R.styleable.JmRoundView_jm_radius, 0f)
        val topLeft = a.getDimension(R.styleable.JmRoundView_jm_radiusTopLeft, 0f)
        val topRight = a.getDimension(R.styleable.JmRoundView_jm_radiusTopRight, 0f)
        val bottomRight = a.getDimension(R.styleable.JmRoundView_jm_radiusBottomRight, 0f)
        val bottomLeft = a.getDimension(R.styleable.JmRoundView_jm_radiusBottomLeft, 0f)
        borderWidth = a.getDimension(R.styleable.JmRoundView_jm_borderWidth, 0f)
        borderPaint.color = a.getColor(R.styleable.JmRoundView_jm_borderColor, 0)
        borderPaint.strokeWidth = borderWidth
        a.recycle()
        // any per-corner radius switches to per-corner mode, as JmRoundDrawable does
        val corners = if (topLeft > 0 || topRight > 0 || bottomRight > 0 || bottomLeft > 0) {
            floatArrayOf(topLeft, topRight, bottomRight, bottomLeft)
        } else {
            floatArrayOf(radius, radius, radius, radius)
        }
        // Each corner fills both its x and y entries, in the order top-left, top-right,
        // bottom-right, bottom-left.
        corners.forEachIndexed { i, r -> radii[2 * i] = r; radii[2 * i + 1] = r }
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, radii, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        // The clip is restored before the border is drawn, so the border and any later drawing on
        // this canvas are not clipped.
        canvas.restoreToCount(save)
        if (borderWidth > 0) {
            val half = borderWidth / 2
            // A stroke is centred on its path, so insetting by half the width keeps the whole
            // border inside the view; for example, a 4px border insets 2px. The radii stay as they
            // are.
            rect.inset(half, half)
            clipPath.reset()
            clipPath.addRoundRect(rect, radii, Path.Direction.CW)
            canvas.drawPath(clipPath, borderPaint)
        }
    }
}
