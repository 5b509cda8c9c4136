package com.eldero.android.app.jim.group.data.model.forbiddenspeak

import kotlinx.serialization.Serializable

/**
 * 全员禁言时仍可发言的成员（get-group-speak-whitelist 的一项）；iid is the whitelist entry's id.
 */
@Serializable
data class SpeakWhiteList(
    val iid: String = "",
    val userId: String = "",
    val icon: String = "",
    val remark: String = "",
    val imRealName: String = ""
)
