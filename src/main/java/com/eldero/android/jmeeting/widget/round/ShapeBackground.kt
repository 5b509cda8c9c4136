/*
 * Turns a CustomBuilder's values into a view's background and, for text views, a text colour list.
 * applyTo is the entry point. background() picks either a single drawable or a three-state
 * selector, and drawable() builds each GradientDrawable with its shape, fill, border and corners.
 */
package com.eldero.android.jmeeting.widget.round

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.TextView
import com.eldero.android.jmeeting.widget.round.builder.CustomBuilder

/**
 * The background a CustomBuilder describes: a rectangle (shape 0) or oval (shape 1) with its fill,
 * border and corners; with the selector on, pressed and selected states use the select colours and
 * a text view's text the select text colour.
 */
internal fun CustomBuilder.applyTo(view: View) {
    view.background = background()
    if (openSelector && view is TextView) {
        view.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(),
                ),
                intArrayOf(textSelectColor, textSelectColor, textNormalColor),
            )
        )
    }
}

private fun CustomBuilder.background(): Drawable {
    if (!openSelector) return drawable(solidColor, strokeColor)
    return StateListDrawable().apply {
        // States are matched first to last, so the empty default set must stay last or it would
        // match every state. A view that is both pressed and selected takes the pressed entry.
        addState(intArrayOf(android.R.attr.state_pressed), drawable(solidSelectColor, strokeSelectColor))
        addState(intArrayOf(android.R.attr.state_selected), drawable(solidSelectColor, strokeSelectColor))
        addState(intArrayOf(), drawable(solidColor, strokeColor))
    }
}

private fun CustomBuilder.drawable(solid: Int, stroke: Int): GradientDrawable = GradientDrawable().apply {
    // Inside apply, a plain shape refers to the drawable's; the builder's shape is reached through
    // this@drawable. Any value other than 1 gives a rectangle.
    shape = if (this@drawable.shape == 1) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
    setColor(solid)
    if (strokeWidth > 0) setStroke(strokeWidth, stroke)
    if (shape == GradientDrawable.RECTANGLE) {
        // A corner of zero or less falls back to radius. With radius 8 and only topRight set to
        // 12, the result is [8,8,12,12,8,8,8,8].
        fun corner(value: Float) = if (value > 0f) value else radius
        val tl = corner(topLeftRadius)
        val tr = corner(topRightRadius)
        val br = corner(bottomRightRadius)
        val bl = corner(bottomLeftRadius)
        cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
    }
}
