/*
 * Holds the single process-wide report-server URL that request code reads.
 */
package com.eldero.android.sdk.analytics

/**
 * The report server's base URL (scheme, host and port, no trailing slash), set from
 * JMUBAConfigOptions.serverUrl by AnalyticsAgent.preInit. Report and crash paths are appended to it.
 */
internal object ServerConfig {
    /**
     * Volatile, so a value written on one thread is seen by report threads without locking.
     */
    @Volatile
    var serverUrl: String = ""
}
