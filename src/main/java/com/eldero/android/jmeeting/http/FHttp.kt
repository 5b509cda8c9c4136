package com.eldero.android.jmeeting.http

import com.eldero.android.jmeeting.http.request.GetRequest
import com.eldero.android.jmeeting.http.request.PostRequest

/**
 * Each call returns a new GetRequest, so request state is never shared between calls.
 */
object FHttp {
    fun get(url: String):GetRequest{
        return GetRequest(url)
    }
    /**
     * Each call returns a new PostRequest for this url.
     */
    fun post(url: String):PostRequest{
        return PostRequest(url)
    }

    /** A post whose parameters are sent as a JSON body when set with json(). */
    fun postJsonString(url: String): PostRequest = post(url)

    fun buildPostRequest(url: String): PostRequest = post(url)

    /**
     * Posts to [url] with the parameters [block] sets, then calls [success] with the body or
     * [error] with the failure, in the caller's context.
     */
    suspend fun post(url: String, success: (String) -> Unit, error: (Throwable) -> Unit, block: PostRequest.() -> Unit) {
        val request = post(url).apply(block)
        request.execute<String>().onSuccess(success).onError(error)
    }
}
