/*
 * Creates GScope instances tied to a lifecycle owner, a fragment's view, a view or a ViewModel,
 * and collects flows inside them. Each binding ends in the scope's cancel: lifecycle owners
 * through GScope's own observer, fragment views through bindViewLifecycle, views through bindView,
 * and ViewModels through addCloseable. The functions launch at once and return the scope, which
 * still accepts catch and finally blocks because these are read only when the block fails or ends.
 */
package com.eldero.android.platform.network.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.scope.runOnMainThread
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

// Plain coroutine scopes (errors go to GNetConfig.errorHandler unless caught), launched at once.

/** A scope tied to nothing: it runs until its block ends or it is cancelled. */
fun scope(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): GScope = GScope(dispatcher = dispatcher).launch(block)

/** A scope cancelled when this owner reaches [lifeEvent]. */
fun LifecycleOwner.scopeLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    block: suspend CoroutineScope.() -> Unit
): GScope = GScope(this, lifeEvent, dispatcher).launch(block)

/** A scope cancelled when the fragment's view reaches [lifeEvent]. */
fun Fragment.scopeLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    block: suspend CoroutineScope.() -> Unit
): GScope = GScope(dispatcher = dispatcher).bindViewLifecycle(this, lifeEvent).launch(block)

/** A scope cancelled when this view is detached from its window. */
fun View.scopeLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): GScope = GScope(dispatcher = dispatcher).bindView(this).launch(block)

/** A scope cancelled when this ViewModel is cleared. */
fun ViewModel.scopeLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): GScope = GScope(dispatcher = dispatcher).also { addCloseable(it) }.launch(block)

/** Collects this flow in a scope cancelled when [owner] reaches [lifeEvent] (never, without owner). */
fun <T> Flow<T>.launchIn(
    owner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.(value: T) -> Unit
): GScope = GScope(owner, lifeEvent, dispatcher).launch {
    // Values are handled one at a time in order; an error in block ends collection and goes to the
    // scope's catch.
    this@launchIn.collect { block(it) }
}

/** Collects this flow in [scope]. */
fun <T> Flow<T>.launchIn(
    scope: GScope,
    block: suspend CoroutineScope.(value: T) -> Unit
): GScope = scope.launch {
    // Runs through the scope's own launch, so a GNetScope still runs its start and preview first.
    this@launchIn.collect { block(it) }
}

/** Cancels this scope when the fragment's view reaches [lifeEvent]. */
internal fun <S : GScope> S.bindViewLifecycle(fragment: Fragment, lifeEvent: Lifecycle.Event): S {
    val scope = this
    // LiveData observation must start on the main thread.
    runOnMainThread {
        // Each new view of the fragment gets its own observer, so the scope is cancelled by the
        // first view that reaches lifeEvent; a null owner, seen between views, is ignored.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (lifeEvent == event) scope.cancel()
                }
            })
        }
    }
    return this
}

/** Cancels this scope when [view] is detached from its window. */
internal fun <S : GScope> S.bindView(view: View): S {
    val scope = this
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            // Removing itself first means the cancel happens once; a view that is never attached
            // is never detached, so its scope is not cancelled this way.
            v.removeOnAttachStateChangeListener(this)
            scope.cancel()
        }
    })
    return this
}
