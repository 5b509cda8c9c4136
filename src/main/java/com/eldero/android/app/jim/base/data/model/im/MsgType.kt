package com.eldero.android.app.jim.base.data.model.im

import com.eldero.android.app.jim.base.data.converter.MsgTypeSerializer

import kotlinx.serialization.Serializable

/**
 * Codes are not contiguous: 6, 11 to 15, 19, 25 and 32 have no entry and decode to UNKNOWN.
 */
@Serializable(with = MsgTypeSerializer::class)
enum class MsgType(val code: Int) {
    UNKNOWN(-1),
    TEXT(0),        // 文本消息
    IMAGE(1),       // 图片消息
    VOICE(2),       // 语音消息
    VIDEO(3),       // 视频消息
    CARD(4),        // 名片消息
    AT(5),          // 艾特消息
    WITHDRAW(7),    // 撤回 特殊消息
    FORWARD(8),     // 转发消息
    REPLY(9),       // 引用回复消息
    FILE(10),       // 文件消息
    SCHEDULE(16), // 日程
    QUIT_GROUP(17), // 移除群聊
    AUTO_QUIT_GROUP(18), // 被移除群聊
    READ_DING(20), // 已读/未读
    LIVE_SHARE_CARD(21), //视频直播
    LIVE_START(22),  //开始直播
    LIVE_END(23),  //结束直播
    FOLDER(24),     //文件夹
    WORK_NOTICE_1(26), //转发群消息
    WORK_NOTICE_2(27), //转发公众号
    CALL_STATUS(28),    // 呼叫状态转发消息
    JMS_CARD(29),
    LINK(30),        // 消息链接
    RICH_TEXT(31),   // 推送的管通知，富文本
    FOLD(33),        //折叠
    SHARE_CARD(34),     //直播间分享的名片
    TRANSFER_GROUP(35),
    //民主听证
    BULLETIN(36),

    /**
     * 群禁言
     */
    GROUP_FORBIDDEN_SPEAK(37),

    /**
     * 进群审核
     */
    JOIN_GROUP_PERMIT(38);

    companion object {

        /**
         * Linear scan over all constants; unmatched codes yield UNKNOWN, so new server types never
         * throw but show as unknown until added here. Codes must stay unique, since the first
         * match wins.
         */
        fun fromCode(code: Int): MsgType =
            values().firstOrNull { it.code == code } ?: UNKNOWN

    }
}
