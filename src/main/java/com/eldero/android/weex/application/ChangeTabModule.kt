/*
 * Lets a Weex page switch the main screen's tab. The index is parsed from a bare number or from a
 * JSON object. A negative or unparsable value is rejected before anything else happens.
 */
package com.eldero.android.weex.application

import com.eldero.android.app.jim.base.spi.MainSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.weex.WeexCallback
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import org.json.JSONObject

/**
 * The "application" module: a page switches the main page's tab. The main page is brought to the
 * front and the tab index is sent on the event bus under "changeTab".
 */
class ChangeTabModule : com.taobao.weex.common.WXModule() {

    private val mainService: MainSpi? by lazy { service(MainSpi::class) }

    /**
     * @param options the tab index, alone ("2") or as {"index": 2}
     */
    @JSMethod
    fun changeTab(options: String?, callback: JSCallback?) {
        // Parsing order: "2" gives 2 directly, and "{\"index\":2}" gives 2 through JSON. Both "{}"
        // and "abc" give -1, so bad text and a missing key both reach the rejection below.
        val index = options?.trim()?.let { text ->
            text.toIntOrNull() ?: try {
                JSONObject(text).optInt("index", -1)
            } catch (e: Exception) {
                -1
            }
        } ?: -1
        if (index < 0) {
            WeexCallback.error(callback, "参数错误")
            return
        }
        // The main page is brought forward only when a context and the service both exist; the
        // event is sent either way.
        mWXSDKInstance.context?.let { mainService?.backToMainPage(it) }
        sendEvent(index, TAG_CHANGE_TAB)
        WeexCallback.success(callback, index, "")
    }

    companion object {
        /** The event-bus tag the tab index is sent under. */
        const val TAG_CHANGE_TAB = "changeTab"
    }
}
