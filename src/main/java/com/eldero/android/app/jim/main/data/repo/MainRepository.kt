/*
 * Fetches the home-page channel list from a remote endpoint and mirrors it into local storage
 * keyed by siteId. When the request fails, the stored rows are returned instead.
 * requestMainChannels drives the flow: it builds the request body, calls the endpoint, and then
 * replaces the site's stored channels. The other functions each wrap one DAO call in withIO, and
 * the DAO and user service are created lazily on first use.
 */
package com.eldero.android.app.jim.main.data.repo

import com.eldero.android.app.jim.base.data.repo.JAGSRepository
import com.eldero.android.app.jim.base.data.repo.addNecessaryPropertyForJPaas
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.main.data.db.ChannelDao
import com.eldero.android.app.jim.main.data.db.MainDatabase
import com.eldero.android.app.jim.main.data.model.db.Channel
import com.eldero.android.app.jim.main.data.model.response.ChannelFirstResponse
import com.eldero.android.app.jim.main.internal.MainPrefs
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.network.utils.withIO
import kotlin.reflect.typeOf
import org.json.JSONObject

/**
 * 首页数据仓库，负责频道数据获取、保存与查询。
 */
object MainRepository {
    private val channelDao: ChannelDao by lazy { MainDatabase.getInstance().channelDao() }

    private val userService: UserSpi? by lazy { service(UserSpi::class) }

    /**
     * 请求首页频道数据，成功时保存到数据库；失败时读取本地已保存的频道。
     */
    suspend fun requestMainChannels(flag: String = ""): List<Channel> = withIO {
        try {
            JSONObject().apply {
                put("flag", flag)
                addNecessaryPropertyForJPaas(this)
            }.let {
                JAGSRepository.requestJAGS<ChannelFirstResponse>("jmportalnzjk", "channelfirst", it.toString(), succeed = typeOf<ChannelFirstResponse>(), timeout = 5000L)
            }
        } catch (t: Exception) {
            // Any exception from building or sending the request becomes null, so the caller gets
            // the local channels instead of an error.
            null
        }?.apply {
            MainPrefs.setChannelFlagBySiteId(userService?.queryCurrentUserInfo()?.siteId ?: "", flag)
            val oldChannels = channels
            val siteId = userService?.queryCurrentUserInfo()?.siteId ?: ""
            clearMainChannels(siteId)
            val currentTimeMillis = System.currentTimeMillis()
            // The first copy argument becomes currentTimeMillis plus the index, so three channels
            // saved at time 1000 get 1000, 1001 and 1002, increasing in response order.
            saveMainChannels(oldChannels.mapIndexed { index, channel -> channel.copy(currentTimeMillis + index, siteId = siteId) })
        }?.channels ?: with(userService?.queryCurrentUserInfo()) {
            getMainChannelsById(this?.siteId ?: "")
        }
    }

    /**
     * 清空指定 siteId 的频道数据。
     */
    suspend fun clearMainChannels(siteId: String): Boolean = withIO {
        // The result is true only if at least one row was deleted, and a null lookup gives false.
        channelDao.deleteChannels(channelDao.getChannelsById(siteId) ?: emptyList()) > 0
    }

    /**
     * 根据频道名称与 siteId 查询频道 ID。
     */
    suspend fun getChannelIdByNameAndSiteId(name: String, siteId: String): String? = withIO {
        channelDao.getChannelIdByNameAndSiteId(name, siteId)
    }

    /**
     * 读取指定 siteId 下的频道列表。
     */
    suspend fun getMainChannelsById(siteId: String): List<Channel> = withIO {
        channelDao.getChannelsById(siteId) ?: emptyList()
    }

    /**
     * 保存频道列表到数据库。
     */
    suspend fun saveMainChannels(channels: List<Channel>): Boolean = withIO {
        // An empty input list gives false.
        channelDao.saveChannels(channels).isNotEmpty()
    }
}
