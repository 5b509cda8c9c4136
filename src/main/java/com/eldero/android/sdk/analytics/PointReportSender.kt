/*
 * Sends a custom track event with optional extra attributes: a fresh timestamp and random nonce
 * sign the body, the POST runs on the IO dispatcher, and the response's success flag is returned.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.internal.GNetDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import java.util.UUID

/** 发送上报事件（补充属性）。 */
class PointReportSender(
    private val report: CustomTrackData,
    private val attributes: Map<String, *>?
) {
    suspend fun send(scope: CoroutineScope): Boolean {
        val timestamp = System.currentTimeMillis()
        // A new nonce per send keeps each request's signature distinct even within the same
        // millisecond.
        val nonce = UUID.randomUUID().toString()
        val path = ServerConfig.serverUrl + "/jpaas-jpoint-front-server/interface/point/report"
        val bodyBuilder = PointReportBodyBuilder(report, timestamp, nonce, attributes)

        // The SupervisorJob detaches this request from the scope's job, so scope cancellation does
        // not stop it and its failure does not cancel siblings.
        val call = GNetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
            requestPost(path, null, bodyBuilder)
        })

        val response = call.await()
        return response.success
    }
}
