/*
 * Handles navigation requests from Weex pages, which arrive here because RoutePathReplace
 * redirects the Weex navigator path to this route. openActivity reads the nested "params" object
 * and branches on it. A linkType of "web" goes to intentWeb, which builds an ARouter navigation to
 * the in-app H5 page with extras copied from options and params. Any other request uses the
 * nativeModule name to pick the work log, meeting or calendar screen for the cached current user.
 */
package com.eldero.android.chat.arouter.model

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.ixlevik.android.worklog.pages.WorkLogActivity
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.utils.PhoneUtils
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.manufacturer
import com.eldero.android.app.jim.utils.model
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.jmeeting.ui.MeetingMainActivity
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.schedule.ui.ScheduleMainActivity
import com.eldero.android.weex.navigator.WXNavigatorModule

@Route(path = "/navigation/NavigatorModule")
class NavigatorModule : WXNavigatorModule() {


    /**
     * Resolved from the service registry on first access. When it is null, or it has no cached
     * user, openActivity opens no native module.
     */
    private val userService: UserSpi? by lazy {
        service<UserSpi>()
    }

    private var mContext: Context? = null

    /**
     * Missing url, title and string params become empty strings, languageType defaults to 2 and
     * checkSign to 0. The fwUserType extra is read from the lowercase "fwusertype" key.
     */
    private fun intentWeb(options: JSONObject, params: JSONObject, uuid: String) {
        val title = options.getString("title")
        val url = options.getString("url")
        val appid = options.getString("appid")
        val appId = params.getString("appId") ?: ""
        val topType = params.getString("topType") ?: ""
        val keyValue = params.getString("keyValue") ?: ""

        // 跳转H5
        ARouter.getInstance().build("/chat/InternalMatterActivity")
            .withString("url", options.getString("url") ?: "")
            .withString("keyValue", keyValue)
            .withString("title", options.getString("title") ?: "")
            .withString("appId", appId)
            .withString("fwUserType", params.getString("fwusertype") ?: "")
            .withInt("languageType", params.getInteger("languageType") ?: 2)
            .withString("imageUrl", params.getString("iconUrl") ?: "")
            .withInt("checkSign", params.getInteger("checkSign") ?: 0)
            .withString("topType", topType)
            .navigation()
    }

    override fun openActivity(context: Context?, options: JSONObject) {
        LogDog.i("openActivity=" + options.toJSONString(), "navigator")
        val params = options.getJSONObject("params")

        // When the device UUID is empty, a fallback is built as manufacturer_model_<current
        // millis>.
        var uuid = PhoneUtils.getUUID()

        if (StringUtils.isEmpty(uuid)) {
            uuid = "${manufacturer}_${model}_${System.currentTimeMillis()}"
        }

        // Nothing is opened without a context or a "params" object. This check runs only after the
        // UUID has been built.
        if (context == null || params == null) {
            return
        }

        mContext = context

        // Web links are handled before the user lookup, so they open even when no current user is
        // cached.
        if (params.getString("linkType") == "web") {
            intentWeb(options, params, uuid)
            return
        }
        // A missing or unknown nativeModule value matches no branch of the when, so nothing opens.
        userService?.cachedCurrentUserInfo?.let {
            when (params.getString("nativeModule")) {
                "worklog" -> {
                    // Work log and calendar cast the context to Activity, so they need an Activity
                    // context. Meeting accepts any Context.
                    WorkLogActivity.Launcher.start(
                        context as Activity, "", "",
                        it.userId,
                        ""
                    )
                }

                "jmeeting" -> {
                    MeetingMainActivity.start(context, it.userId, it.name)
                }
                "calendar" -> ScheduleMainActivity.intentActivity(
                    context as Activity,
                    it.userId
                )
            }
        }
    }
}
