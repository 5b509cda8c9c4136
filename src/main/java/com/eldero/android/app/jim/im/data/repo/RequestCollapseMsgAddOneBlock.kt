/*
 * Fills a body request for the collapsed-message call: the access token goes in as a header, and
 * the group id, message id and message JSON go in as params.
 */
package com.eldero.android.app.jim.im.data.repo

import com.eldero.android.platform.network.request.BodyRequest

internal class RequestCollapseMsgAddOneBlock(private val accessToken:String,
                                             private val groupId:String,
                                             private val msgId:String,
                                             private val msgContent:String): (BodyRequest) -> Unit {

    /**
     * Only adds values to the given request and returns nothing. The caller owns the request and
     * sends it afterwards.
     */
    override fun invoke(requestPost: BodyRequest) {
        requestPost.addHeader("access-token",accessToken)
        requestPost.param("groupId", groupId) //群ID
        requestPost.param("msgId", msgId) //消息ID
        requestPost.param("msgContent", msgContent) //消息json
    }

}
