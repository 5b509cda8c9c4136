/*
 * Adjusts the window's status bar through window flags and the AndroidX insets controller: it
 * colours the bar, hides it, and reports its height and visibility.
 */
package com.eldero.android.jmeeting.utils

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Status bar helpers of the meeting screens.
 */
object BarUtils {

    /** Paints the status bar [color]; [isLightMode] gives it dark icons. */
    fun setStatusBarColor(activity: Activity, color: Int, isLightMode: Boolean) {
        val window = activity.window
        // Translucent status must be cleared and bar-background drawing enabled, or the window
        // ignores statusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLightMode
    }

    /** Hides the status bar; [isLightMode] gives its icons dark when it shows again. */
    fun hideStatusBar(activity: Activity, isLightMode: Boolean) {
        val window = activity.window
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = isLightMode
        // A hidden bar comes back for a moment after a swipe from the screen edge, then hides
        // again by itself.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.statusBars())
    }

    /** The status bar's height in pixels. */
    fun getStatusBarHeight(): Int = statusBarHeight

    /**
     * Root insets decide when the decor view has them; before it is attached they are null, so the
     * legacy fullscreen flag decides instead, and the bar counts as visible when that flag is
     * clear.
     */
    fun isStatusBarVisible(activity: Activity): Boolean =
        ViewCompat.getRootWindowInsets(activity.window.decorView)?.isVisible(WindowInsetsCompat.Type.statusBars())
            ?: (activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0)
}
