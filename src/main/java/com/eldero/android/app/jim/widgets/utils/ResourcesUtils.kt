package com.eldero.android.app.jim.widgets.utils

import kotlin.math.roundToInt
import com.eldero.android.app.jim.widgets.WidgetsConfig

fun Int.dpToPx(): Int {
    return this.toFloat().dpToPxInt()
}

/**
 * Rounds after dpToPx has already added 0.5, so the half-pixel offset is applied before rounding.
 */
fun Float.dpToPxInt(): Int {
    return this.dpToPx().roundToInt()
}

fun Float.pxToDp(): Float {
    val scale = WidgetsConfig.app.resources.displayMetrics.density
    // The 0.5 is added in px before dividing, so 0 px gives 0.5 / density, not 0.
    return (this + 0.5f) / scale
}

fun Int.pxToDpFloat(): Float {
    return this.toFloat().pxToDp()
}

fun Float.dpToPx(): Float {
    val scale = WidgetsConfig.app.resources.displayMetrics.density
    return scale * this + 0.5f
}

fun Int.pxToDp(): Int {
    return this.pxToDpFloat().roundToInt()
}
