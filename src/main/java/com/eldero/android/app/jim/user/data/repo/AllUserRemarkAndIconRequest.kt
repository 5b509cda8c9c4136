/*
 * Fetches remark-and-icon data with an authenticated POST. The access token goes in a header and
 * the caller's hash goes in as a request parameter. requestAllUserRemarkAndIconBlock builds the
 * request configuration, and the suspend function sends the request and waits for the parsed
 * reply.
 */
package com.eldero.android.app.jim.user.data.repo

import android.gov.nist.core.applyBodyRequestOptions
import com.eldero.android.app.jim.user.data.model.response.GetAllUserRemarkAndIconResponse
import com.eldero.android.platform.network.request.BodyRequest
import com.eldero.android.platform.network.requestPost
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.requestAllUserRemarkAndIcon(
    accessToken: String,
    hash: Long
): GetAllUserRemarkAndIconResponse {
    // Nothing is set on the request directly here, so the header, the hash parameter and the
    // shared options all come from the block.
    return requestPost<GetAllUserRemarkAndIconResponse>(
        "/api-gateway/jpaas-jim-web-server/manager/user/getAllUserRemarkAndIcon",
        block = requestAllUserRemarkAndIconBlock(accessToken, hash)
    ).await()
}
/**
 * Applies three steps in order: header, then hash, then applyBodyRequestOptions, which runs after
 * both values are already set.
 */
internal fun requestAllUserRemarkAndIconBlock(
    accessToken: String,
    hash: Long
): (BodyRequest) -> Unit = {
    //自定义请求拦截 加入验证请求头
    it.addHeader("access-token", accessToken)
    it.param("hash", hash)
    it.applyBodyRequestOptions()
}
