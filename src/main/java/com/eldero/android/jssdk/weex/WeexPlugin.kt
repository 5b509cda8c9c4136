/*
 * Opens a Weex page for Cordova's gotoWeexPage action. execute checks the arguments and the
 * signed-in user through the user service, then intentWeex builds the page URL and navigates with
 * ARouter. Both services are resolved lazily on first use and may be null.
 */
package com.eldero.android.jssdk.weex

import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.spi.WeexSpi
import com.eldero.android.app.router.impl.service.service
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray

/**
 * 核心插件WeexPlugin
 * 调用weex页面
 */
class WeexPlugin : CordovaPlugin() {

    private val userService by lazy { service(UserSpi::class) }
    private val weexService by lazy { service(WeexSpi::class) }

    override fun execute(action: String?, args: JSONArray?, callbackContext: CallbackContext?): Boolean {
        if ("gotoWeexPage" == action) {
            // With non-empty args and a user service, the action is reported handled at once and
            // answered later from the user query's callback. Otherwise it falls through to 参数错误.
            args?.apply {
                if (length() > 0) {
                    userService?.let { userSpi ->
                        userSpi.queryCurrentUserInfoSync {
                            if (it == null) {
                                callbackContext?.success("用户未登录")
                                return@queryCurrentUserInfoSync
                            }
                            // A user without a siteId gets no navigation and no callback answer.
                            if (it.siteId.isNullOrEmpty()) return@queryCurrentUserInfoSync
                            intentWeex(args, callbackContext)
                        }
                        return true
                    }
                }
            }
            callbackContext?.success("参数错误")
            return true
        }
        return false
    }

    fun intentWeex(args: JSONArray?, callbackContext: CallbackContext?) {
        // Arguments by position: url, title, hidebar flag and theme. Only theme "Dark", the
        // default, sets isdark to true.
        val url = args?.optString(0, "") ?: ""
        if (url.isEmpty()) {
            callbackContext?.success("参数错误")
            return
        }
        val title = args?.optString(1, "") ?: ""
        val hidebar = args?.optBoolean(2, false) ?: false
        val theme = args?.optString(3, "Dark") ?: "Dark"
        // 是否为http（离线包路径|可访问的服务器路径）
        // 离线包路径或http|https远程路径
        val requestUrl = if (url.startsWith("http")) {
            // Any url starting with http, including https, is used as it is.
            url
        } else {
            // Relative paths are appended to the offline base URL, or to the online base when the
            // offline value is null or empty. For example, "pages/a.js" with an empty offline URL
            // becomes the online base followed by "pages/a.js".
            var offlineUrl = weexService?.weexOfflineUrl
            if (offlineUrl.isNullOrEmpty()) {
                offlineUrl = null
            }
            (offlineUrl ?: weexService?.weexOnlineUrl) + url
        }
        ARouter.getInstance().build("/weex/WXPageActivity")
            .withString("url", requestUrl)
            .withString("title", title)
            .withBoolean("hidebar", hidebar)
            .withBoolean("isdark", "Dark" == theme)
            .navigation()
    }
}
