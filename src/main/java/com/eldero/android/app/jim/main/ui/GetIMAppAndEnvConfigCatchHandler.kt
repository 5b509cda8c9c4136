/*
 * Handles a failure raised in a GScope by launching a new job in that same scope, which reruns
 * getIMAppAndEnvConfigBlock for the activity.
 */
package com.eldero.android.app.jim.main.ui

import com.eldero.android.platform.network.scope.GScope
import kotlin.jvm.functions.Function2

internal class GetIMAppAndEnvConfigCatchHandler(
    private val activity: MainActivity,
) : Function2<GScope, Throwable, Unit> {
    override fun invoke(
        scope: GScope,
        throwable: Throwable,
    ) {
        scope.launch {
            getIMAppAndEnvConfigBlock(activity)
        }
    }
}
