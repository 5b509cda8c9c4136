package com.eldero.android.app.jim.base.data.model.event.group

import androidx.annotation.Keep

/**
 * 群聊中成员信息发生变化的事件
 */
@Keep
data class UpdateGroupChatMemberEvent(val update: Boolean = true)
