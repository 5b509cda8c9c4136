/*
 * Routes touches on a TextView to the ClickableSpan under the finger. ACTION_DOWN on a span
 * selects the span's text range as a pressed highlight, and ACTION_UP on it clears that selection
 * and calls the span's onClick. In every other case the selection is cleared and false is
 * returned, so the TextView handles the event itself. getInstance hands out one shared, lazily
 * built instance.
 */
package com.eldero.android.platform.spannablex.movement

import android.text.Selection
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Lets the ClickableSpans of a TextView receive taps while other touches (long presses, clicks on
 * plain text) still reach the TextView, and without making the text selectable or scrollable.
 */
class ClickableMovementMethod : BaseMovementMethod() {

    override fun canSelectArbitrarily(): Boolean = false

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.actionMasked
        // Moves and all other actions are never consumed; a cancel also drops the pressed
        // highlight set on ACTION_DOWN.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_CANCEL) Selection.removeSelection(buffer)
            return false
        }
        val layout = widget.layout ?: return false
        // Touch coordinates become layout coordinates by removing padding and adding scroll, e.g.
        // a tap at x=50 with 10 px left padding and no scroll reads as x=40.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val line = layout.getLineForVertical(y)
        // A tap past the end of a short line lies beyond getLineRight, so empty space right of the
        // text never fires the span on the line's last character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            Selection.removeSelection(buffer)
            return false
        }
        val offset = layout.getOffsetForHorizontal(line, x.toFloat())
        // With overlapping spans at the offset, only the first one returned is used.
        val span = buffer.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
        if (span == null) {
            Selection.removeSelection(buffer)
            return false
        }
        if (action == MotionEvent.ACTION_UP) {
            Selection.removeSelection(buffer)
            span.onClick(widget)
        } else {
            Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span))
        }
        return true
    }

    override fun initialize(widget: TextView, text: Spannable) {
        Selection.removeSelection(text)
    }

    companion object {
        private val shared by lazy { ClickableMovementMethod() }

        @JvmStatic
        fun getInstance(): ClickableMovementMethod = shared
    }
}
