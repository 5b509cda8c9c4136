/*
 * Converts between dp, sp and px using the system display metrics, so results follow the device
 * density.
 */
package com.eldero.android.jmeeting.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp,sp,px转换
 */
//dp2px
val Float.dp2px: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    ).toInt()

/**
 * dp2px truncates its result; for example, 10.3 at density 3.0 gives 30.9, which becomes 30.
 */
val Int.dp2px:Int get() = this.toFloat().dp2px

//px2dp
val Float.px2dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * px2dp rounds half up instead; for example, 15 px at density 2.0 gives 7.5 + 0.5, which becomes
 * 8.
 */
val Int.px2dp:Int get() = this.toFloat().px2dp


//sp2px
val Float.sp2px: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this,
        Resources.getSystem().displayMetrics
    ).toInt()

val Int.sp2px:Int get() = this.toFloat().sp2px

//px2sp
val Float.px2sp:Int get() = (this / Resources.getSystem().displayMetrics.scaledDensity + 0.5f).toInt()

/**
 * px2sp uses scaledDensity, so it follows the user's font scale.
 */
val Int.px2sp:Int get() = this.toFloat().px2sp
