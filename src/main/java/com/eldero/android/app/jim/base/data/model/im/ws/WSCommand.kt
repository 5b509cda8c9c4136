package com.eldero.android.app.jim.base.data.model.im.ws

/**
 * Codes are not contiguous, so convert with fromCommand rather than by ordinal.
 */
enum class WSCommand(val command: Int) {
    UNKNOWN(0), // 未知
    WS_LOGIN(6), //  用户登录
    GROUP_MEMBER_ADD(9), // 群成员增加
    GROUP_MEMBER_REMOVE(10), // 群成员移除
    /**
     * Matches the default cmd of WSChatMessage.
     */
    RECEIVE_CHAT_MESSAGE(11), // 接收聊天消息
    MESSAGE_SEND_SUCCESS(12), // 消息发送成功
    HEARTBEAT(13), // 心跳
    FRIEND_APPLY(27), // 好友申请
    CHAT_MESSAGE_RECORD_READ(28), // 聊天消息已读记录
    BAN_GROUP(29), // 禁言群
    BLACKLIST(30), // 黑名单
    FRIEND_RELATION_CHANGE(31), // 好友关系变动
    CONFIRM_AT_MESSAGE(32), // 确认@消息
    CHAT_MESSAGE_WITHDRAW(33), // 聊天消息撤回
    CHAT_MESSAGE_READ(34), // 群已读人数
    REMOVE_CHAT_MESSAGE(35), // 移除聊天消息
    CHAT_MESSAGE_DISTURB(36), // 聊天消息免打扰
    J_MEETING(38), // J会议
    CUSTOM(39), // JIM自定义消息【小程序跳转】
    SCHEDULE(41), // 日程
    CHAT_MESSAGE_TOP(43), // 聊天消息置顶
    DING(44), // 钉一下
    DING_READ(45), // 刷新钉一下已读人数
    J_LEARNING_LIVE(46), // JIM自定义消息【直播推送】
    SPECIAL_ATTENTION(47), // 特别关注
    OFFLINE_PUSH(48), // 脱机点推
    OFFLINE_PUSH_DETAIL(49), // 脱机点推详情
    ACCOUNT_STATE_CHANGE(51), // 账号状态修改
    GROUP_AVATAR_CHANGE(52), // 群头像变动
    JMS_CARD_OPERATION(53), // JMS卡片操作
    LINK_RECOGNITION(54), // 链接识别
    COLLAPSE_MESSAGE(56), // 折叠消息
    COLLAPSE_MESSAGE_PLUS_ONE(57), // 折叠消息+1
    GROUP_NAME_CHANGE(58), // 群聊名称修改
    SCREEN_SECURITY(59), // 屏幕安全
    BULLETIN(60); // 公告

    companion object {
        /**
         * Scans all constants on each call and returns the first match. Any unmatched code, such
         * as the unused 7 or 40, maps to UNKNOWN rather than throwing.
         */
        fun fromCommand(command: Int): WSCommand = values().find {
            it.command == command
        } ?: UNKNOWN
    }
}
