/*
 * Adds a preview stage to GScope's launch: start, then the optional preview block, then the main
 * block, all in one coroutine so they run in that order. The preview's outcome is kept in
 * previewSucceed, which the previewFinish hook and catch read to decide whether loading ends early
 * and whether errors are reported.
 */
package com.eldero.android.platform.network.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * A scope for network work. Before the launched block it calls [start] (where loading is shown)
 * and runs the [preview] block (e.g. reading a cache) if one is set; when the preview succeeded
 * and [previewBreakError] is set, a later error of the block is not reported.
 */
open class GNetScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : GScope(lifecycleOwner, lifeEvent, dispatcher) {

    protected var preview: (suspend CoroutineScope.() -> Unit)? = null

    /** Whether the preview block completed without error. */
    var previewSucceed = false
        protected set

    /** Whether the preview block runs at all. */
    var previewEnabled = true

    /** After a successful preview, errors of the block are not reported. */
    var previewBreakError = false

    /** After a successful preview, loading ends without waiting for the block. */
    var previewBreakLoading = true

    override fun launch(block: suspend CoroutineScope.() -> Unit): GNetScope {
        // Passing EmptyCoroutineContext selects the kotlinx launch extension instead of this
        // method, which would otherwise call itself.
        launch(EmptyCoroutineContext) {
            start()
            val previewBlock = preview
            if (previewBlock != null && previewEnabled) {
                // Coroutines launched by the preview fail into the scope's exception handler
                // without cancelling the main block.
                supervisorScope {
                    previewSucceed = try {
                        previewBlock()
                        true
                    } catch (e: Exception) {
                        false
                    }
                    previewFinish(previewSucceed)
                }
            }
            block()
        }.invokeOnCompletion { finally(it) }
        return this
    }

    /** Runs before the preview and the block (on the scope's dispatcher). */
    protected open fun start() {}

    /** Runs when the preview block has ended; [succeed] says whether it completed. */
    protected open fun previewFinish(succeed: Boolean) {}

    /**
     * A catch block set by the caller always receives the error. Otherwise, with breakError set
     * and a successful preview, the error is dropped; if either is false it goes to handleError.
     */
    override fun catch(e: Throwable) {
        val block = catchBlock
        when {
            block != null -> block.invoke(this, e)
            !(previewBreakError && previewSucceed) -> handleError(e)
        }
    }

    /**
     * Sets a block that runs before the launched block, e.g. to show cached data first.
     * @param breakError when the preview succeeded, errors of the block are not reported
     * @param breakLoading when the preview succeeded, loading ends without waiting for the block
     */
    fun preview(
        breakError: Boolean = false,
        breakLoading: Boolean = true,
        block: suspend CoroutineScope.() -> Unit
    ): GNetScope {
        previewBreakError = breakError
        previewBreakLoading = breakLoading
        preview = block
        return this
    }
}
