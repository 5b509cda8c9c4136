/*
 * Configures the apply-to-join POST for requestJoinGroupWithSubmit, sending the access token, the
 * group id, a fixed applyType of 1 and an optional code.
 */
package com.eldero.android.app.jim.group.data.repo

import android.gov.nist.core.ResponseCallFactory
import com.eldero.android.platform.network.request.BodyRequest

/**申请加入群组的请求参数*/
class JoinGroupWithSubmitBlock(
    private val accessToken:String,
    private val groupId:String,
    private val code:String?
):(BodyRequest) -> Unit{
    override fun invoke(requestPost: BodyRequest) {
        requestPost.run {
            addHeader("access-token",accessToken)
            param("groupId",groupId)
            param("applyType",1)
            // code is nullable and is passed to param as it is, null included.
            param("code",code)
            ResponseCallFactory.configure(this)
        }
    }
}
