/*
 * Draws the view's text on one baseline and, when it measures wider than the space between the
 * paddings, replaces it with an equal-length prefix and suffix joined by "...", found by binary
 * search. All the work happens in onDraw on every draw; the constructors only pass through to
 * MaterialTextView.
 */
package com.eldero.android.app.jim.widgets.textview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

class MiddleEllipsizeTextView : MaterialTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        val paint = getPaint()
        val fullText = text.toString()
        // Width excludes left and right padding, because drawing starts at paddingLeft.
        val availableWidth = width - paddingLeft - paddingRight

        var displayText = fullText

        // 如果文本宽度超出可用宽度，进行中间省略
        if (paint.measureText(fullText) > availableWidth) {
            val ellipsis = "..."
            val textLength = fullText.length

            // 二分查找找到合适的长度
            var left = 0
            var right = textLength

            while (left < right) {
                // Rounding up keeps mid above left, so left = mid always makes progress; for
                // example, left 4 and right 5 gives mid 5, not 4.
                val mid = (left + right + 1) / 2
                val startText = fullText.substring(0, mid)
                val endText = fullText.substring(textLength - mid)
                val testText = "$startText$ellipsis$endText"
                val testWidth = paint.measureText(testText)

                if (testWidth <= availableWidth) {
                    left = mid
                } else {
                    right = mid - 1
                }
            }

            // If even one character per side is too wide, left stays 0 and only "..." is drawn.
            val startText = fullText.substring(0, left)
            val endText = fullText.substring(textLength - left)
            displayText = "$startText$ellipsis$endText"
        }

        // 绘制文本
        val x = paddingLeft.toFloat()
        val y = baseline.toFloat()
        canvas.drawText(displayText, x, y, paint)
    }
}
