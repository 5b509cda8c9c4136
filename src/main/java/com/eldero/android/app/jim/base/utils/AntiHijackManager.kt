/*
 * Reports whether this app's process is the foreground process in the top state; checkHijack
 * compares getTopPackageName's result with the app's own package name.
 */
package com.eldero.android.app.jim.base.utils

import android.app.ActivityManager
import android.content.Context

object AntiHijackManager {

    /**
     * Hidden processState value that marks the topmost process.
     */
    private const val PROCESS_STATE_TOP = 2

    private fun getTopPackageName(context: Context): String {
        var pkgName = ""
        // processState is read by reflection because it is not public API
        val field =
            ActivityManager.RunningAppProcessInfo::class.java.getDeclaredField("processState")
                ?: return pkgName
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.let {
            val processes: List<ActivityManager.RunningAppProcessInfo>? =
                activityManager.runningAppProcesses
            processes?.let {
                for (process in processes) {
                    // Only foreground processes with reason code 0 are checked; the first in the
                    // top state wins.
                    if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.importanceReasonCode == 0) {
                        val state: Int = field.getInt(process)
                        if (state == PROCESS_STATE_TOP) {
                            pkgName = process.processName ?: pkgName
                            break
                        }
                    }
                }
            }
        }
        return pkgName
    }

    fun checkHijack(context: Context): Boolean {
        val pkg = getTopPackageName(context)
        // No match yields an empty name, which counts as this app, so the result is true; it is
        // false only when another name is on top.
        return (if (pkg.isEmpty()) context.packageName else pkg) == context.packageName
    }
}
