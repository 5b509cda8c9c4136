/*
 * Implements the main-module service: it opens the main screen and resolves channel ids and
 * relative URLs for a fixed set of channel names, scoped to the current user's site. The get*
 * lookups first call requestMainChannels with the site's channel flag from MainPrefs and match by
 * name, then fall back to the repository's site-scoped lookup. The query* lookups use only that
 * fallback. Every lookup returns an empty string when nothing matches, so callers must treat "" as
 * not found.
 */
package com.eldero.android.app.jim.main.spi

import android.content.Context
import android.content.Intent
import com.eldero.android.app.jim.base.spi.MainSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.main.data.repo.MainRepository
import com.eldero.android.app.jim.main.internal.MainPrefs
import com.eldero.android.app.jim.main.ui.MainActivity
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.app.router.impl.service.service

/**
 * The annotation lists MainSpi as the interface this class is registered under.
 */
@ServiceAnno(value = [MainSpi::class])
class MainService : MainSpi {

    /**
     * Resolved once on first use; when no UserSpi is available or it has no current user, each
     * lookup below uses an empty site id.
     */
    private val userService: UserSpi? by lazy { service(UserSpi::class) }

    override fun backToMainPage(context: Context) {
        val intent = Intent(context, MainActivity::class.java)
        // Required when the context is not an Activity, since Android refuses to start an activity
        // from such a context without this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override suspend fun getMessageChannelId(): String {
        // The current user is queried here and again in the fallback, so each step uses whatever
        // site id is current when it runs.
        val channelList = MainRepository.requestMainChannels(MainPrefs.getChannelFlagBySiteId(userService?.queryCurrentUserInfo()?.siteId ?: ""))
        val msgChannel = channelList.find { it.name == "消息" }
        // A channel that matches by name but has a null id also takes the fallback path.
        if(msgChannel?.id!=null){
            return msgChannel.id
        }else{
            return MainRepository.getChannelIdByNameAndSiteId("消息", userService?.queryCurrentUserInfo()?.siteId ?: "")?:""
        }
    }

    override suspend fun getDiscoveryChannelId(): String {
        val channelList = MainRepository.requestMainChannels(MainPrefs.getChannelFlagBySiteId(userService?.queryCurrentUserInfo()?.siteId ?: ""))
        val discoveryChannel = channelList.find { it.name == "发现" }
        if(discoveryChannel?.id!=null){
            return discoveryChannel.id
        }else{
            return MainRepository.getChannelIdByNameAndSiteId("发现", userService?.queryCurrentUserInfo()?.siteId ?: "")?:""
        }
    }

    override suspend fun getWorkbenchChannelId(): String {
        val channelList = MainRepository.requestMainChannels(MainPrefs.getChannelFlagBySiteId(userService?.queryCurrentUserInfo()?.siteId ?: ""))
        val workbenchChannel = channelList.find { it.name == "工作台" }
        if(workbenchChannel?.id!=null){
            return workbenchChannel.id
        }else{
            return MainRepository.getChannelIdByNameAndSiteId("工作台", userService?.queryCurrentUserInfo()?.siteId ?: "")?:""
        }
    }

    override suspend fun getLightAppConfigChannelId(): String {
        val channelList = MainRepository.requestMainChannels(MainPrefs.getChannelFlagBySiteId(userService?.queryCurrentUserInfo()?.siteId ?: ""))
        val lightAppConfigChannel = channelList.find { it.name == "应用配置" }
        if(lightAppConfigChannel?.id!=null){
            return lightAppConfigChannel.id
        }else{
            return MainRepository.getChannelIdByNameAndSiteId("应用配置", userService?.queryCurrentUserInfo()?.siteId ?: "")?:""
        }
    }

    override suspend fun queryMessageChannelId(): String {
        // Skips requestMainChannels and goes straight to the site-scoped lookup; an unmatched name
        // yields "".
        return MainRepository.getChannelIdByNameAndSiteId("消息", userService?.queryCurrentUserInfo()?.siteId ?: "")?:""
    }

    override suspend fun queryDiscoveryChannelId(): String {
        return MainRepository.getChannelIdByNameAndSiteId("发现", userService?.queryCurrentUserInfo()?.siteId ?: "")?:""
    }

    override suspend fun queryWorkbenchChannelId(): String {
        return MainRepository.getChannelIdByNameAndSiteId("工作台", userService?.queryCurrentUserInfo()?.siteId ?: "")?:""
    }

    override suspend fun queryLightAppConfigChannelId(): String {
        return MainRepository.getChannelIdByNameAndSiteId("应用配置", userService?.queryCurrentUserInfo()?.siteId ?: "")?:""
    }

    /**
     * The returned name equals the one the workbench lookups match against.
     */
    override fun getWorkbenchChannelName(): String {
        return "工作台"
    }

    override fun getDiscoveryChannelName(): String {
        return "发现"
    }

    override suspend fun getWorkbenchRelativeUrl(): String {
        val channelList = MainRepository.requestMainChannels(MainPrefs.getChannelFlagBySiteId(userService?.queryCurrentUserInfo()?.siteId ?: ""))
        val workbenchChannel = channelList.find { it.name == "工作台" }
        // Inside let, return leaves the whole function, so execution continues only when no
        // channel matches or its weexUrl is null.
        workbenchChannel?.weexUrl?.let {
            return it
        }
        // Second source is the list getMainChannelsById returns for the site id, searched by the
        // same name. Example: if the first list lacks the channel but this one has it with a
        // weexUrl, that URL is returned.
        val channels = MainRepository.getMainChannelsById(userService?.queryCurrentUserInfo()?.siteId ?: "")
        val workbenchChannel2 = channels.find { it.name == "工作台" }
        // The elvis branch runs only when let was not entered (no match or a null weexUrl), giving
        // "".
        workbenchChannel2?.weexUrl?.let {
            return it
        }?:return ""
    }

    override suspend fun queryFindRelativeUrl(): String {
        // Unlike getWorkbenchRelativeUrl, this consults only the list for the site id and never
        // calls requestMainChannels.
        val channels = MainRepository.getMainChannelsById(userService?.queryCurrentUserInfo()?.siteId ?: "")
        val discoveryChannel = channels.find { it.name == "发现" }
        discoveryChannel?.weexUrl?.let {
            return it
        }?:return ""
    }

    override suspend fun queryWorkbenchRelativeUrl(): String {
        val channels = MainRepository.getMainChannelsById(userService?.queryCurrentUserInfo()?.siteId ?: "")
        val workbenchChannel = channels.find { it.name == "工作台" }
        workbenchChannel?.weexUrl?.let {
            return it
        }?:return ""
    }
}
