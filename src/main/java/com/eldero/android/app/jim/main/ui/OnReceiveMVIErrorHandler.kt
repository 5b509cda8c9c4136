/*
 * Reacts to a receive failure by asking the activity's requester to reload the current user; a
 * null throwable triggers nothing.
 */
package com.eldero.android.app.jim.main.ui

import com.eldero.android.app.jim.main.domain.MainIntent
import com.eldero.android.platform.network.scope.GScope

internal class OnReceiveMVIErrorHandler(private val activity: MainActivity) : (GScope, Throwable?) -> Unit {
    override fun invoke(scope: GScope, e: Throwable?) {
        if (null != e) {
            activity.requester.transmit(MainIntent.LoadCurrentUser(activity))
        }
    }
}
