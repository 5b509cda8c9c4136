/*
 * Posts a PostRequest and returns its raw reply as HttpResult.Success, or the thrown Throwable as
 * HttpResult.Error.
 */
package com.eldero.android.jmeeting.viewmodel

import com.eldero.android.jmeeting.http.request.PostRequest
import com.eldero.android.jmeeting.http.result.HttpResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun PostRequest.executeRecordingRequest(): HttpResult<String> {
    return try {
        val isStringType = String::class.java.name == String::class.java.name
        if (isStringType) {
            // A null or zero-length json sends the parameters alone; otherwise json is sent as an
            // application/json body.
            val response = if (json == null || json?.length == 0) {
                executePost()
            } else {
                executePostBody(json!!.toRequestBody("application/json".toMediaTypeOrNull()))
            }
            // The reply text is returned unparsed; requestRecording reads its success and message
            // fields.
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
        HttpResult.Error(e)
    }
}
