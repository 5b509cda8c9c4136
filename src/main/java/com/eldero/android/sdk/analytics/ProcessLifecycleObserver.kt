/*
 * Provides a LifecycleEventObserver that can be added to an owner's lifecycle. The when lists
 * ON_CREATE through ON_DESTROY, and else catches ON_ANY, so new handling goes into the matching
 * branch.
 */
package com.eldero.android.sdk.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ProcessLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Lifecycle events are currently not acted upon.
        when (event) {
            Lifecycle.Event.ON_CREATE -> { }
            Lifecycle.Event.ON_START -> { }
            Lifecycle.Event.ON_RESUME -> { }
            Lifecycle.Event.ON_PAUSE -> { }
            Lifecycle.Event.ON_STOP -> { }
            Lifecycle.Event.ON_DESTROY -> { }
            else -> { }
        }
    }
}
