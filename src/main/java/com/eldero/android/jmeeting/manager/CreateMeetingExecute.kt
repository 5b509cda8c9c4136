/*
 * Sends a POST request and wraps the string reply in a result, so errors are returned instead of
 * thrown.
 */
package com.eldero.android.jmeeting.manager

import com.eldero.android.jmeeting.http.request.PostRequest
import com.eldero.android.jmeeting.http.result.HttpResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 执行 POST 请求并以字符串返回结果，有 json 时以 json 作为请求体
 */
internal suspend fun PostRequest.createMeetingExecute(): HttpResult<String> = try {
    val json = this.json
    // A null or empty json sends a plain POST; otherwise it becomes the application/json body.
    val response = if (json.isNullOrEmpty()) {
        this.executePost()
    } else {
        this.executePostBody(
            json.toRequestBody("application/json".toMediaTypeOrNull())
        )
    }
    HttpResult.Success(response)
} catch (error: Throwable) {
    // Any throwable becomes an Error result.
    HttpResult.Error(error)
}
