/*
 * Wraps three DING gateway endpoints as suspend calls: creating a DING, ignoring one by its ID,
 * and fetching the caller's last unprocessed one. Each call runs inside withIO, builds a request
 * that carries the access token in the "access-token" header, and awaits the typed result. The
 * object holds no state, so the calls can be made in any order.
 */
package com.eldero.android.app.jim.ding.data.repo

import com.eldero.android.app.jim.base.data.model.im.msg.DingMessage
import com.eldero.android.app.jim.ding.data.model.DingMessageResponse
import com.eldero.android.platform.network.requestGet
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO

object DingRepository {

    /**
     * 创建DING
     *
     * @param accessToken 认证通过的授权码
     * @param dingMessage DING消息体
     *
     * @return Boolean
     */
    suspend fun requestCreateDing(accessToken: String,
                                              dingMessage: DingMessage): Boolean = withIO {
        // The whole message goes in the JSON body produced by toJson, whereas ignoring a DING
        // sends only its ID as a parameter.
        requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/ding/createDing") {
            addHeader("access-token", accessToken)
            json(dingMessage.toJson())
        }.await()
    }

    /**
     * 忽略DING
     *
     * @param accessToken 认证通过的授权码
     * @param objectId DING ID
     *
     * @return Boolean
     */
    suspend fun requestIgnoreDing(accessToken: String, objectId: String): Boolean = withIO {
        requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/ding/ignoreDing") {
            addHeader("access-token", accessToken)
            param("objectId", objectId)
        }.await()
    }

    /**
     * 获取最后一条未处理的DING
     *
     * @param accessToken 认证通过的授权码
     *
     * @return DingMessageResponse DING消息体
     */
    suspend fun requestLastUnprocessedDing(accessToken: String): DingMessageResponse =
        withIO {
            // No parameters are sent, so the access-token header alone decides whose DING the
            // getMyDing endpoint returns.
            requestGet<DingMessageResponse>("/api-gateway/jpaas-jim-web-server/manager/ding/getMyDing") {
                addHeader("access-token", accessToken)
            }.await()
        }

}
