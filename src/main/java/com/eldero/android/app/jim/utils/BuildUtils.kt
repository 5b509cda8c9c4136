/*
 * Top-level checks of whether the running API level is at least a given release, plus read-only
 * device manufacturer and model strings from Build.
 */
package com.eldero.android.app.jim.utils

import android.os.Build

/**
 * Each check is a plain >= against SDK_INT, so it also holds on every later release.
 */
fun buildMinVersionK() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT

fun buildMinVersionM() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

fun buildMinVersionN() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

fun buildMinVersionO() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

fun buildMinVersionQ() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

fun buildMinVersionS() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

fun buildMinVersionT() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

/** 设备厂商 */
val manufacturer: String get() = Build.MANUFACTURER

/** 设备型号 */
val model: String get() = Build.MODEL
