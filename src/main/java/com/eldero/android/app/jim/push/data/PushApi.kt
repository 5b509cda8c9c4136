/*
 * Holds the gateway path that device push tokens are posted to.
 */
package com.eldero.android.app.jim.push.data

object PushApi {

    /**
     * 上传华为推送token
     *
     * 类型：POST
     */
    const val SEND_TOKEN_FOR_PUSH = "/api-gateway/jpaas-jim-push-server/interface/notify/sendToken"

}
