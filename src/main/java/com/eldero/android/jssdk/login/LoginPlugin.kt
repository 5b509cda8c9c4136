/*
 * Gives Cordova web pages three login actions: check the stored login, sign out, and fetch the
 * current user. execute checks JssdkConfig.GOT_USER_PLUGIN and then picks a handler by action
 * name. Each handler answers through the CallbackContext passed to it. loginApp and logout test
 * the "userinfo" key in the "user_info" preferences, which handleUserInfo writes after the user
 * service returns a user with a token. Those two actions therefore depend on getUserInfo having
 * stored that value.
 */
package com.eldero.android.jssdk.login

import android.text.TextUtils

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.refactor.ElderoUtils
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.utils.SPUtils
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.jssdk.JssdkConfig
import com.eldero.android.platform.tiptools.toast.toast

import com.alibaba.android.arouter.launcher.ARouter

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LoginPlugin : CordovaPlugin() {
    /**
     * Set to the context of the latest execute call.
     */
    private var mCallbackContext: CallbackContext? = null

    /**
     * Resolved once, when the plugin is built; it is null when no UserSpi is registered, and
     * getUserInfo then reports "not signed in".
     */
    private val userService = ServiceManager.get(UserSpi::class)

    private fun getUserInfo(context: CallbackContext) {
        val service = userService
        if (service == null) {
            // This is reported through success, not error, so the page must compare the string to
            // tell it apart from user data.
            context.success("未登录")
            return
        }
        // The service hands back a user that may be null, and handleUserInfo decides what the page
        // receives.
        service.queryCurrentUserInfoSync { currentUser -> handleUserInfo(this, context, currentUser) }
    }

    private fun loginMyApp(context: CallbackContext) {
        val userinfo = SPUtils.init("user_info").getString("userinfo", "")
        // Only whether a stored string exists matters here; its contents are never parsed.
        if (!TextUtils.isEmpty(userinfo)) {
            context.success("已登录")
        } else {
            // Unlike getUserInfo, this action reports a missing login through error.
            context.error("未登录")
        }
    }

    private fun logoutMyApp(context: CallbackContext) {
        val userinfo = SPUtils.init("user_info").getString("userinfo", "")
        if (TextUtils.isEmpty(userinfo)) {
            context.success("暂无用户登录信息")
        } else {
            // Both branches end in success, so the page sees success whether or not anyone was
            // signed in.
            ElderoUtils.LoginOut(this@LoginPlugin.cordova.activity)
            context.success("注销成功")
        }
    }

    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        mCallbackContext = callbackContext
        if(!JssdkConfig.GOT_USER_PLUGIN){
            toast("用户相关组件未被开启")
            // Returning true makes Cordova treat the action as handled, yet no callback result is
            // sent while the plugin is disabled.
            return true
        }
        // ARouter injection runs on every call that passes the gate.
        ARouter.getInstance().inject(this)

        if ("loginApp" == action) {
            // loginMyApp
            loginMyApp(callbackContext)
            return true
        } else if ("logout" == action) {
            // logout
            logoutMyApp(callbackContext)
            return true
        } else if ("getUserInfo" == action) {
            // 获取用户信息
            getUserInfo(callbackContext)
            return true
        }
        // Returning false tells Cordova the action is unknown.
        return false
    }

    companion object {
        /** The signed-in user, as the page gets it (or "未登录", which also signs the app out when the token is gone). */
        @JvmStatic
        fun handleUserInfo(plugin: LoginPlugin, context: CallbackContext, currentUser: CurrentUser?): Any {
            if (currentUser == null) {
                context.success("未登录")
                return Unit
            }
            if (StringUtils.isEmpty(currentUser.accessToken)) {
                context.success("未登录")
                // logoutMyApp then sends its own success message on the same context, after "未登录".
                plugin.logoutMyApp(context)
                return Unit
            }
            try {
                val userObject = JSONObject()
                userObject.put("headurl", currentUser.avatar)
                userObject.put("token", currentUser.accessToken)
                userObject.put("sessionTime", currentUser.sessionTime)
                // "expire" holds the time at which this JSON was built, not a value taken from the
                // user record.
                userObject.put("expire", System.currentTimeMillis())
                userObject.put("uuid", currentUser.userId)
                // The user id goes under both "uuid" and "userId", and the name under both "name"
                // and "userName", so pages reading either key get the same value.
                userObject.put("userId", currentUser.userId)
                userObject.put("loginname", currentUser.loginName)
                userObject.put("name", currentUser.name)
                userObject.put("userName", currentUser.name)
                userObject.put("mobile", currentUser.mobile)
                userObject.put("email", currentUser.email)
                userObject.put("papersnumber", currentUser.identityCard)
                userObject.put("authlevel", "1")
                val userInfo = userObject.toString()
                // Saving the JSON here is what loginApp and logout later check.
                SPUtils.init("user_info").put("userinfo", userInfo)
                context.success(userInfo)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return Unit
        }
    }
}
