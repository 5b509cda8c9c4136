/*
 * Holds one user's profile and relationship flags for kotlinx serialization, with every field
 * defaulted to an empty string, 0, 0L or false so missing keys still decode. The members below
 * only read fields and turn integer codes into booleans or enum values.
 */
package com.eldero.android.app.jim.base.data.model.db.user

import com.eldero.android.app.jim.base.data.model.im.ws.MessagePushSwitchType
import com.eldero.android.app.jim.base.data.model.user.UserStatus
import kotlinx.serialization.Serializable

/**
 * 用户表
 */
@Serializable
data class User(
    val userId : String = "",            // 用户id
    val name: String = "",              //名称
    val jobNumber: String = "",         //工号
    val headship: String = "",          //职务
    val avatar: String = "",            //头像
    val mobile: String = "",            //电话
    val email: String = "",             //邮箱
    val hireDate: Long = 0L,            //入职日期
    val showDetail: Int = 0,            //是否显示自己详细信息 0：所有人可见；1:仅群组成员可见
    val userState : Int = 0,             //在线状态 0：离线；1:在职 2.离职(登录被冻结)
    val hierarchicalOrganization : String = "",     //分层机构
    val userType: Int = 0,                     //用户类型 0:普通用户 1内部员工组织人员 2 外部ai机器人
    val offlinePushType : Int = 0,                //消息推送类型 0 正常推送 1不提示，在聊天列表保留会话但不推送消息 2 不提示，在聊天列表保留会话也不接受消息
    val sendGroupName : String = "",            //通讯录新增分类
    val remark:String = "",
    val isFriend : Boolean = false,
    val hasTogetherGroup: Int = 0,           //是否有共同群组 0：是；1:否
    val isDisturb: Int = 0,               //是否免打扰 0:不免打扰；1:免打扰
    val specialAttention: Int = 0,        //是否特别关注 0:不特别关注；1:特别关注
    val isBlack: Int = 0,                 //是否被拉黑 0:不拉黑；1:拉黑
    val topMessage: Int = 0,             //是否置顶 0:不置顶；1:置顶
){

    /**
     * The code is inverted here: 0 means a shared group exists, so 0 gives true and 1 gives false.
     */
    val hasCommonGroup: Boolean
        get() = hasTogetherGroup == 0

    /**
     * Passes the raw code unchanged, so 2 asks fromValue for the type that also drops messages.
     */
    fun getMessagePushSwitchType(): MessagePushSwitchType {
        return MessagePushSwitchType.fromValue(offlinePushType)
    }

    /**
     * Maps userState, where 2 marks a frozen login, through UserStatus.fromValue.
     */
    fun getUserStatus() = UserStatus.fromValue(userState)

    /**
     * Only an exact 1 counts, so 2 or -1 read as not blocked.
     */
    fun isBlackList() = isBlack == 1

    /**
     * Same rule: only 1 means muted.
     */
    fun isNoDisturb() = isDisturb == 1

    fun isSpecialAttention() = specialAttention == 1

    /**
     * Again, only 1 means pinned.
     */
    fun isTop() = topMessage == 1

}
