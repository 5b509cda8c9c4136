/*
 * Gives Weex pages AES encryption and decryption of every value in a JSON object, plus an MD5
 * digest of a string, all through EncryptUtils. encrypt and decrypt share transform, which parses
 * the object and applies the operation to each value as text. The result is a map with the same
 * keys.
 */
package com.eldero.android.weex.crypto

import com.eldero.android.app.jim.utils.EncryptUtils
import com.eldero.android.weex.WeexCallback
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule
import org.json.JSONObject

/**
 * The "crypto" module: the JS-SDK storage's AES encrypt/decrypt (each value of the given object,
 * Base64, the same key and IV) and an MD5 digest.
 */
class CryptoModule : WXModule() {

    @JSMethod
    fun encrypt(params: String?, callback: JSCallback?) {
        transform(params, callback) { EncryptUtils.encryptAES2Base64(it, AES_KEY, AES_IV) }
    }

    @JSMethod
    fun decrypt(params: String?, callback: JSCallback?) {
        transform(params, callback) { EncryptUtils.decryptBase64AES(it, AES_KEY, AES_IV) }
    }

    @JSMethod
    fun md5(text: String?, callback: JSCallback?) {
        // Null text is hashed as an empty string rather than rejected.
        WeexCallback.success(callback, EncryptUtils.encryptMD5ToString(text ?: ""), "")
    }

    private fun transform(params: String?, callback: JSCallback?, each: (String) -> String?) {
        val source = try {
            // Null or malformed params get the parameter error; an empty object returns an empty
            // map.
            JSONObject(params ?: "")
        } catch (e: Exception) {
            WeexCallback.error(callback, "参数错误")
            return
        }
        val result = HashMap<String, String?>()
        // Values are read with optString, so {"a":1} processes the text "1". A null returned by
        // the operation is kept as a null value under its key.
        source.keys().forEach { key -> result[key] = each(source.optString(key)) }
        WeexCallback.success(callback, result, "")
    }

    private companion object {
        const val AES_KEY = "datautil!@#$%^&*"
        const val AES_IV = "sampledatautil@2"
    }
}
