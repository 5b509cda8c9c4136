/*
 * Configures the join-by-code POST: requestJoinGroup passes an instance to joinGroupRequestPost,
 * which applies it to the BodyRequest.
 */
package com.eldero.android.app.jim.group.data.repo

import android.gov.nist.core.ResponseCallFactory
import com.eldero.android.platform.network.request.BodyRequest

/**通过 code 加入群组的请求参数*/
class JoinGroupBlock(
    private val accessToken:String,
    private val code:String
):(BodyRequest) -> Unit {
    override fun invoke(requestPost: BodyRequest) {
        requestPost.run {
            addHeader("access-token",accessToken)
            param("code",code)
            // ResponseCallFactory.configure is called last, after the token header and code
            // parameter are set.
            ResponseCallFactory.configure(this)
        }
    }
}
