/*
 * Holds process-wide meeting settings, server paths and call state in one singleton. The share and
 * playback URLs are computed getters that prepend BASE_DOMAIN on every read, so a later assignment
 * to BASE_DOMAIN changes them at once. Because they join the parts with no separator, any slash
 * between domain and path has to be at the end of BASE_DOMAIN. For example, the detail URL is
 * BASE_DOMAIN + "jmeeting-roomlist-h5/#/" + "recordDetails". The API endpoints are compile-time
 * constants built from JMEETING_WEB_SERVER and carry no domain, while isInCall, mIsSmall and
 * liveId are plain mutable fields shared by every caller.
 */
package com.eldero.android.jmeeting.config

object MeetingConfig {

    /**
     * 会议最大人数
     */
    @JvmField
    var maxUser: Int = 50

    /**
     * baseUrl
     */
     var BASE_DOMAIN = ""

    /**
     * 视频会议分享路径
     */
    val MEETING_SHARE_URL: String
        get() = BASE_DOMAIN + "jmeeting-web/#/check?liveMode=1&liveId="

    /**
     * 视频会议回放列表路径
     */
    val RECORDING_PLAYBACK_LIST_URL: String
        get() = BASE_DOMAIN + "jmeeting-roomlist-h5/#/"

    /**
     * 视频会议回放详情路径
     */
    val RECORDING_PLAYBACK_DETAIL_URL: String
        get() = RECORDING_PLAYBACK_LIST_URL + "recordDetails"


    /**
     * jmeeting
     */
    const val JMEETING_WEB_SERVER = "api-gateway/jpaas-jmeeting-web-server/"

    /**
     * 正在召开的会议列表
     */
    const val MEETING_IN_PROCESS_URL = "${JMEETING_WEB_SERVER}front/live/getInProcessMeeting"

    /**
     * 视频会议详情
     */
    const val MEETING_HISTORY_DETAIL_URL = "${JMEETING_WEB_SERVER}front/live/getLiveHistoryInfo"

    /**
     * 创建会议
     */
    const val MEETING_CREATE_URL = "${JMEETING_WEB_SERVER}front/live/createVideoConferencing"

    /**
     * 是否可以开/加入会议
     */
    const val MEETING_IS_CONFLICT_URL = "${JMEETING_WEB_SERVER}front/live/clientIsConflict"

    /**
     * 会议历史列表
     */
    const val MEETING_HISTORY_URL = "${JMEETING_WEB_SERVER}front/live/getUserHistoryMeeting"

    /**
     * 待开会议列表
     */
    const val MEETING_LIVING_URL = "${JMEETING_WEB_SERVER}front/live/getUserLivingMeeting"

    /**
     * 获取正在召开的语音通话
     */
    const val MEETING_UNDERWAY_CALL_URL = "${JMEETING_WEB_SERVER}front/live/getUnderwayChat"

    /**
     * 未响应消息
     */
    const val MEETING_UNRESPONNSE_HISTORY_URL = "${JMEETING_WEB_SERVER}front/live/getUnResponseHistory"

    /**
     * 创建语音呼叫会议
     */
    const val MEETING_CREATE_VOICE_URL = "${JMEETING_WEB_SERVER}front/live/createSingleChatMeeting"

    /**
     * 接受语音会议
     */
    const val MEETING_ACCEPT_VOICE_URL = "${JMEETING_WEB_SERVER}front/live/acceptSingleChatMeeting"

    /**
     * 挂断语音会议
     */
    const val MEETING_CLOSE_VOICE_URL = "${JMEETING_WEB_SERVER}front/live/closeSingleChatMeeting"

    /**
     * 接受会议
     */
    const val MEETING_ACCEPT_URL = "${JMEETING_WEB_SERVER}front/live/acceptMeeting"

    /**
     * 拒绝会议
     */
    const val MEETING_DENY_URL = "${JMEETING_WEB_SERVER}front/live/denyMeeting"

    /**
     * 挂断视频通话
     */
    const val MEETING_CLOSE_URL = "${JMEETING_WEB_SERVER}front/live/closeMeeting"

    /**
     * 添加指定会议人员列表
     */
    const val MEETING_ADD_PEOPLE_URL = "${JMEETING_WEB_SERVER}front/live/addMeetingPeople"

    /**
     * 修改会议模式
     */
    const val MEETING_CHANGE_MODE_URL = "${JMEETING_WEB_SERVER}front/live/changeLiveMode"

    /**
     * 历史呼叫信息
     */
    const val MEETING_CHAT_HISTORY_URL = "${JMEETING_WEB_SERVER}front/live/getSingleChatHistory"

    /**
     * 会议成员
     */
    const val MEETING_MEMBER_LIST_URL = "${JMEETING_WEB_SERVER}front/live/getMeetingUsers"

    /**
     * 配置会议
     */
    const val MEETING_SETTING_URL = "${JMEETING_WEB_SERVER}front/live/meetingSetting"

    /**
     * 离开会议
     */
    const val MEETING_LEAVE_URL = "${JMEETING_WEB_SERVER}front/live/leaveMeeting"

    /**
     * 查询全部配置
     */
    const val MEETING_ROOM_SETTING_URL = "${JMEETING_WEB_SERVER}front/setting/roomSetting"

    /**
     * 录制会议
     */
    const val MEETING_RECORDING_URL = "${JMEETING_WEB_SERVER}front/recording/recordMeeting"

    /**
     * 转让主持人权限
     */
    const val MEETING_TRANSFER_HOST_URL = "${JMEETING_WEB_SERVER}front/recording/transferHost"

    /**
     * 是否正在通话中
     */
    var isInCall: Boolean = false

    /**
     * 判断是否在加入会议时最小化会议界面
     */
    var mIsSmall: Boolean = false

    /**
     * Keeps a live id for the whole process; like isInCall and mIsSmall, nothing in this object
     * resets it, so it holds its last value until some caller overwrites it.
     */
    var liveId: String = ""
}
