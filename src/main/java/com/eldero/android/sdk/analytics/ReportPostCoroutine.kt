package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.internal.GNetDeferred
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

class ReportPostCoroutine(
    private val reporter: AccessDepthTrackData,
) {
    suspend fun post(gCoroutineScope: CoroutineScope): Any? {
        // A new timestamp and nonce are made on every call, so each request carries its own
        // signature input.
        val timestamp = System.currentTimeMillis()
        val nonce = UUID.randomUUID().toString()
        val url = ServerUrlProvider.getServerUrl() + "/jpaas-jpoint-front-server/interface/point/report"
        // Suspends until the post completes and returns only the result's data.
        return GNetDeferred<ReportResult>(
            gCoroutineScope.asyncPost(
                url,
                requestBuilder =
                ReportRequestBuilder2(
                    reporter,
                    timestamp,
                    nonce,
                ),
            ),
        ).await().data
    }
}
