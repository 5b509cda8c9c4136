/*
 * Singleton (String) -> Unit callback that ignores its argument, for no-op string callbacks.
 */
package com.eldero.android.sdk.analytics

object IgnoredStringLambda : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
