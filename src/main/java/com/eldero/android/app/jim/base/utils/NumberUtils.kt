package com.eldero.android.app.jim.base.utils

/**
 * 为 0 时返回空字符串，否则返回数字文本
 */
fun Int.ifZeroThenEmpty() = if (this == 0) "" else this.toString()
