package com.eldero.android.platform.architecture.internal

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.eldero.android.platform.architecture.ArchitectureConfig

/**
 * 判断屏幕是否是竖屏<p>
 * @return 屏幕是否为竖屏：true，竖屏；false，横屏。
 */
fun isPortrait() =
    ArchitectureConfig.app.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * Return the screen width.
 * @return the screen width
 */
fun getScreenWidth() = ArchitectureConfig.app.screenWidth

/**
 * Return the screen height.
 * @return the screen height
 */
fun getScreenHeight() = ArchitectureConfig.app.screenHeight

/**
 * 获取屏幕density 用于转化px
 */
fun getScreenDensity() = Resources.getSystem().displayMetrics.density

/**
 * Adding 0.5 before truncating rounds to nearest for positive values; e.g. 10 dp at density 2.75
 * gives 27.5 + 0.5 = 28.
 */
fun Float.dp2PxInt(): Int = (this * getScreenDensity() + 0.5f).toInt()

val Context.screenWidth: Int
    get() = this.resources.displayMetrics.widthPixels

val Context.screenHeight: Int
    get() = this.resources.displayMetrics.heightPixels
