/*
 * Turns workbench intents into result copies sent back through sendResult, using service
 * interfaces looked up by type. LoadWorkbench builds the page URL and reports whether a Weex
 * version check asks for an update. LoadCurrentUser forwards user info as a StateFlow.
 * UpdateWorkbench runs the Weex update and resends a freshly built URL. Every service except the
 * config one is resolved lazily, and the lifecycle callbacks do nothing.
 */
package com.eldero.android.chat.domain.request.workbench

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import com.eldero.android.app.jim.base.data.model.workbench.WeexBuildType
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.MainSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.spi.WeexSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.chat.domain.intent.workbench.WorkbenchIntent

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class WorkbenchRequester : GNetMVIDispatcher<WorkbenchIntent>() {

    private val userService by lazy {
        service(UserSpi::class)
    }

    private val configService = service(ConfigSpi::class)

    private val weexService by lazy {
        service(WeexSpi::class)
    }

    private val mainService by lazy {
        service(MainSpi::class)
    }

    /**
     * This initializer reads configService during construction, which is why that service is not
     * lazy; a missing service or value gives 5000 ms.
     */
    private val defaultTimeout = configService?.stateFlowTimeout ?: 5000L

    private suspend fun getWorkbenchUrl(): String {
        // A relative path from the main service wins unless it is null or empty; otherwise the
        // default depends on the Weex build type, with MANUAL adding a prefix.
        val relative = mainService?.queryWorkbenchRelativeUrl()
            .takeIf { !it.isNullOrEmpty() }
            ?: when (weexService?.weexBuildType) {
                WeexBuildType.MANUAL -> "JMP_WEEX/views/product_common_template/layout.js"
                else -> "views/product_common_template/layout.js"
            }
        // The offline base URL is preferred over the online one; if neither is non-empty the
        // method returns "", which callers treat as no URL.
        val offline = weexService?.weexOfflineUrl.takeIf { !it.isNullOrEmpty() }
            ?: weexService?.weexOnlineUrl.takeIf { !it.isNullOrEmpty() } ?: return ""
        // "&" is used when the relative path already has a query, so "a.js?x=1" becomes
        // "a.js?x=1&channelid=…".
        return offline.plus(relative).plus(if (relative.contains("?")) "&" else "?")
            .plus("channelid=${mainService?.queryWorkbenchChannelId()}")
            .plus("&VIEW_TITLE=${mainService?.getWorkbenchChannelName()}") ?: ""
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override suspend fun onHandle(event: WorkbenchIntent) {
        when (event) {
            is WorkbenchIntent.LoadWorkbench -> sendResult(
                event.copy(
                    workbenchUrl = getWorkbenchUrl(),
                    needUpdate = weexService?.checkWeexVersion() == true
                )
            )
            is WorkbenchIntent.LoadCurrentUser -> userService?.queryCurrentUserInfoFlow()?.let { flow ->
                flow.collect {
                    // Each emitted value sends a new result whose StateFlow starts from that value
                    // in viewModelScope and stops sharing defaultTimeout ms after its last
                    // subscriber leaves. Without a user service or flow, null user info is sent.
                    sendResult(
                        event.copy(
                            userInfo = flow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(defaultTimeout), it)
                        )
                    )
                }
            } ?: sendResult(event.copy(userInfo = null))
            is WorkbenchIntent.UpdateWorkbench -> weexService?.updateWeex().takeIf { it == true }?.let {
                // This runs only when updateWeex returned true, and an empty URL sends nothing.
                getWorkbenchUrl().takeIf { it.isNotEmpty() }?.let {
                    sendResult(event.copy(workbenchUrl = it))
                }
            }
        }
    }

}
