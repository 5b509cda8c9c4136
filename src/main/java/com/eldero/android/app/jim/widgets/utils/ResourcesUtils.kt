package com.eldero.android.app.jim.widgets.utils

import kotlin.math.roundToInt
import com.eldero.android.app.jim.widgets.WidgetsConfig

fun Int.dpToPx(): Int {
    return this.toFloat().dpToPxInt()
}

/**
 * Truncates after dpToPx has already added 0.5, so the result is rounded to the nearest pixel.
 */
fun Float.dpToPxInt(): Int {
    return this.dpToPx().toInt()
}

fun Float.pxToDp(): Float {
    val scale = WidgetsConfig.app.resources.displayMetrics.density
    // Plain division with no offset, so 0 px gives 0 dp.
    return this / scale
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
