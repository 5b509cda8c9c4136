/*
 * Handles a failure raised in a GScope by launching a new job in that same scope, which waits on a
 * timer and then reruns the activity's organization-switch workbench check.
 */
package com.eldero.android.app.jim.main.ui

import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.timerx.TimerX
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function2

internal class CheckWorkbenchCatchHandler(
    private val activity: MainActivity,
) : Function2<GScope, Throwable, Unit> {
    override fun invoke(
        scope: GScope,
        throwable: Throwable,
    ) {
        scope.launch {
            // Retries the workbench check once a 500 ms timer has finished.
            TimerX(500, 1, TimeUnit.MILLISECONDS)
                .finish {
                    activity.observeOrganizationSwitchCheckWorkbench()
                }.start()
        }
    }
}
