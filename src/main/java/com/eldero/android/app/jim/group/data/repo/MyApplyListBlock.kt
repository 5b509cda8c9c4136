/*
 * Configures a paged GET for the user's apply records, adding the access-token header and paging
 * parameters.
 */
package com.eldero.android.app.jim.group.data.repo

import android.gov.nist.core.net.CoroutineRequestSender
import com.eldero.android.platform.network.request.UrlRequest

/**查询用户申请记录*/
class MyApplyListBlock(
    private val accessToken:String,
    private val pageNo:Int,
    private val pageSize:Int
):(UrlRequest) -> Unit {
    override fun invoke(requestGet: UrlRequest) {
        requestGet.run {
            addHeader("access-token",accessToken)
            // pageNo and pageSize are not range-checked here; they are sent as given.
            param("pageNo",pageNo)
            param("pageSize",pageSize)
            CoroutineRequestSender.configure(this)
        }
    }
}
