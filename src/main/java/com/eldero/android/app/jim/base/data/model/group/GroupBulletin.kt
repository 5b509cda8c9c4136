package com.eldero.android.app.jim.base.data.model.group

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 群公告
 */
@Serializable
@Parcelize
data class GroupBulletin(
    val iid: String = "",           // 公告id
    val groupId: String = "",
    val content: String = "",
    val sendName: String = "",      // 发布人
    val sendAvatar: String = "",    // 发布人头像（相对地址）
    val sendTime: Long = 0L,        // 发布/更新时间
    val readNum: Int = 0,           // 已读人数
    val totalNum: Int = 0           // 应读人数
) : Parcelable
