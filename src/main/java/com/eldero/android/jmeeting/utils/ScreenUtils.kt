/*
 * Reads the display size, status bar height and orientation, and switches an Activity's fullscreen
 * flag and orientation. screenWidth, screenHeight and isTablet are computed once, when the
 * top-level properties are initialised. statusBarHeight, isLandscape and isPortrait re-read the
 * resources of FUtils.getApp() on every access.
 */
package com.eldero.android.jmeeting.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.WindowManager

/**
 * 获取屏幕相关参数
 */
//获取屏幕宽度
val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels

//获取屏幕高度
val screenHeight: Int = Resources.getSystem().displayMetrics.heightPixels

//flags: FLAG_FULLSCREEN  目前的应用是否全屏
fun Activity.isFullScreen() =
    window.attributes.flags.and(WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN


//获取状态栏高度
val statusBarHeight: Int
    get() {
        val resources = FUtils.getApp().resources
        // getIdentifier returns 0 when the platform has no such dimen, and the next call then
        // throws Resources.NotFoundException.
        val resourceId: Int =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

/**
 * 是否横屏
 */
val isLandscape get() = FUtils.getApp().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * 是否竖屏
 */
val isPortrait get() = FUtils.getApp().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * 是否是平板
 */
val isTablet = (FUtils.getApp().resources.configuration.screenLayout and 0xf) >= 3

/**
 * 设置为全屏
 */
fun Activity.setFullScreen() {
    // Passing the same value as both flag and mask sets only the FLAG_FULLSCREEN bit and leaves
    // other window flags alone; isFullScreen tests that same bit.
    window.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    )
}

/**
 * 设置为横屏
 */
fun Activity.setLandscape() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
}

/**
 * 设置为不全屏
 */
fun Activity.setNonFullScreen() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

/**
 * 设置为竖屏
 */
fun Activity.setPortrait() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

/**
 * 判断view是否在屏幕可见区
 */

fun checkIsVisible(view: View): Boolean {
    val rect = Rect(0, 0, screenWidth, screenHeight)
    val location = IntArray(2)
    view.getLocationInWindow(location)
    // True when any part of the view is visible; the call overwrites rect with that visible part
    // in the view's own coordinates.
    return view.getLocalVisibleRect(rect)
}
