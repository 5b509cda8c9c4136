/*
 * Holds the server paths for the selector's remote calls as compile-time string constants. They
 * cover user search, group search and the recent forward list.
 */
package com.eldero.android.app.jim.selector.data

object PersonSelectorApi {
    /**
     * 搜索人员
     */
    const val SEARCH_USER = "/api-gateway/jpaas-jim-web-server/manager/user/search"

    /**
     * 搜索群组
     */
    const val SEARCH_GROUP = "/api-gateway/jpaas-jim-web-server/manager/group/search"

    /**
     * 最近转发
     */
    const val GET_RECENT_FORWARD_LIST =
        "/api-gateway/jpaas-jim-web-server/manager/app/getRecentRedirect"
}
