/*
 * Converts between dp, sp and pixels using the system display metrics. The px-to-dp and px-to-sp
 * conversions divide by the density and round to nearest, while the dp-to-px and sp-to-px
 * conversions truncate the applyDimension result. The Int versions delegate to the Float ones.
 */
package com.eldero.android.jms.push.util

import android.content.res.Resources
import android.util.TypedValue

/**
 * 根据手机屏幕dp 转px
 */
val Float.dp2px: Int
    get() {
        val scale = Resources.getSystem().displayMetrics
        // toInt truncates, so 10 dp at density 2.625 is 26.25 px and comes back as 26.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this, scale
        ).toInt()
    }

/**
 * 根据手机屏幕px 转dp
 */
val Float.px2dp: Int
    get() {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds positive values: 100 px at density 2.625 is 38.1,
        // plus 0.5 gives 38.6, which returns 38.
        return (this / scale + 0.5f).toInt()
    }

/**
 * 根据手机屏幕px 转sp
 */
val Float.px2sp: Int
    get() {
        val scale = Resources.getSystem().displayMetrics.scaledDensity
        return (this / scale + 0.5f).toInt()

    }

/**
 * 根据手机屏幕sp 转px
 */
val Float.sp2px: Int
    get() {
        val scale = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, this, scale
        ).toInt()

    }

/**
 * 根据手机屏幕dp 转px
 */
val Int.dp2px: Int
    get() {
        return this.toFloat().dp2px
    }

/**
 * 根据手机屏幕px 转dp
 */
val Int.px2dp: Int
    get() {
        return this.toFloat().px2dp
    }

/**
 * 根据手机屏幕px 转sp
 */
val Int.px2sp: Int
    get() {
        return this.toFloat().px2sp
    }

/**
 * 根据手机屏幕sp 转px
 */
val Int.sp2px: Int
    get() {
        return this.toFloat().sp2px
    }
