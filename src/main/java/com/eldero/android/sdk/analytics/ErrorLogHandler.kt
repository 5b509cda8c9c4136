/*
 * Logs any Throwable reported with a GScope at error level through LogDog; the scope is ignored
 * and nothing is rethrown.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.scope.GScope

object ErrorLogHandler : (GScope, Throwable) -> Unit {
    override fun invoke(
        scope: GScope,
        e: Throwable,
    ) {
        LogDog.e(e)
    }
}
