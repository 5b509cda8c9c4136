/*
 * Counts on one shared daemon executor thread and hands the results to the main thread. start,
 * resume and reset call schedule, whose fixed-rate task runs under the timer's lock. Each run
 * advances count by one towards end (except the first), calls tick, and finishes the timer once
 * count equals end. tick calls the working-thread subscribers directly and posts the subscribe
 * blocks to the main Handler with this timer as token, which is how stop and cancel remove pending
 * deliveries. The block lists are copied before posting, so later subscribe or finish calls do not
 * change deliveries already queued.
 */
package com.eldero.android.platform.timerx

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.Closeable
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * A counter that ticks every [period]: from [start] towards [end] (up or down), or forever when
 * [end] is -1. [subscribe] blocks get each count and [finish] blocks get the last one, both on
 * the main thread; [RunOnWorkingThread] subscribers get each tick on the timer's own thread.
 *
 * stop() ends the timer and runs the finish blocks; cancel() ends it without them. Either drops
 * the counts not yet delivered to the main thread.
 */
open class TimerX @JvmOverloads constructor(
    @Volatile var end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    var start: Long = 0,
    private val initialDelay: Long = 0
) : Closeable {

    /** A timer that ticks every [period] until it is stopped. */
    @JvmOverloads
    constructor(period: Long, unit: TimeUnit, initialDelay: Long = 0) : this(-1, period, unit, 0, initialDelay)

    /**
     * Guarded by the timer's lock; the blocks have the timer as receiver, so a block can stop or
     * cancel it.
     */
    private val subscribeList = ArrayList<TimerX.(Long) -> Unit>()
    private val finishList = ArrayList<TimerX.(Long) -> Unit>()
    private val workingList = ArrayList<RunOnWorkingThread<*>>()
    private var future: ScheduledFuture<*>? = null
    /**
     * Ticks since the last start or reset, passed to RunOnWorkingThread.onTick; the first tick is
     * 1.
     */
    private var ticks = 0

    /** The current count. */
    @Volatile
    var count: Long = start
        private set

    /** Idle, active or paused. */
    @Volatile
    var state: TimerXState = TimerXState.IDLE
        private set

    /** Runs [block] with each count, on the main thread. */
    fun subscribe(block: TimerX.(Long) -> Unit): TimerX {
        synchronized(this) { subscribeList.add(block) }
        return this
    }

    /**
     * The two-parameter form of [subscribe] (timer, count), for lambdas that name both; the
     * vararg only keeps the two overloads apart.
     */
    fun subscribe(vararg ignored: Unit, block: (TimerX, Long) -> Unit): TimerX = subscribe { value -> block(this, value) }

    /** Gets each tick on the timer's thread. */
    fun subscribe(observer: RunOnWorkingThread<*>): TimerX {
        synchronized(this) { workingList.add(observer) }
        return this
    }

    /** Runs [block] with the last count when the timer reaches its end or is stopped, on the main thread. */
    fun finish(block: TimerX.(Long) -> Unit): TimerX {
        synchronized(this) { finishList.add(block) }
        return this
    }

    /** The two-parameter form of [finish] (timer, count), as for [subscribe]. */
    fun finish(vararg ignored: Unit, block: (TimerX, Long) -> Unit): TimerX = finish { value -> block(this, value) }

    /** Starts counting from [start]; does nothing while running. */
    @Synchronized
    fun start(): TimerX {
        if (state == TimerXState.ACTIVE) return this
        future?.cancel(false)
        count = start
        ticks = 0
        state = TimerXState.ACTIVE
        // The first run delivers start itself instead of advancing, e.g. start 10 and end 0 give
        // 10, 9, and so on down to 0.
        schedule(initialDelay, first = true)
        return this
    }

    /** Ends the timer and runs the finish blocks. */
    @Synchronized
    fun stop() {
        if (state == TimerXState.IDLE) return
        mainHandler.removeCallbacksAndMessages(this)
        finishTimer(finished = true)
    }

    /** Ends the timer without running the finish blocks. */
    @Synchronized
    fun cancel() {
        if (state == TimerXState.IDLE) return
        mainHandler.removeCallbacksAndMessages(this)
        finishTimer(finished = false)
    }

    /** Pauses counting; [resume] goes on from the same count. */
    @Synchronized
    fun pause() {
        if (state != TimerXState.ACTIVE) return
        // pause holds the lock, so any run in progress has already finished; cancelling the task
        // removes the later runs.
        future?.cancel(false)
        future = null
        state = TimerXState.PAUSE
    }

    /** Goes on counting after [pause]. */
    @Synchronized
    fun resume() {
        if (state != TimerXState.PAUSE) return
        state = TimerXState.ACTIVE
        // Resuming waits one full period before the next tick, and because first is false that
        // tick advances the count.
        schedule(period, first = false)
    }

    /** Goes back to [start]; a running timer keeps running from there. */
    @Synchronized
    fun reset() {
        count = start
        ticks = 0
        if (state == TimerXState.ACTIVE) {
            future?.cancel(false)
            // Rescheduling with first = true makes the next tick deliver start again, after the
            // initial delay.
            schedule(initialDelay, first = true)
        }
    }

    /**
     * Closing ends the timer without the finish blocks, as cancel does.
     */
    override fun close() = cancel()

    /**
     * Delay and period are sent as milliseconds, and the period is raised to at least 1 ms because
     * scheduleAtFixedRate rejects a period of 0.
     */
    private fun schedule(delay: Long, first: Boolean) {
        var firstTick = first
        // firstTick is captured by this task alone, so each schedule call starts with its own
        // first-tick flag.
        future = executor.scheduleAtFixedRate({
            synchronized(this) {
                // A run that starts after pause, stop or cancel has taken the lock does nothing.
                if (state != TimerXState.ACTIVE) return@scheduleAtFixedRate
                if (firstTick) firstTick = false
                else count += if (end != -1L && end < start) -1 else 1
                tick(count)
                // Reaching end finishes within the same run, so the final count goes to the
                // subscribers and then to the finish blocks.
                if (end != -1L && count == end) finishTimer(finished = true)
            }
        }, unit.toMillis(delay), unit.toMillis(period).coerceAtLeast(1), TimeUnit.MILLISECONDS)
    }

    private fun tick(value: Long) {
        ticks++
        workingList.forEach { it.onTick(ticks, value) }
        if (subscribeList.isNotEmpty()) {
            val blocks = subscribeList.toList()
            // postAtTime at the current uptime queues the blocks like a plain post, while the
            // token lets removeCallbacksAndMessages(this) find them.
            mainHandler.postAtTime({ blocks.forEach { it(this, value) } }, this, SystemClock.uptimeMillis())
        }
    }

    private fun finishTimer(finished: Boolean) {
        future?.cancel(false)
        future = null
        state = TimerXState.IDLE
        // Working-thread subscribers get true only from cancel, not from stop or from reaching
        // end.
        workingList.forEach { it.onCancel(!finished) }
        if (finished && finishList.isNotEmpty()) {
            // The count is captured now, so the blocks see the final value even if the timer
            // restarts before they run.
            val value = count
            val blocks = finishList.toList()
            // This post carries no token, so stop and cancel never remove it.
            mainHandler.post { blocks.forEach { it(this, value) } }
        }
    }

    /**
     * Builds an endless timer whose [RunOnWorkingThread] subscribers carry values of type [T].
     */
    class Builder<T> internal constructor() {
        private var delayMillis = 0L
        /**
         * These defaults give a one-second period when setPeriod is not called.
         */
        private var period = 1L
        private var unit = TimeUnit.SECONDS

        /** Delay before the first tick. */
        @JvmOverloads
        fun setDelay(delay: Long, unit: TimeUnit = TimeUnit.MILLISECONDS): Builder<T> = apply {
            delayMillis = unit.toMillis(delay)
        }

        /** Time between ticks. */
        fun setPeriod(period: Long, unit: TimeUnit): Builder<T> = apply {
            this.period = period
            this.unit = unit
        }

        /**
         * Everything is passed in milliseconds and the timer is endless from 0, e.g. setPeriod(2,
         * SECONDS) gives a period of 2000 ms.
         */
        fun build(): TimerX = TimerX(-1, unit.toMillis(period), TimeUnit.MILLISECONDS, 0, delayMillis)
    }

    companion object {
        /**
         * One daemon thread is shared by every timer, so a slow working-thread subscriber delays
         * all timers, and the thread never keeps the process alive.
         */
        private val executor = ScheduledThreadPoolExecutor(1) { runnable ->
            Thread(runnable, "TimerX").apply { isDaemon = true }
        }
        /**
         * Built on first use, it posts to the main looper whatever thread the timer runs on.
         */
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        @JvmStatic
        fun <T> newBuilder(): Builder<T> = Builder()
    }
}
