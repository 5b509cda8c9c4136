/*
 * Draws a circular progress pie: a disc filled with pieColor, with a white wedge laid over the
 * unfinished share. The coloured slice therefore grows clockwise from twelve o'clock as progress
 * rises. Radius and colour come from the ProgressPieView styleable attributes at construction and
 * can be changed later through setters, each of which calls invalidate to redraw.
 */
package com.eldero.android.app.jim.group.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.eldero.android.app.jim.group.R

class ProgressPieView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val pieContext: Context
    private var currentProgress = 0
    private var totalProgress = 100
    private var pieRadius: Float
    private var pieColor: Int
    private val paint: Paint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Defaults are radius 0, which draws nothing visible, and blue; XML attributes override them
     * when present, and the TypedArray is recycled right after reading.
     */
    init {
        pieContext = context
        pieRadius = 0f
        pieColor = Color.BLUE
        if (attrs != null) {
            val typedArray: TypedArray = pieContext.obtainStyledAttributes(
                attrs,
                R.styleable.ProgressPieView
            )
            pieRadius = typedArray.getDimension(R.styleable.ProgressPieView_radius, 0f)
            pieColor = typedArray.getColor(R.styleable.ProgressPieView_color, Color.BLUE)
            typedArray.recycle()
        }
    }
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX: Int = width / 2
        val centerY: Int = height / 2

        paint.color = pieColor
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), pieRadius, paint)

        // The white wedge covers the remaining part: with current 25 and total 100 the sweep is
        // 270°, starting at 0° (three o'clock) and ending at 270° (twelve o'clock), which leaves a
        // 90° coloured quarter just right of the top.
        paint.color = Color.WHITE
        // 计算扇形角度
        val sweepAngle: Float = (totalProgress - currentProgress) * 360f / totalProgress
        // The arc bounds sit 2px inside the disc on every side, leaving a thin coloured ring
        // around the white wedge.
        canvas.drawArc(
            centerX - pieRadius + 2 * 1f,
            centerY - pieRadius + 2 * 1f,
            centerX + pieRadius - 2 * 1f,
            centerY + pieRadius - 2 * 1f,
            270f - sweepAngle, sweepAngle, true,
            paint
        )
    }

    /**
     * Both values are stored as given; totalProgress is the divisor of the sweep computation in
     * onDraw.
     */
    fun setProgress(currentProgress: Int, totalProgress: Int) {
        this.currentProgress = currentProgress
        this.totalProgress = totalProgress
        invalidate()
    }

    fun setColor(pieColor: Int) {
        this.pieColor = pieColor
        invalidate()
    }

    fun setRadius(pieRadius: Float) {
        this.pieRadius = pieRadius
        invalidate()
    }
}
