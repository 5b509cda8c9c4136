/*
 * Collects the meeting backend's endpoint paths as compile-time constants, so request code refers
 * to them by name. Each path is the shared live prefix plus one operation name; for example,
 * LIVE_CREATE is the prefix followed by createVideoConferencing.
 */
package com.eldero.android.jmeeting.http

/**
 * Paths of the meeting backend (jpaas-jmeeting-web-server), relative to the base URL
 * JMeetingSdk.setUrl sets.
 */
object Constants {
    /**
     * The trailing slash lets an operation name be appended directly to form a full path.
     */
    private const val LIVE = "api-gateway/jpaas-jmeeting-web-server/front/live/"

    /** 创建视频会议 */
    const val LIVE_CREATE = LIVE + "createVideoConferencing"

    /** 发起语音通话 */
    const val INVITE_USER = LIVE + "createSingleChatMeeting"

    /** 查询进行中的语音通话 */
    const val INSPECT_INVITE_USER = LIVE + "getUnderwayChat"

    /** 查询进行中的会议 */
    const val LIVE_IN_PROGRESS = LIVE + "getInProcessMeeting"

    /** 接受会议邀请 */
    const val ACCEPT = LIVE + "acceptMeeting"

    /** 拒绝会议邀请 */
    const val DENY = LIVE + "denyMeeting"

    /** 结束语音通话 */
    const val CLOSE_VOICE_CALL = LIVE + "closeSingleChatMeeting"

    /** 终端是否冲突 */
    const val CLIENT_IS_CONFLICT = LIVE + "clientIsConflict"
}
