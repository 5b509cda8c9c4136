/*
 * Kotlin shortcuts for reading Context colors and drawables through ContextCompat, Boolean
 * branching, and receiver forms of the top-level screen, clipboard and exit helpers.
 */
package com.eldero.android.app.jim.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

/** 屏幕宽度（px） */
val screenWidth: Int get() = getScreenWidth()

/**
 * 为真时执行 [block]，返回自身以便接 [ifFalse]
 */
inline fun Boolean.ifTrue(block: () -> Unit): Boolean {
    // Returning the receiver lets cond.ifTrue { a }.ifFalse { b } run exactly one of the two
    // blocks.
    if (this) block()
    return this
}

/**
 * 为假时执行 [block]，返回自身
 */
inline fun Boolean.ifFalse(block: () -> Unit): Boolean {
    if (!this) block()
    return this
}

/**
 * 复制到剪贴板
 */
fun CharSequence.copyToClipboard() = copyToClipboard(this)

/**
 * 结束当前页面所在任务的全部页面并结束进程
 */
fun Activity.exitApp() = exitApp(this)
