/*
 * Gives Weex pages an openURL call that picks a route from the shape of the URL, starts it through
 * ARouter with the URL as the "url" extra, and answers the callback with success once navigation
 * has been asked for.
 */
package com.eldero.android.weex.extend

import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.weex.WeexCallback
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

/**
 * The "event" module: openURL opens a link from a Weex page, a Weex bundle (.js) in the Weex page
 * screen and anything else in the H5 container, as the navigator's push does.
 */
class WXEventModule : WXModule() {

    @JSMethod(uiThread = true)
    fun openURL(url: String?, callback: JSCallback?) {
        if (url.isNullOrEmpty()) {
            WeexCallback.error(callback, "url 为空")
            return
        }
        val path = if (url.endsWith(".js") || url.contains(".js?") || url.contains(".wx")) "/weex/WXPageActivity" else "/chat/InternalMatterActivity"
        ARouter.getInstance().build(path).withString("url", url).navigation(mWXSDKInstance.context)
        WeexCallback.success(callback, "")
    }
}
