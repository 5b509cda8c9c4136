/*
 * Answers each storage call through its callback with a result/data map built by answer. Every
 * call reads or writes one private SharedPreferences file on the page's context. The calls run off
 * the UI thread, and writes use apply, so they finish in the background after the answer has been
 * sent.
 */
package com.eldero.android.weex.storage

import android.content.Context
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

/**
 * The "storage" module, with the answers of Weex's own storage module ({result: "success" or
 * "failed", data}) kept in the app's "weex_storage" preferences.
 */
class MyStorageModule : WXModule() {

    /**
     * Looked up again on each call from the instance's context; all calls share the same file.
     */
    private fun prefs() = mWXSDKInstance.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JSMethod(uiThread = false)
    fun setItem(key: String?, value: String?, callback: JSCallback?) {
        // A null value is rejected but an empty one is stored, so setItem("k", "") succeeds.
        if (key.isNullOrEmpty() || value == null) {
            callback?.invoke(answer(false, "invalid_param"))
            return
        }
        prefs().edit().putString(key, value).apply()
        callback?.invoke(answer(true, "undefined"))
    }

    @JSMethod(uiThread = false)
    fun getItem(key: String?, callback: JSCallback?) {
        // A null key and a missing entry both answer failed with the data "undefined".
        val value = key?.let { prefs().getString(it, null) }
        callback?.invoke(if (value == null) answer(false, "undefined") else answer(true, value))
    }

    @JSMethod(uiThread = false)
    fun removeItem(key: String?, callback: JSCallback?) {
        if (key.isNullOrEmpty()) {
            callback?.invoke(answer(false, "invalid_param"))
            return
        }
        prefs().edit().remove(key).apply()
        callback?.invoke(answer(true, "undefined"))
    }

    @JSMethod(uiThread = false)
    fun length(callback: JSCallback?) {
        // Counts every entry in the file, whatever wrote it.
        callback?.invoke(answer(true, prefs().all.size))
    }

    @JSMethod(uiThread = false)
    fun getAllKeys(callback: JSCallback?) {
        // The key order follows the preferences map and is not sorted.
        callback?.invoke(answer(true, prefs().all.keys.toList()))
    }

    private fun answer(success: Boolean, data: Any): Map<String, Any> =
        hashMapOf("result" to if (success) "success" else "failed", "data" to data)

    private companion object {
        const val FILE_NAME = "weex_storage"
    }
}
