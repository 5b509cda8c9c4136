/*
 * Sets the launcher icon's badge count based on the device manufacturer. On Huawei and Honor
 * devices it calls the launcher's content provider, and elsewhere it sends a badge-count
 * broadcast. Both paths carry the package name and the launcher activity class. Instances are made
 * only through from(), which keeps the application context.
 */
package com.eldero.android.app.jim.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

/**
 * 桌面图标角标
 */
class BadgeNumberUtils private constructor(private val context: Context) {

    /**
     * 设置角标数字，0 为清除；桌面不支持时不做任何事
     */
    fun setBadgeNumber(number: Int) {
        // Without a launcher activity there is no class to put a badge on, so the call returns
        // early.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.component?.className ?: return
        try {
            // The manufacturer is lowercased, so "HUAWEI" and "Huawei" both match.
            when (Build.MANUFACTURER.lowercase()) {
                "huawei", "honor" -> context.contentResolver.call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge",
                    null,
                    Bundle().apply {
                        putString("package", context.packageName)
                        putString("class", launcher)
                        putInt("badgenumber", number)
                    }
                )
                else -> context.sendBroadcast(Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
                    putExtra("badge_count", number)
                    putExtra("badge_count_package_name", context.packageName)
                    putExtra("badge_count_class_name", launcher)
                })
            }
        } catch (e: Exception) {
            // Any exception from either path is passed to UtilsConfig.debug, and the update is
            // dropped.
            UtilsConfig.debug(e)
        }
    }

    companion object {
        /**
         * from() stores applicationContext, so keeping an instance does not hold on to an
         * Activity.
         */
        @JvmStatic
        fun from(context: Context) = BadgeNumberUtils(context.applicationContext)
    }
}
