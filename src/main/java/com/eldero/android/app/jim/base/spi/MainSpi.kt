/*
 * Home page configuration lookups. Channel ids exist for workbench, discovery, messages and light
 * apps, each with a get and a query variant. Channel names and relative URLs are also provided,
 * along with a call that returns to the main page.
 */
package com.eldero.android.app.jim.base.spi

import android.content.Context

// 主页面
// 获取应用首页配置
interface MainSpi {

    suspend fun getWorkbenchChannelId(): String

    suspend fun getDiscoveryChannelId(): String

    suspend fun getMessageChannelId(): String

    suspend fun getLightAppConfigChannelId(): String

    fun getWorkbenchChannelName(): String

    fun getDiscoveryChannelName(): String

    suspend fun queryMessageChannelId(): String

    suspend fun queryWorkbenchChannelId(): String

    suspend fun queryDiscoveryChannelId(): String

    suspend fun queryLightAppConfigChannelId(): String

    fun backToMainPage(context: Context)

    suspend fun queryWorkbenchRelativeUrl(): String

    suspend fun queryFindRelativeUrl(): String

    suspend fun getWorkbenchRelativeUrl(): String

}
