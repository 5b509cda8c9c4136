package com.eldero.android.platform.network.utils

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.eldero.android.platform.network.scope.GDialogScope
import com.eldero.android.platform.network.scope.GNetScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

// Network scopes. The scopeXxx functions launch their block at once; the xxxScope functions
// return the scope unlaunched, for a dispatcher that launches it later (scope.launch { }).

//<editor-fold desc="Launched">
/** A network scope tied to nothing. */
fun scopeNet(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): GNetScope = GNetScope(dispatcher = dispatcher).launch(block)

/** A network scope cancelled when this owner reaches [lifeEvent]. */
fun LifecycleOwner.scopeNetLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    block: suspend CoroutineScope.() -> Unit
): GNetScope = netLifeScope(lifeEvent, dispatcher).launch(block)

/** A network scope cancelled when the fragment's view reaches [lifeEvent]. */
fun Fragment.scopeNetLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    block: suspend CoroutineScope.() -> Unit
): GNetScope = netLifeScope(lifeEvent, dispatcher).launch(block)

/** A network scope cancelled when this view is detached from its window. */
fun View.scopeNetLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): GNetScope = netLifeScope(dispatcher).launch(block)

/** A network scope cancelled when this ViewModel is cleared. */
fun ViewModel.scopeNetLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): GNetScope = netLifeScope(dispatcher).launch(block)

/** A network scope that shows a loading dialog while [block] runs. */
fun FragmentActivity.scopeDialog(
    dialog: Dialog? = null,
    cancelable: Boolean? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): GNetScope = dialogScope(dialog, cancelable, dispatcher).launch(block)

/** A network scope that shows a loading dialog over the fragment's activity while [block] runs. */
fun Fragment.scopeDialog(
    dialog: Dialog? = null,
    cancelable: Boolean? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): GNetScope = requireActivity().scopeDialog(dialog, cancelable, dispatcher, block)
//</editor-fold>

//<editor-fold desc="Unlaunched">
/** A network scope tied to nothing, not yet launched. */
fun netScope(dispatcher: CoroutineDispatcher = Dispatchers.Main): GNetScope = GNetScope(dispatcher = dispatcher)

/** A network scope cancelled when this owner reaches [lifeEvent], not yet launched. */
fun LifecycleOwner.netLifeScope(
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
): GNetScope = GNetScope(this, lifeEvent, dispatcher)

/** A network scope cancelled when the fragment's view reaches [lifeEvent], not yet launched. */
fun Fragment.netLifeScope(
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
): GNetScope = GNetScope(dispatcher = dispatcher).bindViewLifecycle(this, lifeEvent)

/** A network scope cancelled when this view is detached, not yet launched. */
fun View.netLifeScope(dispatcher: CoroutineDispatcher = Dispatchers.Main): GNetScope =
    GNetScope(dispatcher = dispatcher).bindView(this)

/** A network scope cancelled when this ViewModel is cleared, not yet launched. */
fun ViewModel.netLifeScope(dispatcher: CoroutineDispatcher = Dispatchers.Main): GNetScope =
    GNetScope(dispatcher = dispatcher).also { addCloseable(it) }

/** A loading-dialog network scope over this activity, not yet launched. */
fun FragmentActivity.dialogScope(
    dialog: Dialog? = null,
    cancelable: Boolean? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
): GNetScope = GDialogScope(this, dialog, cancelable, dispatcher)

/** A loading-dialog network scope over the fragment's activity, not yet launched. */
fun Fragment.dialogScope(
    dialog: Dialog? = null,
    cancelable: Boolean? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
): GNetScope = requireActivity().dialogScope(dialog, cancelable, dispatcher)
//</editor-fold>
