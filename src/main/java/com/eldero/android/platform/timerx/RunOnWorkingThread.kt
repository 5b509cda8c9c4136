/*
 * Base class for a TimerX subscriber. TimerX calls onTick with a tick number that starts at 1 and
 * with the count, and onTick chooses the callback by comparing that number with times. Each
 * callback receives value, which is a var and can change between ticks.
 */
package com.eldero.android.platform.timerx

/**
 * A timer subscriber called on the timer's own thread. Ticks before the [times]-th go to
 * [onOtherTimeNeedDo], the [times]-th to [onLastTimeNeedDo] and later ones to
 * [onAfterTimeNeedDo]; [onCancel] runs when the timer ends. [value] is passed to each call.
 */
abstract class RunOnWorkingThread<T> @JvmOverloads constructor(
    val times: Int,
    @Suppress("UNCHECKED_CAST") var value: T = null as T
) {
    abstract fun onOtherTimeNeedDo(time: Long, t: T)

    abstract fun onLastTimeNeedDo(t: T)

    abstract fun onAfterTimeNeedDo(time: Long, t: T)

    /** @param isCancelled true when the timer was cancelled, false when it was stopped or reached its end */
    abstract fun onCancel(isCancelled: Boolean)

    internal fun onTick(tick: Int, count: Long) {
        when {
            // Example with times 3: ticks 1 and 2 call onOtherTimeNeedDo, tick 3 calls
            // onLastTimeNeedDo, and tick 4 onwards calls onAfterTimeNeedDo.
            tick < times -> onOtherTimeNeedDo(count, value)
            tick == times -> onLastTimeNeedDo(value)
            else -> onAfterTimeNeedDo(count, value)
        }
    }
}
