package com.eldero.android.app.jim.base.data.model.event.im

/**
 * 刷新当前聊天消息
 */
object RefreshChatMessageList
