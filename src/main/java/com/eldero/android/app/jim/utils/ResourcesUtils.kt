/*
 * Converts between px and dp, sp or a 750-unit design width, and reads bar heights, screen size
 * and typed resources. dp and sp to px use the given Context's metrics or fall back to
 * Resources.getSystem(); the pxTo functions, bar heights, screen size and resource getters read
 * UtilsConfig.app, so app must be set first, while Float.dp and Float.sp divide by system metrics.
 */
package com.eldero.android.app.jim.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.eldero.android.app.jim.utils.UtilsConfig.app
import com.eldero.android.app.jim.utils.UtilsConfig.debug

import kotlin.math.roundToInt


fun Float.dpToPx(context: Context? = null): Float{
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this,
        context?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics
    )
}

/**
 * Passes no Context, so system metrics are used; at density 2.0, 8 becomes 16.
 */
fun Int.dpToPx(): Int = toFloat().dpToPxInt()


fun Float.dpToPxInt(context: Context? = null): Int = this.dpToPx(context).roundToInt()


/*------sp=====px互转===================================================================================================*/

fun Float.spToPx(context: Context? = null): Float{
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,this,
        context?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics
    )
}

fun Float.spToPxInt(context: Context? = null): Int = this.spToPx(context).roundToInt()



/**
 * Returns the exact dp value as a Float; Int.pxToDp rounds it once, so 3.0 dp comes back as 3.
 */
fun Float.pxToDp(): Float = (this / app.resources.displayMetrics.density)

fun Int.pxToDpFloat(): Float = toFloat().pxToDp()

fun Int.pxToDp(): Int = (pxToDpFloat()).roundToInt()


/**
 * Same conversion as pxToDp using scaledDensity; pxToSp rounds it once with roundToInt.
 */
fun Float.pxToSp(): Float = (this / app.resources.displayMetrics.scaledDensity)

fun Int.pxToSpFloat(): Float = toFloat().pxToSp()

fun Int.pxToSp(): Int = (pxToSpFloat()).roundToInt()


/**
 * Scales against a 750-unit design width; with a 1500 px screen df is 2.0, so 100
 * becomes 50.
 */
fun Float.pxToVpInt():Int {
    val df = getScreenWidth() / 750.0
    // Adding 0.5 before toInt rounds half up for positive values.
    return (this / df + 0.5f).toInt()
}

/**
 * 返回 状态栏 高度(px)
 */
 fun getStatusHeight(): Int {
    // A missing dimen makes getIdentifier return 0 and getDimensionPixelSize throw
    // Resources.NotFoundException, which is caught, leaving 0.
    var statusHeight = 0
    try {
         app.run {
            val resourceId: Int = app.resources
                .getIdentifier("status_bar_height", "dimen", "android")
            statusHeight =
                app.getResources().getDimensionPixelSize(resourceId)
        }
    } catch (e: Exception) {
        e.debug()
    }
    return statusHeight
}

/**
 * 返回 虚拟导航栏 高度(px)
 */
fun getNavigationHeight(): Int {
    // Same lookup and 0 fallback as getStatusHeight, using the navigation_bar_height dimen.
    var statusHeight = 0
    try {
         app.run {
            val resourceId: Int = app.resources
                .getIdentifier("navigation_bar_height", "dimen", "android")
            statusHeight =
                app.getResources().getDimensionPixelSize(resourceId)
        }
    } catch (e: Exception) {
        e.debug()
    }
    return statusHeight
}


/**
 * Raw pixel size from the app's current display metrics, which follow the current orientation.
 */
fun getScreenHeight() = app.resources.displayMetrics.heightPixels

fun getScreenWidth() = app.resources.displayMetrics.widthPixels

fun Int.toResString() = app.resources.getString(this)

fun Int.toResInt() = app.resources.getInteger(this)

fun Int.toResBool() = app.resources.getBoolean(this)

/**
 * ContextCompat.getDrawable can return null, so callers get a nullable Drawable.
 */
fun Int.toResDrawable() = ContextCompat.getDrawable(app,this)

fun Int.toResColor() = ContextCompat.getColor(app,this)

/**
 * Int.dp converts dp to px, while Float.dp and Float.sp go the other way, dividing px by density;
 * at density 3.0, 30f.dp is 10f.
 */
val Int.dp               get() = this.dpToPx()
val Float.dp             get() = this / Resources.getSystem().displayMetrics.density
val Float.sp             get() = this / Resources.getSystem().displayMetrics.scaledDensity
