/*
 * Holds a global compat-mode flag and one shared lifecycle observer that hides the soft keyboard
 * when an Activity or Fragment reaches ON_PAUSE.
 */
package com.eldero.android.platform.softinput

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

object SoftInput {

    /**
     * 设置当前是否使用软键盘兼容模式，默认 false
     */
    var isSoftInputCompatMode = false

    /** 页面进入 ON_PAUSE 时收起软键盘 */
    internal val hideSoftInputObserver = LifecycleEventObserver { source, event ->
        if (event == Lifecycle.Event.ON_PAUSE) {
            // Each type calls its own hideSoftInput overload; any other lifecycle owner falls
            // through the when and is ignored.
            when (source) {
                is Activity -> hideSoftInput(source)
                is Fragment -> hideSoftInput(source)
            }
        }
    }
}
