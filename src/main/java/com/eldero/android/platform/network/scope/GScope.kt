/*
 * Wraps a coroutine scope whose lifetime follows a lifecycle, a view or an explicit cancel. Each
 * launch runs its block under a SupervisorJob, so one failing block does not stop the others.
 * Failures go through exceptionHandler to catch, and every block's completion, whether normal,
 * failed or cancelled, is reported to finally.
 */
package com.eldero.android.platform.network.scope

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.eldero.android.platform.network.GNet
import com.eldero.android.platform.network.GNetConfig
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A coroutine scope that is cancelled when [lifecycleOwner] reaches [lifeEvent]. Errors go to the
 * [catch] block, or to GNetConfig.errorHandler when there is none; the [finally] block runs when
 * the launched block ends, with its error (a CancellationException when it was cancelled).
 * Cancelling the scope also cancels the requests it started (their group is its exception
 * handler).
 */
open class GScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope, Closeable {

    init {
        if (lifecycleOwner != null) {
            // Lifecycle observers must be added on the main thread, so registration is posted
            // there when the scope is constructed elsewhere.
            runOnMainThread {
                lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (lifeEvent == event) cancel()
                    }
                })
            }
        }
    }

    protected var catchBlock: (GScope.(Throwable) -> Unit)? = null
    protected var finallyBlock: (GScope.(Throwable?) -> Unit)? = null

    /** Receives the errors of the launched block; also the group of the scope's requests. */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable -> catch(throwable) }

    /** The group of the requests started in this scope. */
    val scopeGroup: CoroutineExceptionHandler
        get() = exceptionHandler

    /**
     * The SupervisorJob lets a failed child leave its siblings running, and the handler is where
     * their uncaught errors end up.
     */
    override val coroutineContext: CoroutineContext = dispatcher + exceptionHandler + SupervisorJob()

    /** Launches [block] in this scope. */
    open fun launch(block: suspend CoroutineScope.() -> Unit): GScope {
        // The completion handler runs on whichever thread completes the job, so finally must not
        // assume the main thread.
        launch(EmptyCoroutineContext) { block() }.invokeOnCompletion { finally(it) }
        return this
    }

    /** Handles an error of the launched block. */
    protected open fun catch(e: Throwable) {
        // invoke returns Unit, never null, so handleError runs only when no catch block is set.
        catchBlock?.invoke(this, e) ?: handleError(e)
    }

    /** Runs when the launched block ends; [e] is its error, if any. */
    protected open fun finally(e: Throwable?) {
        finallyBlock?.invoke(this, e)
    }

    /** Sets the block that handles the errors (instead of GNetConfig.errorHandler). */
    open fun catch(block: GScope.(e: Throwable) -> Unit = {}): GScope {
        catchBlock = block
        return this
    }

    /** Sets the block that runs when the launched block ends, with its error if any. */
    open fun finally(block: GScope.(e: Throwable?) -> Unit = {}): GScope {
        finallyBlock = block
        return this
    }

    /** Passes an error to GNetConfig.errorHandler. */
    open fun handleError(e: Throwable) {
        GNetConfig.errorHandler.onError(e)
    }

    open fun cancel(cause: CancellationException? = null) {
        // The SupervisorJob in coroutineContext supplies the job; once it is cancelled, later
        // launches in this scope are cancelled at once.
        val job = coroutineContext[Job] ?: error("Scope cannot be cancelled because it does not have a job: $this")
        job.cancel(cause)
        GNet.cancelGroup(scopeGroup)
    }

    open fun cancel(message: String, cause: Throwable? = null) = cancel(CancellationException(message, cause))

    /**
     * Being Closeable lets a ViewModel's addCloseable cancel the scope when the ViewModel is
     * cleared.
     */
    override fun close() {
        cancel()
    }
}

internal fun runOnMainThread(block: () -> Unit) {
    // On the main thread the block runs at once; from any other thread it is posted and runs
    // later.
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}
