/*
 * Window-level status bar helpers, written as Activity and Fragment extensions, each with a
 * statusBarColorOf, darkModeOf or statusMarginOf top-level form for Java callers. statusBarColor
 * and immersive both clear the translucent-status flag and turn on system-bar background drawing,
 * which window.statusBarColor needs to show. immersive also lets content draw behind the status
 * bar, and statusMargin then pushes a view down by the status bar height. The Fragment forms do
 * nothing while the fragment has no activity.
 */
@file:JvmName("StatusBarKt")

package com.eldero.android.platform.statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import java.util.WeakHashMap

// <editor-fold desc="状态栏颜色">

/**
 * 设置状态栏颜色（不透明时内容不会延伸到状态栏下）
 */
fun Activity.statusBarColor(@ColorInt color: Int) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
}

fun Fragment.statusBarColor(@ColorInt color: Int) {
    activity?.statusBarColor(color)
}

@JvmName("statusBarColorOf")
fun statusBarColor(activity: Activity, @ColorInt color: Int) = activity.statusBarColor(color)

@JvmName("statusBarColorOf")
fun statusBarColor(fragment: Fragment, @ColorInt color: Int) = fragment.statusBarColor(color)

// </editor-fold>

// <editor-fold desc="状态栏文字颜色">

/**
 * 状态栏图标和文字颜色
 * @param darkMode true 为深色（用于浅色状态栏），false 为浅色
 */
fun Activity.darkMode(darkMode: Boolean = true) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = darkMode
}

fun Fragment.darkMode(darkMode: Boolean = true) {
    activity?.darkMode(darkMode)
}

@JvmName("darkModeOf")
fun darkMode(activity: Activity, darkMode: Boolean = true) = activity.darkMode(darkMode)

@JvmName("darkModeOf")
fun darkMode(fragment: Fragment, darkMode: Boolean = true) = fragment.darkMode(darkMode)

// </editor-fold>

// <editor-fold desc="沉浸式">

/**
 * 沉浸式状态栏：内容延伸到状态栏下，状态栏为 [color]
 * @param darkMode 状态栏文字是否深色；null 时不改变
 */
fun Activity.immersive(@ColorInt color: Int = Color.TRANSPARENT, darkMode: Boolean? = null) {
    // false lets the window's content extend under the system bars, so views that must stay clear
    // of the status bar need statusMargin or their own inset handling.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
    if (darkMode != null) darkMode(darkMode)
}

fun Fragment.immersive(@ColorInt color: Int = Color.TRANSPARENT, darkMode: Boolean? = null) {
    activity?.immersive(color, darkMode)
}

// </editor-fold>

// <editor-fold desc="状态栏占位">

private val View.statusBarHeight: Int
    get() {
        // The height is the framework's status_bar_height dimen; if the resource is not found, 0
        // is returned and statusMargin then adds nothing.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

/** The top margin each view has been given so far, so a repeated call adds nothing. */
private val addedMargins = WeakHashMap<View, Int>()

/**
 * 视图上边距增加状态栏高度，用于沉浸式下避开状态栏；重复调用不会重复增加
 * @param remove true 时去掉已增加的边距
 */
fun View.statusMargin(remove: Boolean = false) {
    // Views whose layout params carry no margins are left alone.
    val lp = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val added = addedMargins[this] ?: 0
    val height = if (remove) 0 else statusBarHeight
    if (added == height) return
    // Only the difference is applied. For example, a 24 px bar added once records 24, a second
    // call sees 24 == 24 and returns, and remove=true subtracts 24 and records 0.
    lp.topMargin += height - added
    addedMargins[this] = height
    // Reassigning layoutParams makes the view request a new layout with the changed margin.
    layoutParams = lp
}

@JvmName("statusMarginOf")
fun statusMargin(view: View, remove: Boolean = false) = view.statusMargin(remove)

// </editor-fold>

