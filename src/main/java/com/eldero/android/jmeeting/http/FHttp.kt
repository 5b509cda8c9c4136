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
}
