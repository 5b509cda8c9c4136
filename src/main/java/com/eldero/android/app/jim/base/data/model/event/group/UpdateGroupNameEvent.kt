package com.eldero.android.app.jim.base.data.model.event.group

import androidx.annotation.Keep

/**
 * 更新群聊名称的事件
 */
@Keep
data class UpdateGroupNameEvent(val groupId: String = "", val groupName: String = "")
