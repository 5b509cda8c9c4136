/*
 * Holds relative endpoint paths for login, token checking and user-state queries as compile-time
 * constants, each starting with the gateway path and carrying no host.
 */
package com.eldero.android.app.jim.user.data.api

object LoginApi {
    /**
     * 登录
     */
    const val LOGIN_FOR_MULTI_ORGANIZATION_URL = "/api-gateway/jpaas-jim-web-server/interface/login/doLogin"


    /**
     * 获取只在单位的人员的登录状态
     */
    const val GET_USER_STATUS_URL = "/api-gateway/jpaas-jim-web-server/manager/app/queryUserState"


    /**
     * Token 有效性检查
     */
    const val UPDATE_TOKEN_URL = "/api-gateway/jpaas-jim-web-server/interface/login/checkAndRefreshToken"


}
