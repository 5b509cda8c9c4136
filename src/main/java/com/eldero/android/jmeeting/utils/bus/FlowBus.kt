/*
 * Passes events between components by string key. with() returns the single EventBus kept for a
 * key, post() emits on that bus's shared flow from the caller's scope, and register() collects the
 * flow for a lifecycle owner.
 */
package com.eldero.android.jmeeting.utils.bus

import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Keyed event bus of the meeting module: an event posted under a key reaches every owner that
 * registered for that key and is at least created. Events are not kept for later subscribers.
 */
object FlowBus {

    private val buses = ConcurrentHashMap<String, EventBus<*>>()

    /**
     * The key alone picks the bus and T is not checked, so every user of one key must agree on the
     * event type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String): EventBus<T> = buses.getOrPut(key) { EventBus<T>(key) } as EventBus<T>

    class EventBus<T>(val key: String) {

        // With no replay, an emit that has no collector drops the event. The 64 buffered slots let
        // emit return at once until a collector falls 64 events behind.
        private val events = MutableSharedFlow<Any?>(extraBufferCapacity = 64)

        /** Delivers [event] (null is passed on as is) to the registered owners. */
        fun post(scope: CoroutineScope, event: T?) {
            // Each post runs in its own coroutine, so the event is lost if the scope is cancelled
            // before that coroutine runs.
            scope.launch { events.emit(event) }
        }

        /**
         * Calls [action] with each event until [owner] is destroyed. A Java consumer, so a handler's
         * parameter is of platform type and a posted null reaches it as null.
         */
        @Suppress("UNCHECKED_CAST")
        fun register(owner: LifecycleOwner, action: Consumer<T>) {
            owner.lifecycleScope.launch {
                // Collection runs on lifecycleScope's main dispatcher. Each register call adds
                // another collector, so registering twice delivers every event twice.
                owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    events.collect { action.accept(it as T) }
                }
            }
        }
    }
}
