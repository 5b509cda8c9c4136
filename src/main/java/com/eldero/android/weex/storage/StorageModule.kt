/*
 * Stores strings for Weex pages through SPUtils on the file named by FILE_NAME and answers each
 * call via WeexCallback. Every method first rejects a null or empty key with an error and never
 * touches the file in that case.
 */
package com.eldero.android.weex.storage

import com.eldero.android.app.jim.utils.SPUtils
import com.eldero.android.weex.WeexCallback
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

/**
 * The "DHStorage" module: the JS-SDK storage's key-value store (the same "jssdk_sp" file, so H5
 * and Weex pages share it).
 */
class StorageModule : WXModule() {

    @JSMethod
    fun setItem(key: String?, value: String?, callback: JSCallback?) {
        if (key.isNullOrEmpty()) return WeexCallback.error(callback, "key 不能为空")
        // A null value is saved as an empty string rather than rejected.
        SPUtils.init(FILE_NAME).putString(key, value ?: "")
        WeexCallback.success(callback, "保存成功")
    }

    @JSMethod
    fun getItem(key: String?, callback: JSCallback?) {
        if (key.isNullOrEmpty()) return WeexCallback.error(callback, "key 不能为空")
        // A missing key is answered with the default passed here, and it still counts as a
        // success.
        WeexCallback.success(callback, SPUtils.init(FILE_NAME).getString(key, ""), "")
    }

    @JSMethod
    fun removeItem(key: String?, callback: JSCallback?) {
        if (key.isNullOrEmpty()) return WeexCallback.error(callback, "key 不能为空")
        SPUtils.init(FILE_NAME).remove(key)
        WeexCallback.success(callback, "删除成功")
    }

    private companion object {
        const val FILE_NAME = "jssdk_sp"
    }
}
