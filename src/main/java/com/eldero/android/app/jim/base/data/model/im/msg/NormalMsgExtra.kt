/*
 * Extra payload of a normal chat message, usable with kotlinx.serialization and as a Parcelable.
 * One flat class holds the fields of every message kind (forward, DING, meeting/live, reply, card,
 * link, rich text, collapse, share, group notice, file forward), and nested classes model their
 * sub-objects. The collapseMsgAddOne overloads never change the receiver: they return a new
 * instance built with copy, so callers must keep the returned value.
 */
package com.eldero.android.app.jim.base.data.model.im.msg

import android.os.Parcelable
import com.eldero.android.app.jim.base.data.converter.ChatTypeSerializer
import com.eldero.android.app.jim.base.data.converter.MsgTypeSerializer
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.link.LinkData
import com.eldero.android.app.jim.base.data.model.live.LiveInfo
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * 普通消息的扩展数据（消息的 extras）。发送时只填各自用到的字段，其余取默认值
 */
@Serializable
@Parcelize
data class NormalMsgExtra(
    override val sendName: String = "",             // 发送人名称（群昵称优先）
    override val sendGroupName: String = "",        // 发送人的分组名
    // 转发
    val toName: String = "",
    val showContent: String = "",
    val fromName: String = "",
    val forwardIds: List<String>? = null,
    @Serializable(with = ChatTypeSerializer::class)
    val chatType: ChatType = ChatType.UNKNOWN,
    // 叮叮：-1 无叮叮，0 已读叮，1 未读叮
    val ding: Int = -1,
    val sendUser: DingUser? = null,
    val readUser: DingUser? = null,
    val joinUserIds: List<String>? = null,
    val userNames: List<String>? = null,
    val createTime: Long = 0L,
    // 会议/直播
    val liveId: String = "",
    val liveName: String = "",
    val time: String = "",                           // 如 "00:01:02"
    val liveInfo: LiveInfo? = null,
    // 回复
    val replyId: String = "",
    val replyName: String = "",
    val replyContent: String = "",
    @Serializable(with = MsgTypeSerializer::class)
    val replyMsgType: MsgType = MsgType.UNKNOWN,
    // 卡片、链接与富文本
    val jmsCard: JMSCard? = null,
    val linkMsg: Int = 0,                            // 1 为普通链接消息
    val linkData: LinkData? = null,
    val fixMsg: Int = 0,                             // 1 为多段组合（富文本）消息
    val fixData: List<FixData>? = null,
    val collapseData: CollapseData? = null,          // 合集（+1）卡片
    val shareCardData: ShareCard? = null,            // 分享卡片
    val groupApply: GroupApply? = null,              // 入群申请等群通知
    val groupNoticeId: String? = null,               // 群公告消息对应的公告id
    // 文件转发：1 可编辑文件，2 文件夹（带原消息id）
    val actionEnum: Int = 0,
    val originalMsgId: String = "",
    val shareType: Int = 0
) : MsgExtra(), Parcelable {

    /**
     * 合集中 [user] 再 +1：已有此人时次数加一并更新时间，否则新增一项
     */
    fun collapseMsgAddOne(msgId: String, user: UserRemarkAndIcon): NormalMsgExtra =
        collapseMsgAddOne(msgId, user.userId, user.remark, user.realName, user.icon)

    // CurrentUser carries no remark, so an empty one is passed; name and avatar come from the
    // user.
    fun collapseMsgAddOne(msgId: String, user: CurrentUser): NormalMsgExtra =
        collapseMsgAddOne(msgId, user.userId, "", user.name, user.avatar)

    // Works on copies, so the receiver's collapseData and its map stay unchanged. The new
    // LinkedHashMap keeps the existing order of users and appends a new user last. Example: {A: 1}
    // plus A gives {A: 2} with a fresh sendTime; plus B it then gives {A: 2, B: 1}.
    private fun collapseMsgAddOne(
        msgId: String, userId: String, remark: String, name: String, avatar: String?
    ): NormalMsgExtra {
        // With no collapse data yet, a fresh one is started under msgId. Existing data keeps its
        // own msgId, and the argument then only marks newly added items.
        val data = collapseData ?: CollapseData(msgId = msgId)
        // Null items count as an empty map.
        val items = LinkedHashMap(data.collapseItems ?: emptyMap())
        // A single timestamp is used for both the updated and the new entry.
        val now = System.currentTimeMillis()
        val old = items[userId]
        // An existing entry keeps its remark, name, avatar and collapseMsgId; only its count and
        // time change.
        items[userId] = old?.copy(sendNum = old.sendNum + 1, sendTime = now)
            ?: CollapseData.CollapseItem(
                sendUserId = userId,
                sendUserRemark = remark,
                sendUserName = name,
                sendUserAvatar = avatar,
                sendTime = now,
                sendNum = 1,
                collapseMsgId = msgId
            )
        // Only collapseData is replaced; every other field is carried over unchanged.
        return copy(collapseData = data.copy(collapseItems = items))
    }

    /**
     * 叮叮的发送人/已读人
     */
    @OptIn(ExperimentalSerializationApi::class)
    @Serializable
    @Parcelize
    data class DingUser(
        @SerialName("id")
        @JsonNames("userId")
        val userId: String = "",
        @SerialName("name")
        @JsonNames("userName")
        val userName: String = ""
    ) : Parcelable

    /**
     * 富文本中的一段
     */
    @Serializable
    @Parcelize
    data class FixData(
        @Serializable(with = MsgTypeSerializer::class)
        val msgType: MsgType = MsgType.TEXT,
        val content: String = ""
    ) : Parcelable

    // type is nullable with a null default, so a payload without it still decodes.
    @Serializable
    @Parcelize
    data class GroupApply(
        val type: GroupApplyType? = null
    ) : Parcelable

    /**
     * JMS 卡片（如日程），按钮为 [fromCardBtnDto]
     */
    @Serializable
    @Parcelize
    data class JMSCard(
        val title: String = "",
        val titleColor: String = "",
        val content: String = "",
        val singleMobileUrl: String = "",
        val btnOrientation: Int = 0,                 // 0 纵向，1 横向
        val cancelLine: Int = 0,                     // 1 已取消（加删除线）
        val extra: Extra? = null,
        val fromCardBtnDto: List<CardBtnToDo>? = null
    ) : Parcelable {

        /**
         * touchCode decodes as empty when the key is absent.
         */
        @Serializable
        @Parcelize
        data class Extra(val touchCode: String = "") : Parcelable

        /**
         * In JSON, btnName is read and written under btnTitle and mobileUrl under mobileActionUrl.
         */
        @Serializable
        @Parcelize
        data class CardBtnToDo(
            @SerialName("btnTitle")
            val btnName: String = "",
            @SerialName("mobileActionUrl")
            val mobileUrl: String = "",
            val btnActionType: Int = 0,
            val textColor: String = "",
            val borderColor: String = ""
        ) : Parcelable
    }

    /**
     * 分享卡片
     */
    @Serializable
    @Parcelize
    data class ShareCard(
        val headTitle: String = "",
        val headTitleColor: String = "#4EAD50",
        val headTitleIcon: String = "",
        val subtitle: String = "",
        val content: String = "",
        val icon: String = "",
        val pcRedirectUrl: String = "",
        val mobileRedirectUrl: String = ""
    ) : Parcelable

    /**
     * 合集（+1）：被合并的消息与每人的 +1 记录（以用户id为键）
     */
    @Serializable
    @Parcelize
    data class CollapseData(
        val msgId: String = "",
        val collapseIds: List<String>? = null,
        val collapseItems: Map<String, CollapseItem>? = null,
        val groupId: String = ""
    ) : Parcelable {

        /**
         * One user's +1 record, stored in collapseItems under that user's id; collapseMsgAddOne
         * creates it with sendNum 1 and raises the count by one per repeat.
         */
        @Serializable
        @Parcelize
        data class CollapseItem(
            val sendUserId: String? = null,
            val sendUserRemark: String = "",
            val sendUserName: String = "",
            val sendUserAvatar: String? = null,
            val sendTime: Long = 0,
            val sendNum: Int = 0,
            val collapseMsgId: String = ""           // 所属合集消息id
        ) : Parcelable
    }
}
