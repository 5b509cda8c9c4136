/*
 * A custom View that draws 27 labels, A to Z then #, in equal rows inside its padding and
 * highlights the row being touched. onTouchEvent maps the touch y to a row index and stores it in
 * choose. It calls the listener only when the row changes, and invalidates so onDraw repaints the
 * highlight. Lifting the finger or a cancel clears choose.
 */
package com.eldero.android.app.jim.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * 字母索引条：竖排 A-Z 与 #，按住或滑动时回调所在字母
 */
class IndexSideBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    /**
     * -1 means no row is highlighted.
     */
    private var choose = -1
    private var listener: ((String) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
    }

    fun setOnTouchingLetterChangeListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentHeight = height - paddingTop - paddingBottom
        if (contentHeight <= 0) return
        // Rows share the content height evenly; 540 px of content gives 20 px per row.
        val itemHeight = contentHeight.toFloat() / letters.size
        val x = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val fm = paint.fontMetrics
        letters.forEachIndexed { i, letter ->
            paint.color = if (i == choose) SELECTED_COLOR else NORMAL_COLOR
            paint.isFakeBoldText = i == choose
            val centerY = paddingTop + itemHeight * i + itemHeight / 2
            // Moves the baseline by half of ascent plus descent, where ascent is negative, so each
            // glyph sits centered in its row.
            canvas.drawText(letter, x, centerY - (fm.ascent + fm.descent) / 2, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val contentHeight = height - paddingTop - paddingBottom
        if (contentHeight <= 0) return false
        // With 540 px of content, a touch 110 px below the top padding gives 110/540*27 = 5.5,
        // which truncates to 5, "F". A touch less than one row above the content also truncates to
        // 0 and picks "A".
        val index = ((event.y - paddingTop) / contentHeight * letters.size).toInt()
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Up and cancel clear the highlight without calling the listener.
                choose = -1
                invalidate()
            }
            else -> if (index != choose && index in letters.indices) {
                choose = index
                listener?.invoke(letters[index])
                invalidate()
            }
        }
        // Always consuming the event keeps the MOVE events coming after DOWN.
        return true
    }

    private companion object {
        /**
         * Unselected labels are grey; the selected label is blue and fake-bold.
         */
        val NORMAL_COLOR = Color.parseColor("#666666")
        val SELECTED_COLOR = Color.parseColor("#0078EF")
    }
}
