/*
 * Stand-in for LiveKit's observable properties (see io/livekit/android/LiveKit.kt for why LiveKit
 * is stood in): `object::property.flow` gives a StateFlow of a property that its owner keeps in a
 * MutableStateFlow.
 */
package io.livekit.android.util

import kotlin.jvm.internal.CallableReference
import kotlin.reflect.KProperty0
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** An object whose properties can be observed by name. */
interface FlowObservable {
    /** The flow behind the property [name]. */
    fun stateFlowOf(name: String): StateFlow<*>?
}

/** The flow of a bound property reference (`participant::videoTracks.flow`). */
@Suppress("UNCHECKED_CAST")
val <T> KProperty0<T>.flow: StateFlow<T>
    get() {
        val owner = (this as? CallableReference)?.boundReceiver as? FlowObservable
        // A property with no flow behind it gets a new flow of its current value, which never
        // updates; LiveKit's throws instead.
        return owner?.stateFlowOf(name) as? StateFlow<T> ?: MutableStateFlow(get())
    }

/** Keeps named property flows for a [FlowObservable]. */
class FlowHolder {
    private val flows = HashMap<String, MutableStateFlow<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> of(name: String, initial: T): MutableStateFlow<T> = synchronized(flows) {
        flows.getOrPut(name) { MutableStateFlow(initial) } as MutableStateFlow<T>
    }

    fun get(name: String): StateFlow<*>? = synchronized(flows) { flows[name] }
}

/** Log levels of the client, from the most to the least verbose. */
enum class LoggingLevel { VERBOSE, INFO, DEBUG, WARN, ERROR, WTF, OFF }
