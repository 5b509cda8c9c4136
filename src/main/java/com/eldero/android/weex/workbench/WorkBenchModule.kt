/*
 * Two calls for the workbench page. refresh posts RefreshWorkbench and answers success at once,
 * without waiting for the reload. getCurrentOrganization reads the current organisation from
 * UserSpi and returns three of its fields as a map.
 */
package com.eldero.android.weex.workbench

import com.eldero.android.app.jim.base.data.model.event.RefreshWorkbench
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.weex.WeexCallback
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

/**
 * The "WorkBench" module: the workbench page asks the app to load it again (RefreshWorkbench on
 * the event bus, which the workbench tab listens to) and reads the organisation it shows.
 */
class WorkBenchModule : WXModule() {

    /**
     * Resolved once, on first use, through the router's service lookup; if the result is null it
     * is kept, and every getCurrentOrganization then answers with an error.
     */
    private val userService: UserSpi? by lazy { service(UserSpi::class) }

    @JSMethod
    fun refresh(callback: JSCallback?) {
        sendEvent(RefreshWorkbench)
        WeexCallback.success(callback, "")
    }

    @JSMethod
    fun getCurrentOrganization(callback: JSCallback?) {
        val organization = userService?.currentOrganization
        if (organization == null) {
            WeexCallback.error(callback, "未获取到当前机构")
            return
        }
        // Only these three fields reach the page.
        val result = HashMap<String, Any>()
        result["siteId"] = organization.siteId
        result["siteName"] = organization.siteName
        result["name"] = organization.name
        WeexCallback.success(callback, result, "")
    }
}
