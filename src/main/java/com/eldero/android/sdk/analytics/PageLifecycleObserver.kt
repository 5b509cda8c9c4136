/*
 * Counts page visits: on each ON_RESUME of an owner it observes, it logs the owner's class name
 * and adds one to pageAccessDepth in preferences; it ignores every other event.
 */
package com.eldero.android.sdk.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.eldero.android.platform.logdog.LogDog

class PageLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                LogDog.d("ON_RESUME: ${source.javaClass.name}")
                // Coming back to a page that is already open resumes it again, so this also adds
                // one.
                AnalyticsPreferences.INSTANCE.pageAccessDepth += 1 // 每次进入页面，访问深度+1
            }
            else -> {}
        }
    }
}
