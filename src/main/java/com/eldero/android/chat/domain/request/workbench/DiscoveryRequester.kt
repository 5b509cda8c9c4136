/*
 * Handles discovery intents by building a page URL from the main and Weex services and sending it
 * back as a copy of the incoming intent. Loading always sends a result, paired with the outcome of
 * the Weex version check. Updating sends one only after a successful Weex update and only if the
 * URL is non-empty. Both paths share one URL builder. The two services are resolved lazily on
 * first use, and either may be null.
 */
package com.eldero.android.chat.domain.request.workbench

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.data.model.workbench.WeexBuildType
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.MainSpi
import com.eldero.android.app.jim.base.spi.WeexSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.chat.domain.intent.workbench.DiscoveryIntent

class DiscoveryRequester : GNetMVIDispatcher<DiscoveryIntent>() {

    private val mainService by lazy { service(MainSpi::class) }
    private val weexService by lazy { service(WeexSpi::class) }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override suspend fun onHandle(event: DiscoveryIntent) {
        when (event) {
            is DiscoveryIntent.LoadDiscovery -> {
                val findUrl = getFindUrl()
                // A missing Weex service counts as a failed version check, so false is sent.
                sendResult(
                    event.copy(
                        findUrl,
                        weexService?.checkWeexVersion() ?: false
                    )
                )
            }

            is DiscoveryIntent.UpdateDiscovery -> {
                // A null service and a false result both end the update without sending anything.
                if (weexService?.updateWeex() != true) {
                    return
                }
                val findUrl = getFindUrl()
                // An empty URL means neither Weex base URL was set, so nothing is sent.
                sendResult(event.copy(findUrl.takeUnless { it.isEmpty() } ?: return))
            }

            else -> {}
        }
    }

    private suspend fun getFindUrl(): String {
        // A blank relative path from the main service falls back to the template layout, prefixed
        // with JMP_WEEX only for manual Weex builds.
        val relativeUrl = mainService?.queryFindRelativeUrl()?.takeUnless {
            it.isNullOrEmpty()
        } ?: if (weexService?.weexBuildType == WeexBuildType.MANUAL)
            "JMP_WEEX/views/product_common_template/layout.js" else "views/product_common_template/layout.js"
        // The offline base URL wins over the online one; with neither, an empty string is
        // returned.
        val findUrl =
            weexService?.weexOfflineUrl?.takeUnless {
                it.isNullOrEmpty()
            } ?: weexService?.weexOnlineUrl?.takeUnless {
                it.isNullOrEmpty()
            } ?: return ""
        // Keeps an existing query intact: layout.js?a=1 gets "&channelid=…", while a plain
        // layout.js gets "?channelid=…".
        val andOrQuestion = if (relativeUrl.contains("?")) "&" else "?"
        val channelId = mainService?.queryDiscoveryChannelId()
        val channelName = mainService?.getDiscoveryChannelName()
        return "${findUrl}${relativeUrl}${andOrQuestion}channelid=${channelId}&VIEW_TITLE=${channelName}"
    }
}
