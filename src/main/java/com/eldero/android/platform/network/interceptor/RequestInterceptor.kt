/*
 * One hook that edits every request in place before it is built.
 */
package com.eldero.android.platform.network.interceptor

import com.eldero.android.platform.network.request.BaseRequest

/**
 * Runs on every request after the caller's block and before the request is built, to add common
 * parameters or headers (set as GNetConfig.requestInterceptor).
 */
interface RequestInterceptor {
    /**
     * prepare calls this once per awaitResult or executeResult, before the KType tag is set and
     * before buildRequest.
     */
    fun interceptor(request: BaseRequest)
}
