/*
 * Posts a crash record and its file with a suspending call instead of a blocking one. The body is
 * built from a fresh nonce and a millisecond timestamp, as in the synchronous sender.
 */
package com.eldero.android.sdk.analytics

import kotlinx.coroutines.SupervisorJob
import com.eldero.android.platform.network.internal.GNetDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.File
import java.util.UUID

private suspend fun CoroutineScope.reportCrash(
    crashTrackData: CrashTrackData,
    file: File
): Boolean {
    val nonce = UUID.randomUUID().toString()
    val timestamp = System.currentTimeMillis()
    // This uses ServerUrlProvider.baseUrl rather than ServerConfig.serverUrl, which the
    // synchronous sender uses, so the two can reach different hosts if those values differ.
    val url = "${ServerUrlProvider.baseUrl}/jpaas-jpoint-front-server/interface/point/jmuba/crashError"

    // The post runs on Dispatchers.IO under its own SupervisorJob. Returns true only if the
    // awaited result reports success.
    return GNetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        GNetCoroutine.post<ReportResult>(
            url = url,
            postBody = CrashReportPostBody(
                trackData = crashTrackData,
                file = file,
                timestamp = timestamp,
                nonce = nonce
            )
        )
    }).await().isSuccess()
}
