/*
 * Plain-function forms of this package's extension properties; each reads or writes the same-named
 * property at call time and keeps no state of its own.
 */
package com.eldero.android.jmeeting.utils

import android.app.Activity
import android.content.Context
import android.view.View

/**
 * Function forms of the screen, size and click-time helpers, as the meeting screens call them.
 */
fun getScreenWidth(): Int = FUtils.getApp().resources.displayMetrics.widthPixels

fun getScreenHeight(): Int = FUtils.getApp().resources.displayMetrics.heightPixels

fun getDp2px(dp: Int): Int = dp.dp2px

fun isLandscape(): Boolean = isLandscape

fun isPortrait(): Boolean = isPortrait

fun setFullScreen(activity: Activity) = activity.setFullScreen()

fun setNonFullScreen(activity: Activity) = activity.setNonFullScreen()

/**
 * Reads and writes the per-view value held by the lastClickTime extension property.
 */
fun View.getLastClickTime(): Long = lastClickTime

fun View.setLastClickTime(time: Long) {
    lastClickTime = time
}

fun getCameraIsGranted(context: Context): Boolean = context.cameraIsGranted

fun getRecordAudioIsGranted(context: Context): Boolean = context.recordAudioIsGranted
