/*
 * Reports whether the caller runs in the application's main process. It finds the running process
 * with the current pid and checks that its name equals the application's processName.
 */
package com.eldero.android.jms.push.util

import android.app.ActivityManager
import android.content.Context

/**
 * 判断是否是主进程
 */
fun isMainProcess(context: Context):Boolean{
    var mainProcess = false
    val activityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE ) as ActivityManager
    // runningAppProcesses can be null on some devices: no list, no match.
    var processInfos: List<ActivityManager.RunningAppProcessInfo> = activityManager.runningAppProcesses ?: emptyList()
    val packageName = context.applicationInfo.processName
    val myProcessId = android.os.Process.myPid()
    for (runningAppProcessInfo: ActivityManager.RunningAppProcessInfo? in processInfos) {
        // Both pid and name must match, so a secondary process, whose name differs, returns false.
        if (runningAppProcessInfo!!.pid == myProcessId && packageName == runningAppProcessInfo.processName) {
            mainProcess = true
            break
        }
    }
    return mainProcess
}
