package com.eldero.android.sdk.analytics

import android.gov.nist.javax.sdp.fields.UrlJoiner
import com.eldero.android.platform.network.internal.GNetDeferred
import context.RequestContext

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.ReportCoroutine2(reportData: NormalTrackData): Boolean {
    val timestamp = System.currentTimeMillis()
    // A new timestamp and nonce on every call give each report a different sign value.
    val nonce = UUID.randomUUID().toString()
    val url = UrlJoiner.join(ServerUrlProvider.baseUrl(), "/jpaas-jpoint-front-server/interface/point/report")
    // Runs the request on Dispatchers.IO with the request context element, then suspends until it
    // completes.
    val response = GNetDeferred(async(Dispatchers.IO + RequestContext.element(), block = ReportPostRequest(url, null, ReportBodyBuilder(reportData, timestamp, nonce)))).await()
    return response.success
}
