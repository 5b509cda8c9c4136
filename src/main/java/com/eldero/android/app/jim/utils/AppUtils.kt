/*
 * Small app-wide helpers built on UtilsConfig.app. They cover the files directory, package checks
 * and launching, quitting the app, the clipboard and composing email.
 */
package com.eldero.android.app.jim.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Process

/**
 * 应用私有文件目录
 */
val appFileDir: String get() = UtilsConfig.app.filesDir.absolutePath

/**
 * 是否安装了 [packageName]
 */
fun isInstalled(packageName: String?): Boolean {
    if (packageName.isNullOrEmpty()) return false
    return try {
        // Only whether the lookup throws matters; the returned PackageInfo is discarded, and flags
        // 0 ask for no extra details.
        UtilsConfig.app.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * 打开 [packageName] 的启动页，没有启动页时不做任何事
 */
fun launch(packageName: String?) {
    if (packageName.isNullOrEmpty()) return
    val intent = UtilsConfig.app.packageManager.getLaunchIntentForPackage(packageName) ?: return
    // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK because it is not
    // an Activity.
    UtilsConfig.app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * 结束 [activity] 所在任务的全部页面并结束进程
 */
fun exitApp(activity: Activity) {
    // The task's activities are finished first, and then the process is killed.
    activity.finishAffinity()
    Process.killProcess(Process.myPid())
}

/**
 * 复制到剪贴板
 */
fun copyToClipboard(text: CharSequence?) {
    val clipboard = UtilsConfig.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The package name serves as the clip label, and null text is copied as an empty string.
    clipboard.setPrimaryClip(ClipData.newPlainText(UtilsConfig.app.packageName, text ?: ""))
}

/**
 * 打开邮件应用给 [email] 写信
 */
fun Context.sendEmail(email: String?) {
    // A null email gives a bare "mailto:", so the chooser opens with no recipient.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (email ?: "")))
    val chooser = Intent.createChooser(intent, null)
    // Only non-Activity contexts get FLAG_ACTIVITY_NEW_TASK, which they need to start an activity.
    if (this !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(chooser)
}
