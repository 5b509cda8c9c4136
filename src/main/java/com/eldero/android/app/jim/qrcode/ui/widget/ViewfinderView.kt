/*
 * Draws the scan viewfinder. Each size change places a centred square frame. Each onDraw paints
 * the dimmed surround, the border, the corner marks, one step of the moving scanner line and the
 * optional label, then schedules the next draw of the frame area. scannerStart holds the line
 * position: onSizeChanged resets it and onDraw advances it, so the animation keeps going for as
 * long as the view is drawn.
 */
package com.eldero.android.app.jim.qrcode.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.eldero.android.app.jim.qrcode.R

/**
 * 扫码取景框：框外遮罩、边框与四角，框内上下移动的扫描线，框下方的提示文字。
 * 颜色、尺寸与文字取自布局属性（ViewfinderView 样式属性），未给出时用默认值
 */
class ViewfinderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * One paint is shared by all shapes. onDraw sets style, colour and stroke before each group of
     * shapes, so each group depends on the settings made just before its drawRect calls.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    private var maskColor = Color.parseColor("#60000000")
    private var frameColor = Color.parseColor("#7F1FB3E2")
    private var cornerColor = Color.parseColor("#1FB3E2")
    private var laserColor = Color.parseColor("#1FB3E2")
    private var labelText: String? = null
    private var labelTextColor = Color.parseColor("#C0FFFFFF")
    private var labelTextSize = sp(14f)
    private var labelTextPadding = dp(24f)
    private var frameRatio = 0.625f
    private var frameLineWidth = dp(1f)
    private var cornerRectWidth = dp(4f)
    private var cornerRectHeight = dp(16f)
    private var scannerLineHeight = dp(5f)
    /**
     * Kept in whole pixels because scannerStart is an Int that advances by this step on every
     * frame.
     */
    private var scannerLineMoveDistance = dp(2f).toInt()
    private var scannerAnimationDelay = 20L

    /** 扫描框，按视图大小计算 */
    val frame = Rect()

    private var scannerStart = 0

    init {
        // Each value read here falls back to the default above, and the TypedArray is recycled
        // once all attributes are read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView)
        maskColor = a.getColor(R.styleable.ViewfinderView_maskColor, maskColor)
        frameColor = a.getColor(R.styleable.ViewfinderView_frameColor, frameColor)
        cornerColor = a.getColor(R.styleable.ViewfinderView_cornerColor, cornerColor)
        laserColor = a.getColor(R.styleable.ViewfinderView_laserColor, laserColor)
        labelText = a.getString(R.styleable.ViewfinderView_labelText)
        labelTextColor = a.getColor(R.styleable.ViewfinderView_labelTextColor, labelTextColor)
        labelTextSize = a.getDimension(R.styleable.ViewfinderView_labelTextSize, labelTextSize)
        labelTextPadding = a.getDimension(R.styleable.ViewfinderView_labelTextPadding, labelTextPadding)
        frameRatio = a.getFloat(R.styleable.ViewfinderView_frameRatio, frameRatio)
        frameLineWidth = a.getDimension(R.styleable.ViewfinderView_frameLineWidth, frameLineWidth)
        cornerRectWidth = a.getDimension(R.styleable.ViewfinderView_cornerRectWidth, cornerRectWidth)
        cornerRectHeight = a.getDimension(R.styleable.ViewfinderView_cornerRectHeight, cornerRectHeight)
        scannerLineHeight = a.getDimension(R.styleable.ViewfinderView_scannerLineHeight, scannerLineHeight)
        scannerLineMoveDistance = a.getDimensionPixelSize(R.styleable.ViewfinderView_scannerLineMoveDistance, scannerLineMoveDistance)
        scannerAnimationDelay = a.getInt(R.styleable.ViewfinderView_scannerAnimationDelay, scannerAnimationDelay.toInt()).toLong()
        a.recycle()
        // The text paint is configured after the attributes are read, so a text size or colour set
        // in XML takes effect.
        textPaint.color = labelTextColor
        textPaint.textSize = labelTextSize
    }

    /** 设置框下方的提示文字 */
    fun setLabelText(text: String?) {
        labelText = text
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The frame is a square sized from the shorter side and centred. For example, 1080x1920
        // with ratio 0.625 gives size 675, left 202 and top 622, so the frame is (202, 622, 877,
        // 1297).
        val size = (minOf(w, h) * frameRatio).toInt()
        val left = (w - size) / 2
        val top = (h - size) / 2
        frame.set(left, top, left + size, top + size)
        // The scanner line restarts at the frame's top edge whenever the size changes.
        scannerStart = frame.top
    }

    override fun onDraw(canvas: Canvas) {
        // Before the first size change the frame is empty, so nothing is drawn and no redraw is
        // scheduled.
        if (frame.isEmpty) return
        val width = width.toFloat()
        val height = height.toFloat()
        // 框外遮罩
        paint.style = Paint.Style.FILL
        paint.color = maskColor
        // Four rects cover everything outside the frame: full-width bands above and below, and
        // side pieces only as tall as the frame, so no area is painted twice.
        canvas.drawRect(0f, 0f, width, frame.top.toFloat(), paint)
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect(frame.right.toFloat(), frame.top.toFloat(), width, frame.bottom.toFloat(), paint)
        canvas.drawRect(0f, frame.bottom.toFloat(), width, height, paint)
        // 边框
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = frameLineWidth
        paint.color = frameColor
        canvas.drawRect(frame, paint)
        // 四角
        paint.style = Paint.Style.FILL
        paint.color = cornerColor
        val l = frame.left.toFloat()
        val t = frame.top.toFloat()
        val r = frame.right.toFloat()
        val b = frame.bottom.toFloat()
        // Each corner is an L made of two filled rects. One is cornerRectHeight long and
        // cornerRectWidth thick along the horizontal edge; the other is the same size turned along
        // the vertical edge. All of them sit inside the frame.
        canvas.drawRect(l, t, l + cornerRectHeight, t + cornerRectWidth, paint)
        canvas.drawRect(l, t, l + cornerRectWidth, t + cornerRectHeight, paint)
        canvas.drawRect(r - cornerRectHeight, t, r, t + cornerRectWidth, paint)
        canvas.drawRect(r - cornerRectWidth, t, r, t + cornerRectHeight, paint)
        canvas.drawRect(l, b - cornerRectWidth, l + cornerRectHeight, b, paint)
        canvas.drawRect(l, b - cornerRectHeight, l + cornerRectWidth, b, paint)
        canvas.drawRect(r - cornerRectHeight, b - cornerRectWidth, r, b, paint)
        canvas.drawRect(r - cornerRectWidth, b - cornerRectHeight, r, b, paint)
        // 扫描线
        paint.color = laserColor
        // Wraps the line back to the top once it would cross the bottom. For example, with a frame
        // from 622 to 1297 and a 10 px line at 1290, 1290 + 10 > 1297, so the line restarts at
        // 622.
        if (scannerStart < frame.top || scannerStart + scannerLineHeight > frame.bottom) scannerStart = frame.top
        // The line is inset by the corner thickness on both sides.
        canvas.drawRect(l + cornerRectWidth, scannerStart.toFloat(), r - cornerRectWidth, scannerStart + scannerLineHeight, paint)
        scannerStart += scannerLineMoveDistance
        // 提示文字
        labelText?.takeIf { it.isNotEmpty() }?.let { text ->
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, this.width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build()
            // Translating below the frame by labelTextPadding lets the view-wide, centred layout
            // draw at its own origin; save and restore undo the shift.
            canvas.save()
            canvas.translate(0f, b + labelTextPadding)
            layout.draw(canvas)
            canvas.restore()
        }
        // Only the frame area is invalidated, after scannerAnimationDelay ms, and that redraw
        // keeps the line moving.
        postInvalidateDelayed(scannerAnimationDelay, frame.left, frame.top, frame.right, frame.bottom)
    }

    /**
     * Also used in the field initialisers above; converts with the device's display metrics.
     */
    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
