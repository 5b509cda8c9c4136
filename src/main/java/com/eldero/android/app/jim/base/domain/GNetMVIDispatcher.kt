/*
 * Sends each event to onHandle inside a coroutine launched on a network lifecycle scope, and
 * leaves all of MVIDispatcher's lifecycle callbacks empty.
 */
package com.eldero.android.app.jim.base.domain

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.platform.architecture.domain.MVIDispatcher
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.netLifeScope

open class GNetMVIDispatcher<E> : MVIDispatcher<E>() {

    /**
     * The five lifecycle overrides have empty bodies, so lifecycle events reaching this dispatcher
     * cause no work here.
     */
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    /**
     * The one-argument form hands off to the overload below with netLifeScope() as the scope.
     */
    override fun transmit(event: E) = transmit(scope = netLifeScope(), event = event)

    /**
     * scope.launch returns at once, so transmit does not wait for onHandle to finish.
     */
    fun transmit(scope: GScope = netLifeScope(), event: E) {
        scope.launch { onHandle(event = event) }
    }
}
