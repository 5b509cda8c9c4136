package com.eldero.android.app.jim.base.data.model.group

/**
 * 成员列表中的字母分组标题
 */
data class GroupMemberTitle(val title: String)
