/*
 * Draws a spinner of twelve spokes whose alpha rises around the circle, and turns the whole
 * pattern by one spoke per step. A ValueAnimator feeds steps 0 to 11 into animateValue through
 * onAnimatorUpdate, and each update redraws. Attaching, detaching and visibility changes start or
 * stop that animator.
 */
package com.eldero.android.jmeeting.widget.loading

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * A spinning loading indicator: twelve spokes fading round the centre, one step per frame of its
 * animator.
 */
class FLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val LINE_COUNT = 12
        private const val DEGREE_PER_LINE = 360 / LINE_COUNT

        /** Moves [view] to the animator's current step. */
        @JvmStatic
        fun onAnimatorUpdate(view: FLoadingView, animator: ValueAnimator) {
            view.animateValue = animator.animatedValue as Int
            view.invalidate()
        }
    }

    /**
     * The default is 32 dp converted to pixels and truncated: density 3 gives 96.
     */
    var size: Int = (32 * resources.displayMetrics.density).toInt()
    var color: Int = Color.WHITE
    private var animateValue = 0
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeCap = Paint.Cap.ROUND }

    fun setColor(color: Int): FLoadingView {
        this.color = color
        invalidate()
        return this
    }

    fun setSize(size: Int): FLoadingView {
        this.size = size
        // requestLayout is needed because onMeasure reports size as both dimensions.
        requestLayout()
        return this
    }

    fun start() {
        // An existing animator is reused and restarted only if it is not already started, so
        // repeated start calls keep a single animator.
        val running = animator
        if (running != null) {
            if (!running.isStarted) running.start()
            return
        }
        // IntEvaluator truncates, so halfway through the 600 ms cycle the step is 5.
        animator = ValueAnimator.ofInt(0, LINE_COUNT - 1).apply {
            addUpdateListener { onAnimatorUpdate(this@FLoadingView, it) }
            duration = 600L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    fun stop() {
        animator?.let {
            it.removeAllUpdateListeners()
            it.removeAllListeners()
            it.cancel()
        }
        // Dropping the reference makes the next start build a fresh animator.
        animator = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the measure specs, so the view is always size by size pixels.
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This line uses the view's own width and height; the locals declared below shadow those
        // names.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        val width = size / 12f
        val height = size / 6f
        paint.strokeWidth = width
        // Rotations accumulate: spoke i ends at (i + 1 + step) × 30 degrees, so the brightest
        // spoke moves 30° clockwise each step.
        canvas.rotate((animateValue * DEGREE_PER_LINE).toFloat(), size / 2f, size / 2f)
        canvas.translate(size / 2f, size / 2f)
        for (i in 0 until LINE_COUNT) {
            canvas.rotate(DEGREE_PER_LINE.toFloat())
            paint.color = color
            // Alpha climbs from 21 for i = 0 to 255 for i = 11.
            paint.alpha = (255 * (i + 1) / LINE_COUNT)
            // With size 96, the stroke is 8 and the spoke is 16 long. It starts 44 px above the
            // centre, so its round cap of radius 4 stays inside the view.
            canvas.translate(0f, -size / 2f + width / 2)
            canvas.drawLine(0f, 0f, 0f, height, paint)
            canvas.translate(0f, size / 2f - width / 2)
        }
        canvas.restoreToCount(saveCount)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) start() else stop()
    }
}
