/*
 * Builds a request configurator that puts the given token into the access-token header of a body
 * request.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.platform.network.request.BodyRequest

internal fun AllSpecialAttentionAndNoDisturbBlock(
    accessToken: String
): (BodyRequest) -> Unit = {
    //自定义请求拦截 加入验证请求头
    it.addHeader("access-token", accessToken)
}
