/*
 * Live room data embedded in messages, both serializable and parcelable; every field has a
 * default, so absent JSON keys decode to empty strings, null lists and state 0.
 */
package com.eldero.android.app.jim.base.data.model.live

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 直播间
 */
@Serializable
@Parcelize
data class LiveInfo(
    val liveId: String = "",
    val liveTitle: String = "",
    val anchorName: String = "",      // 主播
    val liveCoverPic: String = "",    // 封面
    val beginTime: String = "",
    val state: Int = 0,               // 0普通 1预热 2直播 3回放
    val isSyncChatMsg: Int = 0,
    val liveDetailUrl: String = "",
    val teamList: List<Team>? = null, // 来源单位
    val liveUrl: String = ""          // 直播间地址，由客户端按 liveId 取得后填入
) : Parcelable {

    /**
     * One entry of teamList, a unit the broadcast comes from.
     */
    @Serializable
    @Parcelize
    data class Team(
        val teamId: String = "",
        val teamName: String = ""
    ) : Parcelable
}
