/*
 * Runs a one-second countdown as a flow launched in the given scope, and returns its Job so the
 * caller can cancel it.
 */
package com.eldero.android.jmeeting.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Counts down from [total] seconds in [scope]: [onTick] gets the seconds left each second,
 * [onFinished] runs when the count reaches zero (not when the job is cancelled).
 */
fun countDownCoroutines(
    total: Int,
    scope: CoroutineScope,
    onTick: ((Int) -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    onFinished: (() -> Unit)? = null,
): Job {
    // Set only after the loop ends, so onCompletion can tell a full count from a cancellation or
    // an error.
    var finished = false
    return flow {
        // Emits total+1 values ending at 0, with no delay after 0; total 3 ticks 3, 2, 1, 0 over
        // three seconds, and a negative total emits nothing and finishes at once.
        for (i in total downTo 0) {
            emit(i)
            if (i > 0) delay(1000)
        }
        finished = true
    }.flowOn(Dispatchers.Default)
        .onStart { onStart?.invoke() }
        .onEach { onTick?.invoke(it) }
        .onCompletion { if (finished) onFinished?.invoke() }
        .catch { it.printStackTrace() }
        .launchIn(scope)
}
