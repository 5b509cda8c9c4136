/*
 * Holds the relative gateway paths for chat-list requests. Each is a compile-time constant, so it
 * can also be used in annotation arguments.
 */
package com.eldero.android.app.jim.message.data

object MessageApi {

    //获取列表
    const val GET_CHAT_MESSAGE_LIST = "/api-gateway/jpaas-jim-web-server/manager/app/getChatListByClientType"
    //删除列表消息
    const val DELETE_CHAT_MESSAGE = "/api-gateway/jpaas-jim-web-server/manager/app/removeChatList"
    //设置列表消息置顶/取消置顶
    const val SET_CHAT_MESSAGE_TOP = "/api-gateway/jpaas-jim-web-server/manager/app/topMessage"
    //清除用户红点
    const val REMOVE_RED_TIP_BY_USER_ID = "/api-gateway/jpaas-jim-web-server/manager/app/removeRedTipById"

}
