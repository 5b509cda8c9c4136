/*
 * Sends one normal track report and suspends until the request completes, returning whether it
 * succeeded.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.internal.GNetDeferred

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

suspend fun CoroutineScope.postNormalTrackData(reportData: NormalTrackData): Boolean {
    val timestamp = System.currentTimeMillis()
    // A new timestamp and nonce on every call give each report a different sign value.
    val nonce = UUID.randomUUID().toString()
    // The report path is appended to ServerConfig.serverUrl, which is read on each call.
    val url = ServerConfig.serverUrl + "/jpaas-jpoint-front-server/interface/point/report"
    // Runs the request on Dispatchers.IO under its own SupervisorJob, then suspends until it
    // completes.
    val response = GNetDeferred(async(Dispatchers.IO + SupervisorJob()) { requestPost(url, null, ReportBodyBuilder(reportData, timestamp, nonce)) }).await()
    // Only the response's success flag is returned; the rest of the reply is dropped.
    return response.success
}
