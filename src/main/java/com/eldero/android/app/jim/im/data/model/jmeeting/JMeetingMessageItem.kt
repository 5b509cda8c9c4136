package com.eldero.android.app.jim.im.data.model.jmeeting

import kotlinx.serialization.Serializable

/**
 * The content of a call-status chat record (msgType CALL_STATUS): who started the voice call, how
 * it closed (a [com.eldero.android.app.jim.base.data.model.im.ws.JMeetingCloseType] value) and how
 * long it lasted, as shown text. Every field has a default, so absent keys still decode.
 */
@Serializable
data class JMeetingMessageItem(
    val liveId: String = "",
    val creatorId: String = "",
    val closeType: Int = -1,
    val memberLiveTime: String = "",
)
