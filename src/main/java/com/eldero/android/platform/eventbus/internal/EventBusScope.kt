package com.eldero.android.platform.eventbus.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

open class EventBusScope() : CoroutineScope {
    /**
     * Runs on the Main.immediate dispatcher under a SupervisorJob, so one failing child does not
     * cancel the others.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main.immediate + SupervisorJob()

    /**
     * Each call registers a new observer.
     */
    constructor(
        lifecycleOwner: LifecycleOwner,
        lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
    ) : this() {
        // Cancel the scope once the owner reaches the given lifecycle event
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Only the exact event cancels, so with ON_STOP a later ON_START does not bring
                // the scope back, since a cancelled scope stays cancelled.
                if (lifeEvent == event){
                    cancel()
                }
            }
        })
    }
}
