/*
 * Live-streaming calls: the count and list of a user's lives, the ongoing-lives screen, entering a
 * room, and room URLs fetched either by suspending or through a callback on a host activity.
 */
package com.eldero.android.app.jim.base.spi

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.eldero.android.app.jim.base.data.model.live.LiveInfo

// 即时通讯->直播
interface LiveSpi {

    suspend fun requestLiveCount(userId: String): Int

    suspend fun requestLiveList(userId: String): List<LiveInfo>

    fun startOngoingLivesActivity(context: Context)

    fun getLiveRoomUrlSync(host: FragmentActivity, callback: (String) -> Unit)

    suspend fun getLiveRoomUrl(): String

    suspend fun getLiveRoomUrl(liveId: String, end: Boolean = false): String

    suspend fun enterLiveRoom(liveId: String): Boolean
}
