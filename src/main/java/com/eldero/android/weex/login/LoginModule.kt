/*
 * Reports and changes login state for Weex pages, treating a non-empty "userinfo" string in the
 * "user_info" preferences as the sign that a user is logged in. Every JS method re-reads that
 * preference on each call rather than caching it. getTicket branches on the stored "type" value,
 * and getUserInfo merges the avatar from the UserSpi cache into the stored JSON. loginApp keeps
 * its callback in mCallback and opens the "user/login" route. onActivityResult answers that kept
 * callback when request code 1122 returns RESULT_OK, by re-reading the preference and going
 * through getTicket.
 */
package com.eldero.android.weex.login

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.eldero.android.app.jim.base.refactor.ElderoUtils
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.utils.SPUtils
import com.eldero.android.app.router.impl.Callback
import com.eldero.android.app.router.impl.Router
import com.eldero.android.app.router.impl.RouterErrorResult
import com.eldero.android.app.router.impl.RouterRequest
import com.eldero.android.app.router.impl.RouterResult
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.weex.WeexCallback
import com.eldero.android.weex.WeexModule
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback

import org.json.JSONException
import org.json.JSONObject

/**
 * 登录注销module
 * <p>
 */

class LoginModule : WeexModule() {

    /**
     * Looked up once when the module is built; getUserInfo dereferences it with !!, so a missing
     * UserSpi registration throws there.
     */
    private val userService: UserSpi? = ServiceManager.get(UserSpi::class)
    /**
     * Written only by loginApp and read only by onActivityResult; a second loginApp call replaces
     * it, so only the latest caller is answered.
     */
    private var mCallback: JSCallback? = null

    /**
     * Copies each entry's value as its toString() text; a key whose lookup throws JSONException is
     * printed and left out, and the remaining keys are still copied.
     */
    private fun jsonObject2Map(obj: JSONObject): Map<String, String> {
        val localMap: MutableMap<String, String> = HashMap()
        val keys = obj.keys()
        while (keys.hasNext()) {
            try {
                val key = keys.next()
                val value = obj.get(key).toString()
                localMap[key] = value
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return localMap
    }

    private fun requestTicket(callback: JSCallback?) {
    }

    @JSMethod
    fun getGateway(callback: JSCallback) {
    }

    @JSMethod
    fun getTicket(callback: JSCallback?) {

        var userinfo: String? = SPUtils.init("user_info").getString("userinfo", "")
        // "type" defaults to 1, so stored user info without a type takes the requestTicket path.
        var logintype = SPUtils.init("user_info").getInt("type", 1)
        if (!TextUtils.isEmpty(userinfo)) {
            if (logintype == 1) {
                requestTicket(callback)
            } else WeexCallback.success(callback, userinfo, "已登录")
        } else WeexCallback.error(callback, "未登录")
    }

    //获取用户信息
    @JSMethod
    fun getUserInfo(callback: JSCallback) {

        val userinfo: String? = SPUtils.init("user_info").getString("userinfo", "")
        val userHead = userService!!.cachedCurrentUserInfo

        // Both the cached UserSpi user and the stored JSON string are needed; if either is absent
        // the page gets the 未登录 error.
        if (userHead == null || TextUtils.isEmpty(userinfo)) {
            WeexCallback.error(callback, "未登录")
        } else {
            try {
                // If the stored string is not valid JSON, the exception is only printed and the
                // callback gets neither success nor error.
                val json = JSONObject(userinfo)
                // Sets or overwrites the "headurl" key in the stored JSON with the cached avatar
                // before it is returned.
                json.put("headurl", userHead.avatar)
                WeexCallback.success(callback, json.toString(), "已登录")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    //登录
    @JSMethod
    fun loginApp(mCallback: JSCallback) {
        // Kept before branching so that onActivityResult can answer the same callback after the
        // login page returns.
        this.mCallback = mCallback
        var userinfo: String? = SPUtils.init("user_info").getString("userinfo", "")
        if (!TextUtils.isEmpty(userinfo)) {
            WeexCallback.success(mCallback, "已登录")
        } else {
            // The Weex instance's context is cast to Activity, so this throws ClassCastException
            // when the page is not hosted by an Activity.
            var activity = mWXSDKInstance.context as Activity
            Router.with(activity).hostAndPath("user/login").forward(object : Callback {
                override fun onSuccess(result: RouterResult) {
                }

                override fun onError(result: RouterErrorResult) {
                }

                override fun onEvent(result: RouterResult?, errorResult: RouterErrorResult?) {
                }

                override fun onCancel(request: RouterRequest?) {
                }
            })

        }
    }

    //注销
    @JSMethod
    fun logoutApp(callback: JSCallback) {

        var userinfo: String? = SPUtils.init("user_info").getString("userinfo", "")
        if (TextUtils.isEmpty(userinfo)) {
            WeexCallback.error(callback, "未登录")
        } else {
            WeexCallback.success(callback, "注销成功")
            // The success answer is sent before ElderoUtils.LoginOut runs.
            ElderoUtils.LoginOut(mWXSDKInstance.context)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1122 with RESULT_OK is handled; any other result leaves mCallback
        // unanswered.
        if (requestCode == 1122) {
            if (resultCode == Activity.RESULT_OK) {
                //登陆回调
                var userinfo: String? = SPUtils.init("user_info").getString("userinfo", "")
                if (TextUtils.isEmpty(userinfo)) {
                    WeexCallback.error(mCallback, "未登录")
                } else {
                    // Delegating to getTicket makes the answer follow the same "type" rules as a
                    // direct getTicket call.
                    getTicket(mCallback)
                }
            }
        }
    }
}
