/*
 * Runs a prepared POST on the IO dispatcher and wraps the outcome as an HttpResult, so callers get
 * an Error value instead of an exception from the call.
 */
package com.eldero.android.jmeeting.manager

import com.eldero.android.jmeeting.http.request.PostRequest
import com.eldero.android.jmeeting.http.result.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 执行设备冲突检查请求
 */
suspend fun executeClientIsConflictRequest(request: PostRequest): HttpResult<String> {
    return withContext(Dispatchers.IO) {
        try {
            val string = if (request.json.isNullOrEmpty()) {
                request.executePost()
            } else {
                request.executePostBody(request.json!!.toRequestBody("application/json".toMediaTypeOrNull()))
            }
            // A null response makes the double-bang throw inside the try, so it is reported as
            // Error rather than Success.
            HttpResult.Success(string!!)
        } catch (e: Throwable) {
            HttpResult.Error(e)
        }
    }
}
