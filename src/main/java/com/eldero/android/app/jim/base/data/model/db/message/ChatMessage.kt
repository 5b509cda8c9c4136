package com.eldero.android.app.jim.base.data.model.db.message

import com.eldero.android.platform.recyclerviewx.item.ItemStableId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 聊天数据表
 *  目前支持:
 *  *****群聊 工作组聊天*****
 *  msgType 消息类型  消息类型:
 *  -1：未指定类型
 *  1：文本消息
 *  2：图片消息
 *  3：链接消息
 *  4：文件消息
 *  5：语音消息
 *  6：视频消息
 *  9：撤回消息
 *  10：已读消息
 *  11：@消息
 *  12：草稿
 *  13: 场景
 *  100：语音通话消息
 *  101：视频通话消息
 *  * ----------------------------------------------------------提示消息---------------------------------------
 *  17: 加入群聊/工作组 -
 *  18: 加入群聊/工作组 -申请
 *  19: 改群名/工作组
 *  20: 修改主题
 *  21: 加/移除管理员
 *  22: 通知所有人开启麦克风 - 开启所有人@
 *  23: 通知所有人开启麦克风 - 取消所有人@
 *  24: 通知所有人开启摄像头 - 开启所有人@
 *  25: 通知所有人开启摄像头 - 取消所有人@
 *  26: 未开启麦克风点击发言
 *  27: 未开启摄像头点击演示
 *  28: 邀请某人进入群聊/工作组
 *  29: 群（工作组）主转让
 *  30: 未开启麦克风@用户我来讲话
 *  31: 创建群聊/工作组
 *  32: 收到群成员上限提示
 * -------------------------------------------------------------------------------------------------------------
 *
 *  *****单聊*****
 *  msgType 消息类型，消息类型:
 *  -1：未指定类型
 *  1：文本消息
 *  2：图片消息
 *  3：文件消息
 *  4：语音消息
 *  5：视频消息
 *  6：链接消息
 *  9：撤回消息
 *  10：草稿
 *  11：指令消息
 *  13：提示消息
 * -------------------------------------------------------------------------------------------------------------
 *
 *
 *
 *  chatType 会话类型：
 *  1：工作组
 *  2：群聊
 *  3：单聊
 *  4：通知
 *  5：关注号
 *  6：服务号
 *
 *  isRead 几种消息类型
 *  1: 自己发的消息(已读)
 *  2：自己发的消息(未读)
 *  3：别人发的消息未读
 *  4：别人发的消息已读
 */

@Serializable
data class ChatMessage(
    // 消息对应的msgId
    val msgId: String? = null,

    // 会话类型  会话类型：1、工作组；2、群聊；3、单聊；4、通知(系统)；5、关注；6、服务号
    val chatType: Int = -1,
    // 头像
    val icon: String = "",

    val name: String = "",

    // 备注
    val remark: String = "",

    // 群聊或者是工作组的id
    val groupId: String? = null,

    val sendName: String = "",
    @SerialName("attention")
    val existAttention: Int = 0,
    val attentionNum: Int = 0,
    @SerialName("hasNotify")
    val existAtMe: Int = 0,
    val notifyNum: Int = 0,
    val withdrawName: String = sendName,
    val from: String? = null,

    // 对应单聊的uid
    val id: String? = null,
    val isRead: Int = 2,
    val relation: Int = 0,

    // 当前消息的唯一id，默认依次取groupId、id
    val iid: String = groupId ?: id ?: "0",

    // 消息内容
    val content: String = "",

    // 服务器的接收时间
    val time: Long = System.currentTimeMillis(),

    // 消息类型
    /**
     *  msgType 消息类型  消息类型:
                     *  -1：未指定类型
                     *  1：文本消息
                     *  2：图片消息
                     *  3：链接消息
                     *  4：文件消息
                     *  5：语音消息
                     *  6：视频消息
                     *  9：撤回消息
                     *  10：已读消息
                     *  11：@消息
                     *  12：草稿
                     *  13: 场景
                     *  * ----------------------------------------------------------提示消息----------
                     *  17: 加入群聊/工作组 -
                     *  18: 加入群聊/工作组 -申请
                     *  19: 改群名/工作组
                     *  20: 修改主题
                     *  21: 加/移除管理员
                     *  22: 通知所有人开启麦克风 - 开启所有人@
                     *  23: 通知所有人开启麦克风 - 取消所有人@
                     *  24: 通知所有人开启摄像头 - 开启所有人@
                     *  25: 通知所有人开启摄像头 - 取消所有人@
                     *  26: 未开启麦克风点击发言
                     *  27: 未开启摄像头点击演示
                     *  28: 邀请某人进入群聊/工作组
                     *  29: 群（工作组）主转让
                     *  30: 未开启麦克风@用户我来讲话
                     *  31: 创建群聊/工作组
                     *  32: 收到群成员上限提示
                     *  ----------------------------------------
                     *
                     *  *****单聊*****
                     *  msgType 消息类型，消息类型:
                     *  -1：未指定类型
                     *  1：文本消息
                     *  2：图片消息
                     *  3：文件消息
                     *  4：语音消息
                     *  5：视频消息
                     *  6：链接消息
                     *  9：撤回消息
                     *  10：草稿
                     *  11：指令消息
                     *  13：提示消息
                     * * ----------------------------------------
                     *
                     *
                     *
                     *  chatType 会话类型：
                     *  1：工作组
                     *  2：群聊
                     *  3：单聊
                     *  4：通知
                     *  5：关注号
                     *  6：服务号
                     *
                     *  isRead 几种消息类型
                     *  1: 自己发的消息(已读)
                     *  2：自己发的消息(未读)
                     *  3：别人发的消息未读
                     *  4：别人发的消息已读
 */
    val msgType: Int = -1,
    val unReadNum: Int = 0,
    @SerialName("topMessage")
    val isTop: Int = 0,

    // 0 表示没有该字段, 1表示消息撤回
    val isWithdraw: Int = 0,

    val ding: Int = -1,

    // living: 0 没有直播中视频会议
    val living: Int = 0,
    val noDisturb: Int = 0,

    // 草稿
    val draft: String = ""
) : ItemStableId {

    /**
     * Derives the stable id only from iid, so two messages with the same iid (the same group or
     * single-chat peer) get the same id. When neither groupId nor id is given, iid defaults to
     * "0", so all such messages share one id. The list then treats them as one conversation row,
     * not one row per msgId.
     */
    private fun getStableId(): Long {
        // String.hashCode is stable for equal strings, so the id stays the same when the object is
        // rebuilt or copied with other fields changed. Widening the 32-bit hash to Long leaves
        // hash collisions possible: two different iid strings can map to the same id.
        return this.iid.hashCode().toLong()
    }

    /**
     * Read on every access and never cached. The value depends only on iid, which is a val, so it
     * stays constant for one instance. A copy() that changes groupId or id without passing iid
     * keeps the old iid, because the default is only applied at construction.
     */
    override val itemId: Long
        get() = getStableId()
}
