/*
 * Posts one AccessDepthTrackData record to the report endpoint and returns the server's success
 * flag. Each call creates its own timestamp and nonce and passes them with the record to
 * AccessDepthBodyBuilder.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.internal.GNetDeferred
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

internal class ReportPostCoroutine(
    private val reporter: AccessDepthTrackData,
) {
    suspend fun post(gCoroutineScope: CoroutineScope): Boolean {
        val timestamp = System.currentTimeMillis()
        val nonce = UUID.randomUUID().toString()
        val url = ServerConfig.serverUrl + "/jpaas-jpoint-front-server/interface/point/report"
        // Suspends until the post completes and returns whether the server took the record.
        return GNetDeferred(
            gCoroutineScope.async(Dispatchers.IO + SupervisorJob()) {
                requestPost(
                    url,
                    null,
                    AccessDepthBodyBuilder(
                        reporter,
                        timestamp,
                        nonce,
                    ),
                )
            },
        ).await().success
    }
}
