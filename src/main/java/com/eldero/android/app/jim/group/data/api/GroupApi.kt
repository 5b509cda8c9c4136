package com.eldero.android.app.jim.group.data.api

/**
 * 群聊使用到的后台接口定义
 */
object GroupApi {

    /**
     * 群聊服务接口地址
     */
    private const val GROUP_SERVER = "/api-gateway/jpaas-jim-web-server/manager/group/"

    /**
     * 用户创建的群
     */
    const val GET_CREATED_GROUP = GROUP_SERVER + "groupByMySelf"

    /**
     * 用户加入的群
     */
    const val GET_JOINED_GROUP = GROUP_SERVER + "groupByJoined"

    /** 获取所有群组名称和头像 */
    const val GET_ALL_GROUP_NAME_AND_ICON = GROUP_SERVER + "getAllGroupById"

    /** 创建群组 */
    const val CREATE_GROUP = GROUP_SERVER + "createGroup"

    /** 解散群组 (群主) */
    const val DISSOLVE_GROUP = GROUP_SERVER + "dissolveGroup"

    /** 邀请入群 */
    const val INVITE_GROUP_MEMBER = GROUP_SERVER + "inviteMembers"

    /** 群聊未读通知列表 */
    const val GET_UNREAD_LIST = GROUP_SERVER + "get-notice-unread"

    /** 获取我加入的群列表 */
    const val GET_MY_GROUP_LIST = GROUP_SERVER + "getMyGroupList"

    /** 退出群聊 */
    const val QUIT_GROUP = GROUP_SERVER + "quitGroup"

    /** 移出群聊 */
    const val REMOVE_GROUP_MEMBER = GROUP_SERVER + "removeMembers"

    /** 设置群聊免打扰 */
    const val SET_GROUP_DISTURB = GROUP_SERVER + "setGroupDisturb"

    /** 获取群聊二维码数据 */
    const val GET_GROUP_QR_CODE = GROUP_SERVER + "get-group-code-data"

    /** 校验二维码数据 */
    const val CHECK_QR_CODE = GROUP_SERVER + "scan-group-code-data"

    /** 加入群组（扫码入群） */
    const val JOIN_GROUP = GROUP_SERVER + "add-group-by-code"

    /** 修改群名称 */
    const val MODIFY_GROUP_NAME = GROUP_SERVER + "modifyGroupName"

    /** 修改群名片 */
    const val SAVE_GROUP_NICKNAME = GROUP_SERVER + "save-group-nickname"

    /** 获取群成员列表 */
    const val GET_GROUP_MEMBER_LIST = GROUP_SERVER + "groupMemberList"

    /** 群成员列表 */
    const val GET_GROUP_MEMBER_LIST_ALL = GROUP_SERVER + "groupNotifyMemberList"

    /** 获取自己在群组中有群聊名片的人员列表 */
    const val GET_GROUP_NICKNAME_USER_LIST = GROUP_SERVER + "get-group-nickname-user"

    /** 转让群聊 */
    const val TRANSFER_GROUP = GROUP_SERVER + "transferGroupLeader"

    /** 获取群公告列表 */
    const val GET_GROUP_NOTICE_LIST = GROUP_SERVER + "get-group-notice-list"

    /** 获取群公告详情 */
    const val GET_GROUP_NOTICE_DETAIL = GROUP_SERVER + "get-notice-by-iid"

    /** 创建群公告 */
    const val CREATE_GROUP_NOTICE = GROUP_SERVER + "create-group-notice"

    /** 编辑群公告 */
    const val MODIFY_GROUP_NOTICE = GROUP_SERVER + "modify-group-notice"

    /** 删除群公告 */
    const val DELETE_GROUP_NOTICE = GROUP_SERVER + "delete-group-notice"

    /** 获取群信息详情 */
    const val GET_GROUP_DETAIL = GROUP_SERVER + "groupDetail"

    /** 群聊防截屏设置 */
    const val SET_GROUP_ANTI_SCREENSHOT = GROUP_SERVER + "screenshotSetting"

    /** 获取我所在群的置顶公告 */
    const val GET_TOP_BULLETINS = GROUP_SERVER + "get-my-group-notice"

    /** 忽略不在显示的公告 */
    const val IGNORE_BULLETIN = GROUP_SERVER + "ignore-group-notice"

    /** 群添加权限设置 */
    const val SET_JOIN_PERMISSION = GROUP_SERVER + "apply/set-apply-switch"

    /** 获取我提交的入群申请列表 */
    const val GET_MY_APPLY_LIST = GROUP_SERVER + "apply/get-my-apply"

    /** （申请者）清空申请列表 */
    const val CLEAR_APPLY = GROUP_SERVER + "apply/empty-apply-list"

    /** 申请加入群聊 */
    const val INVITE_GROUP_MEMBER_WITH_SUBMIT = GROUP_SERVER + "apply/apply-add-group"

    /** 忽略入群申请 */
    const val IGNORE_APPLY = GROUP_SERVER + "apply/ignore-apply-by-iid"

    /** 同意入群申请 */
    const val AGREE_APPLY = GROUP_SERVER + "apply/agree-apply-by-iid"

    /** 拒绝入群申请 */
    const val REJECT_APPLY = GROUP_SERVER + "apply/refuse-apply-by-iid"

    /** 上传群头像 */
    const val UPLOAD_GROUP_AVATAR = GROUP_SERVER + "uploadGroupAvatar"

    /** 设置群聊全员禁言 */
    const val FORBIDDEN_GROUP_ALL_SPEAK = GROUP_SERVER + "forbid-group-all-speak"

    /** 获取群聊禁言人员白名单 */
    const val GET_GROUP_SPEAK_WHITELIST = GROUP_SERVER + "get-group-speak-whitelist"

    /** 新增群聊发言白名单 */
    const val SET_GROUP_SPEAK_WHITELIST = GROUP_SERVER + "set-group-speak-whitelist"

    /** 删除群聊发言白名单 */
    const val REMOVE_GROUP_SPEAK_WHITELIST = GROUP_SERVER + "remove-group-speak-whitelist"

}
