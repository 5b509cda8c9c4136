/*
 * Wraps a Deferred so that every member except await delegates unchanged.
 */
package com.eldero.android.platform.network.internal

import kotlinx.coroutines.Deferred

/**
 * The Deferred of a request. [await] rethrows a failure with the caller's stack added, so a
 * failed request shows where it was awaited.
 */
class GNetDeferred<M>(private val deferred: Deferred<M>) : Deferred<M> by deferred {

    override suspend fun await(): M {
        // Created before waiting, so its stack trace shows the awaiting caller; it is attached as
        // a suppressed exception.
        val awaitedAt = Throwable("awaited here")
        return try {
            deferred.await()
        } catch (e: Throwable) {
            // Cancellation is rethrown bare, without the extra trace.
            if (e !is kotlinx.coroutines.CancellationException) e.addSuppressed(awaitedAt)
            throw e
        }
    }
}
