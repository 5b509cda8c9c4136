/*
 * Function-call forms that pass a dp value to the Float or Int dpToPx extension.
 */
package com.eldero.android.app.jim.utils

/**
 * dp 转 px，用于未以接收者形式调用的地方
 */
fun dpToPx(dp: Float): Float = dp.dpToPx()

fun dpToPx(dp: Int): Int = dp.dpToPx()
