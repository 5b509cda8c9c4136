/*
 * Relative endpoint paths for chat-record search and retrieval, read receipts, @-mention
 * confirmation, file upload, withdrawal, clearing and message collapsing. All of them share one
 * gateway prefix and begin with a slash, so a caller must supply the host.
 */
package com.eldero.android.app.jim.im.data.api

/**
 * Each value is a compile-time constant, so it can appear in annotation arguments as well as in
 * ordinary string building.
 */
object ChatApi {
    //搜索会话聊天记录
    const val SEARCH_CONVERSATION_CHAT_RECORD = "/api-gateway/jpaas-jim-web-server/manager/chatRecord/searchSessionRecord"

    //单聊已读
    const val READ_SINGLE_CHAT_RECORD = "/api-gateway/jpaas-jim-web-server/manager/chatRecord/readPrivateMsg"

    //获取群聊消息已读用户
    const val GET_READ_LIST_OF_GROUP_CHAT_RECORD = "/api-gateway/jpaas-jim-web-server/manager/user/getReadPeople"

    //获取群聊消息未读用户
    const val GET_UNREAD_LIST_OF_GROUP_CHAT_RECORD = "/api-gateway/jpaas-jim-web-server/manager/user/getUnReadPeople"

    //群聊已读
    const val READ_GROUP_CHAT_RECORD = "/api-gateway/jpaas-jim-web-server/manager/chatRecord/readPublicMsg"

    //上传
    const val UPLOAD_FILE = "/api-gateway/jpaas-jim-web-server/manager/file/uploadFile"

    //确认@消息已读
    const val CONFIRM_AT_MSG = "/api-gateway/jpaas-jim-web-server/manager/chatRecord/confirmMessage"

    //获取聊天记录
    const val GET_CHAT_RECORD = "/api-gateway/jpaas-jim-web-server/manager/chatRecord/getChatRecord"

    //撤回消息
    const val WITHDRAW_MESSAGE = "/api-gateway/jpaas-jim-web-server/manager/chatRecord/withDrawMessage"

    //清空聊天记录
    const val CLEAR_CHAT_RECORD = "/api-gateway/jpaas-jim-web-server/manager/chatRecord/emptyList"

    //折叠消息
    const val COLLAPSE_MSG = "/api-gateway/jpaas-jim-web-server/manager/chatRecord/collapseMsg"

    //折叠消息添加
    const val COLLAPSE_MSG_ADD_ONE = "/api-gateway/jpaas-jim-web-server/manager/chatRecord/addOneColMsg"

}
