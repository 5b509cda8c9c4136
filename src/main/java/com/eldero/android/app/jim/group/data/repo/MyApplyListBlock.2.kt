/*
 * Configures the apply-list GET: the token goes in the access-token header, and the paging values
 * become the pageNo and pageSize params.
 */
package com.eldero.android.app.jim.group.data.repo

import com.eldero.android.platform.network.request.UrlRequest

internal class MyApplyListBlock(
    private val accessToken: String,
    private val pageNo: Int,
    private val pageSize: Int
) : (UrlRequest) -> Unit {
    override fun invoke(requestGet: UrlRequest) {
        requestGet.addHeader("access-token", accessToken)
        requestGet.param("pageNo", pageNo)
        requestGet.param("pageSize", pageSize)
    }
}
