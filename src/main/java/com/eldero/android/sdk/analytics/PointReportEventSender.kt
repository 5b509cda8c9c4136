/*
 * Sends a web-view track report: it stamps a fresh timestamp and random nonce, builds the signed
 * body, posts it on the IO dispatcher and returns the response's success flag.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.internal.GNetDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import java.util.UUID

/** 发送上报事件。 */
class PointReportEventSender(
    private val report: WebViewTrackData
) {

    suspend fun send(scope: CoroutineScope): Boolean {
        val timestamp = System.currentTimeMillis()
        val nonce = UUID.randomUUID().toString()
        val path = ServerConfig.serverUrl + "/jpaas-jpoint-front-server/interface/point/report"
        val bodyBuilder = PointAttrsBodyBuilder(report, timestamp, nonce)

        // Adding SupervisorJob() makes it the parent instead of the scope's job, so cancelling the
        // scope does not cancel this request, yet await still rethrows its failure.
        val call = GNetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
            requestPost(path, null, bodyBuilder)
        })
        val response = call.await()
        return response.success
    }
}
