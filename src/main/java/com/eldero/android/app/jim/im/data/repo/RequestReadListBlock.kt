/*
 * Fills a request with the access token as a header and the group and message ids as params. No
 * message content is sent.
 */
package com.eldero.android.app.jim.im.data.repo

import com.eldero.android.platform.network.request.BodyRequest

internal class RequestReadListBlock(private val accessToken:String,
                                    private val groupId:String,
                                    private val msgId:String): (BodyRequest) -> Unit {

    /**
     * Adds only these three values to the caller's request and sends nothing itself.
     */
    override fun invoke(requestPost: BodyRequest) {
        requestPost.addHeader("access-token",accessToken)
        requestPost.param("groupId", groupId) //群ID
        requestPost.param("msgId", msgId) //消息ID
    }

}
