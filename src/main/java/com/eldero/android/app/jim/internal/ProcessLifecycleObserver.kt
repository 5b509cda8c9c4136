/*
 * Receives process lifecycle events, logs each one, and mirrors the foreground state into
 * AppPrefs.isForeground: true on start and false on stop. Other events only log, and any event not
 * listed falls to an empty branch.
 */
package com.eldero.android.app.jim.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.eldero.android.platform.logdog.LogDog

class ProcessLifecycleObserver : LifecycleEventObserver {

    companion object {
        private const val TAG = "ProcessLifecycleObserver"
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                LogDog.d("ON_CREATE", tag = TAG)
            }
            Lifecycle.Event.ON_START -> {
                LogDog.d("ON_START", tag = TAG)
                LogDog.d("App 进入前台", tag = TAG)
                // postValue hands the update to the main thread, so it works from any thread; if
                // true and false are both posted before dispatch, observers see only the later
                // value.
                AppPrefs.isForeground.postValue(true)
            }
            Lifecycle.Event.ON_RESUME -> {
                LogDog.d("ON_RESUME", tag = TAG)
            }
            Lifecycle.Event.ON_PAUSE -> {
                LogDog.d("ON_PAUSE", tag = TAG)
            }
            Lifecycle.Event.ON_STOP -> {
                LogDog.d("ON_STOP", tag = TAG)
                LogDog.d("App 进入后台", tag = TAG)
                AppPrefs.isForeground.postValue(false)
            }
            Lifecycle.Event.ON_DESTROY -> {
                LogDog.d("ON_DESTROY", tag = TAG)
            }

            else -> {}
        }
    }
}
