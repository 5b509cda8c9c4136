/*
 * Abstract holder that pairs an AnalyticsAgentFactory with a volatile, initially null value.
 */
package com.eldero.android.sdk.analytics

internal abstract class LazyInitializer(private val initializer: AnalyticsAgentFactory) {
    @Volatile
    private var value: Any? = null
}
