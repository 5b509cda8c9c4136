/*
 * Sends a PostRequest and wraps its raw text reply in HttpResult, so callers branch on Success or
 * Error instead of catching exceptions.
 */
package com.eldero.android.jmeeting.viewmodel

import com.eldero.android.jmeeting.http.request.PostRequest
import com.eldero.android.jmeeting.http.result.HttpResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun PostRequest.executeLeaveMeetingRequest(): HttpResult<String> {
    return try {
        // 检查泛型类型，决定如何处理返回值
        val isStringType = String::class.java.name == String::class.java.name
        if (isStringType) {
            // A null or empty json posts only the request's parameters; any other json becomes an
            // application/json body.
            val response = if (json == null || json?.length == 0) {
                executePost()
            } else {
                executePostBody(json!!.toRequestBody("application/json".toMediaTypeOrNull()))
            }
            HttpResult.Success(response)
        } else {
            val converter = gson
            val response = if (json == null || json?.length == 0) {
                executePost()
            } else {
                executePostBody(json!!.toRequestBody("application/json".toMediaTypeOrNull()))
            }
            HttpResult.Success(converter.fromJson(response, String::class.java))
        }
    } catch (e: Throwable) {
        // Any Throwable from sending ends here, so callers see it only through Error.
        HttpResult.Error(e)
    }
}
