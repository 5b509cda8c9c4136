/*
 * Cancels OkHttp calls recorded in GNetConfig.runningCalls, either all at once or matched by the
 * id or group read from each call's request.
 */
package com.eldero.android.platform.network

import com.eldero.android.platform.network.extension.group
import com.eldero.android.platform.network.extension.id

/**
 * Cancels requests in flight by the id or group they were given.
 */
object GNet {

    /** Cancels every request in flight. */
    @JvmStatic
    fun cancelAll() {
        val iterator = GNetConfig.runningCalls.iterator()
        while (iterator.hasNext()) {
            // Entries whose call was already collected are simply removed.
            iterator.next().get()?.cancel()
            iterator.remove()
        }
    }

    /** Cancels the requests whose id equals [id]; returns whether any was found. */
    @JvmStatic
    fun cancelId(id: Any?): Boolean {
        if (id == null) return false
        var found = false
        val iterator = GNetConfig.runningCalls.iterator()
        while (iterator.hasNext()) {
            // A cleared reference is skipped and left in the queue; removing through the iterator
            // is allowed on the concurrent queue while others add to it.
            val call = iterator.next().get() ?: continue
            // Several calls can share one id, and all of them are cancelled.
            if (id == call.request().id) {
                call.cancel()
                iterator.remove()
                found = true
            }
        }
        return found
    }

    /** Cancels the requests whose group equals [group]; returns whether any was found. */
    @JvmStatic
    fun cancelGroup(group: Any?): Boolean {
        if (group == null) return false
        var found = false
        val iterator = GNetConfig.runningCalls.iterator()
        while (iterator.hasNext()) {
            val call = iterator.next().get() ?: continue
            if (group == call.request().group) {
                call.cancel()
                iterator.remove()
                found = true
            }
        }
        return found
    }
}
