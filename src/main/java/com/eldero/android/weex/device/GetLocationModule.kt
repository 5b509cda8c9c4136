/*
 * Streams device positions to a Weex page. getLocation builds a single GetLocationUtil on its
 * first call and keeps it in a field. Every listener answers whichever callback mCallback holds
 * when it fires, and each getLocation call replaces that callback. stopLocation and activity
 * teardown stop the updates but keep the utility.
 */
package com.eldero.android.weex.device

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.eldero.android.app.jim.base.utils.GetLocationUtil
import com.eldero.android.app.jim.base.utils.LocationPriority
import com.eldero.android.weex.WeexCallback
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

/**
 * The "DHLocation" module, the Weex side of the JS-SDK's location plugin: getLocation keeps
 * sending the position (latitude, longitude, isCheat for a mock location, mapType) until
 * stopLocation; the system location being switched on or off and failures are reported too.
 */
class GetLocationModule : WXModule() {

    private var locationUtil: GetLocationUtil? = null
    /**
     * Read by the listeners when they fire rather than captured, so positions reach the latest
     * getLocation caller.
     */
    private var mCallback: JSCallback? = null

    @JSMethod
    fun getLocation(callback: JSCallback?) {
        val activity = mWXSDKInstance.context as? FragmentActivity
        if (activity == null) {
            WeexCallback.error(callback, "Context is none")
            return
        }
        mCallback = callback
        // Created only once: a second getLocation reuses the first activity and listeners and just
        // calls startLocation again.
        val util = locationUtil ?: GetLocationUtil(activity, 5000L, 0f, LocationPriority.PRIORITY_ACCURACY,
            { location, message ->
                if (location == null) {
                    // A null location carries the utility's message as the error.
                    WeexCallback.error(mCallback, message)
                } else {
                    val result = HashMap<String, Any>()
                    result["latitude"] = location.latitude
                    result["longitude"] = location.longitude
                    // isMock is read only on Android 12 (S) and later; older versions always
                    // report 0.
                    result["isCheat"] = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && location.isMock) 1 else 0
                    // Any provider other than "amap" is labelled Android-system.
                    result["mapType"] = if ("amap" == location.provider) "amap" else "Android-system"
                    // invokeAndKeepAlive keeps the JS callback alive, so every later update can be
                    // sent through it too.
                    mCallback?.invokeAndKeepAlive(hashMapOf("result" to true, "data" to result, "message" to ""))
                }
            },
            { tag -> systemLocationEnabledCallback(this, tag) },
            { tag -> systemLocationDisabledCallback(this, tag) },
            { msg -> locationFailedCallback(this, msg) }
        ).also { locationUtil = it }
        util.startLocation()
    }

    @JSMethod
    fun stopLocation(callback: JSCallback?) {
        // Stopping keeps the utility, so a later getLocation restarts the same instance.
        locationUtil?.stopLocation()
        WeexCallback.success(callback, "")
    }

    override fun onActivityDestroy() {
        locationUtil?.stopLocation()
        super.onActivityDestroy()
    }

    companion object {
        /** The position could not be had. */
        @JvmStatic
        fun locationFailedCallback(module: GetLocationModule, message: String): Any {
            WeexCallback.error(module.mCallback, message)
            return Unit
        }

        /** The system location was switched on. */
        @JvmStatic
        fun systemLocationEnabledCallback(module: GetLocationModule, tag: String): Any {
            // Sent as a kept-alive success with empty data, so the page can tell this notice apart
            // from a position.
            module.mCallback?.invokeAndKeepAlive(hashMapOf("result" to true, "data" to "", "message" to "系统定位已开启"))
            return Unit
        }

        /** The system location is off. */
        @JvmStatic
        fun systemLocationDisabledCallback(module: GetLocationModule, tag: String): Any {
            WeexCallback.error(module.mCallback, "未开启定位权限")
            return Unit
        }
    }
}
