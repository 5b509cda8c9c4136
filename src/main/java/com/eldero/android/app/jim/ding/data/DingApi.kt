/*
 * Relative server paths for the ding endpoints: creating a ding, fetching the current user's ding,
 * and ignoring a ding.
 */
package com.eldero.android.app.jim.ding.data

object DingApi{
    //创建钉
    const val CREATE_DING = "/api-gateway/jpaas-jim-web-server/manager/ding/createDing"
    //获取最后一条未读聊天
    const val GET_LAST_UNPROCESSED_DING = "/api-gateway/jpaas-jim-web-server/manager/ding/getMyDing"
    //忽略消息
    const val IGNORE_DING = "/api-gateway/jpaas-jim-web-server/manager/ding/ignoreDing"
}
