/*
 * Converts dp to pixels with TypedValue.applyDimension and the given resources' display metrics.
 * dipToPx and toPx call dpToPx, so all three always agree.
 */
package com.ixlevik.android.worklog.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp to pixels for the work log and schedule views.
 */
object DensityUtils {
    /**
     * The result is not rounded: 44dp at density 2.0 gives 88f.
     */
    @JvmStatic
    fun dpToPx(resources: Resources, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics)

    @JvmStatic
    fun dipToPx(resources: Resources, dp: Int): Float = dpToPx(resources, dp)

    @JvmStatic
    fun toPx(resources: Resources, dp: Int): Float = dpToPx(resources, dp)
}
