/*
 * Implements LiveSpi for the router, passing live-room queries straight to LiveRepository and
 * building live-room URLs. A URL comes from the repository when possible, otherwise from the
 * configured base URL plus a default relative path. Each URL variant first resolves the current
 * user and the light-app channel ID. The other services are looked up lazily and may be absent.
 */
package com.eldero.android.app.jim.live.spi

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.eldero.android.app.jim.base.data.model.live.LiveInfo
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.LiveSpi
import com.eldero.android.app.jim.base.spi.MainSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.live.data.LiveRepository
import com.eldero.android.app.jim.live.ui.OngoingLivesActivity
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.network.utils.scopeDialog
import kotlin.coroutines.cancellation.CancellationException

@ServiceAnno(LiveSpi::class)
class LiveService : LiveSpi {

    /**
     * Resolved on first use; every use below goes through a safe call, so a missing service does
     * not throw here.
     */
    private val configService: ConfigSpi? by lazy {
        service<ConfigSpi>()
    }

    private val userService: UserSpi? by lazy {
        service<UserSpi>()
    }

    private val mainService: MainSpi? by lazy {
        service<MainSpi>()
    }

    override suspend fun enterLiveRoom(liveId: String): Boolean {
        return LiveRepository.requestLiveAccess(liveId)
    }

    override suspend fun getLiveRoomUrl(): String {
        // A missing user or user service gives an empty site ID, which is still sent with the
        // request.
        val userId = userService?.queryCurrentUserInfo()?.siteId ?: ""
        val liveRoomUrl = try {
            LiveRepository.requestLiveUrl(userId, mainService?.getLightAppConfigChannelId().orEmpty())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ""
        }
        // 直播室响应失败的情况，用默认直播室地址组拼
        return liveRoomUrl.ifEmpty { configService?.baseUrl + "/jmopen_files/webapp/html5/zbpxljfsb/index.html?version=1.0.14" }
    }

    override suspend fun getLiveRoomUrl(liveId: String, end: Boolean): String {
        val userId = userService?.queryCurrentUserInfo()?.siteId ?: ""
        val liveRoomUrl = try {
            LiveRepository.requestLiveUrl(userId, mainService?.getLightAppConfigChannelId().orEmpty())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ""
        }
        // 直播室响应失败的情况，用默认直播室地址组拼
        val baseUrl = liveRoomUrl.ifEmpty { configService?.baseUrl + "/jmopen_files/webapp/html5/zbpxljfsb/index.html?version=1.0.14" }
        // For liveId 42 and end false, the result is the base address followed by
        // #/liveIn?liveId=42 and the userId, with the from and nav flags fixed.
        val pathPosition = if(end) "liveEnd" else "liveIn"
        return "$baseUrl#/$pathPosition?liveId=$liveId&userId=${userService?.queryCurrentUserInfo()?.userId}&from=group&nav=noshow"
    }

    override fun getLiveRoomUrlSync(activity: FragmentActivity, callback: (String) -> Unit) {
        // Gives the URL to callback instead of returning it, because getLiveRoomUrl suspends and
        // must run inside the activity's scopeDialog block.
        activity.scopeDialog(block = {
            callback(getLiveRoomUrl())
        })
    }

    override suspend fun requestLiveCount(userId: String): Int {
        return LiveRepository.requestLiveCount(userId)
    }

    override suspend fun requestLiveList(userId: String): List<LiveInfo> {
        return LiveRepository.requestLiveList(userId)
    }

    override fun startOngoingLivesActivity(context: Context) {
        OngoingLivesActivity.start(context)
    }
}
