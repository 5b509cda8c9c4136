/*
 * Logs every lifecycle event under the owner's class simple name. On ON_PAUSE it also asks
 * AntiHijackManager to check the screen. When the check fails, it shows a dialog that cannot be
 * dismissed and whose single button exits the app. Only Activity and Fragment owners are checked;
 * any other owner is only logged.
 */
package com.eldero.android.app.jim.base.hook

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.utils.AntiHijackManager
import com.eldero.android.app.jim.utils.exitApp
import com.eldero.android.platform.logdog.LogDog

class LifecycleLogger : LifecycleEventObserver {
    /**
     * 检测当前界面是否被劫持，若被劫持则弹窗提示并退出应用
     */
    private fun checkHijack(source: LifecycleOwner) {
        // The check is given the application context, but the dialog needs the Activity itself or
        // the Fragment's context, so the source type is resolved twice.
        val context = when (source) {
            is Activity -> source.applicationContext
            is Fragment -> source.requireContext().applicationContext
            else -> return
        }
        // A false result from checkHijack is treated as a hijack.
        if (!AntiHijackManager.checkHijack(context)) {
            AlertDialog.Builder(
                when (source) {
                    is Activity -> source
                    is Fragment -> source.requireContext()
                    else -> return
                }
            ).run {
                setTitle("警告")
                setMessage("检测到当前界面可能被劫持，请重新打开应用！")
                // With no cancel and a single button, exiting the app is the only way out of the
                // dialog.
                setCancelable(false)
                // For a Fragment, the exit goes through its host activity.
                setPositiveButton("确定") { _, _ ->
                    when (source) {
                        is Activity -> exitApp(source)
                        is Fragment -> exitApp(source.requireActivity())
                    }
                }
                // run returns the built dialog, and show() is called on it.
                create()
            }.show()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> LogDog.d("ON_CREATE", source::class.java.simpleName)
            Lifecycle.Event.ON_START -> LogDog.d("ON_START", source::class.java.simpleName)
            Lifecycle.Event.ON_RESUME -> LogDog.d("ON_RESUME", source::class.java.simpleName)
            // The check runs on every pause, so while it keeps failing, a new dialog appears at
            // each pause.
            Lifecycle.Event.ON_PAUSE -> {
                LogDog.d("ON_PAUSE", source::class.java.simpleName)
                checkHijack(source)
            }

            Lifecycle.Event.ON_STOP -> LogDog.d("ON_STOP", source::class.java.simpleName)
            Lifecycle.Event.ON_DESTROY -> LogDog.d("ON_DESTROY", source::class.java.simpleName)
            else -> {}
        }
    }
}
