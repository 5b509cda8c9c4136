/*
 * Wraps login gateway calls made through JAGSRepository under the "yhzx" service. jTRequest is the
 * shared path: it builds parameters, encodes them with sm2Encode and the login encrypt key, and
 * sends them. It can also run sm2Decode on the reply's "data" field, then puts that field back as
 * a JSON object. getToken authenticates with the stored username and password and returns a
 * tokenId, which freshTokens and requestCodeLogin pass on. Requests run on the IO dispatcher, and
 * logging and callbacks switch to Main.
 */
package com.eldero.android.app.jim.user.ui.login

import com.eldero.android.app.jim.app.AppSettings
import com.eldero.android.app.jim.base.data.repo.JAGSRepository
import com.eldero.android.app.jim.utils.SPUtils
import com.eldero.android.platform.encrypt_gm.sm2Decode
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.utils.scope
import com.eldero.android.platform.tiptools.toast.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 统一刷新token
 */
fun freshTokens() {
    scope(Dispatchers.IO) {
        val username = SPUtils.init().getString("username")
        // With no stored username there is nothing to authenticate, so the function returns before
        // any request.
        if (username.isNullOrEmpty()) {
            return@scope
        }
        val tokenId = getToken()
        val params = JSONObject()
        params.put("tokenid", tokenId)
        // The tokenid JSON is sent as-is, without the sm2Encode wrapping that jTRequest applies,
        // and the decoded reply is only logged.
        var result = JAGSRepository.requestJTJAGS(
            "yhzx",
            "isTokenValid",
            params.toString(),
            ""
        )
        // A null or unparsable reply becomes an empty object, so optString yields an empty string
        // instead of throwing.
        val resultJb = try {
            JSONObject(result ?: "")
        }catch (e:Exception){
            JSONObject()
        }
        val data = resultJb.optString("data")
        var tipsStr = sm2Decode(data, AppSettings.loginDecryptKey)
        withContext(Dispatchers.Main) {
            LogDog.i("freshToken.result=$tipsStr", "jtlog")
        }
    }
}

/**
 * 获取jt Token
 */
suspend fun getToken(): String {
    var tokenId = ""
    val username = SPUtils.init().getString("username")
    val password = SPUtils.init().getString("password")
    val data = jTRequest("authenticate") {
        put("username", username)
        put("password", password)
        put(
            "user-agent",
            "Mozilla/5.0 (Linux; Android 10; ELE-L29) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.159 Mobile Safari/537.36"
        )
    }
    // jTRequest has already replaced "data" with a parsed object that holds code, message and a
    // nested "data" with tokenId.
    val result = data.optJSONObject("data")
    try {
        val message = result.optString("message", "")
        // A missing code defaults to "000", so it is treated as a failure and its message is
        // stored under "loginErrorMsg".
        val code = result.optString("code", "000")
        if (code != "200") {
            SPUtils.init().putString("loginErrorMsg", message)
        }
        tokenId = result.getJSONObject("data").optString("tokenId") ?: ""
        if (tokenId.isEmpty()) {
            toast(result.optString("message") ?: "")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return tokenId
}

suspend fun jTRequest(
    interfaceId: String,
    needDeCode: Boolean = true,
    header: String = "",
    paramsFun: (JSONObject.() -> Unit)
): JSONObject {
    LogDog.i("GNetConfig.baseUrl:${GNetConfig.baseUrl}", "jtlog")
    var params = JSONObject()
    // paramsFun runs with the new object as its receiver, so callers add fields with put inside
    // the lambda.
    paramsFun(params)
    var encryptStr = sm2Encode(
        params.toString(),
        AppSettings.loginEncryptKey
    )
    var paramsJb = JSONObject()
    paramsJb.put("params", encryptStr)

    var result = JAGSRepository.requestJTJAGS(
        "yhzx",
        interfaceId,
        paramsJb.toString(),
        header
    )
    val resultJb = try {
        JSONObject(result ?: "")
    }catch (e:Exception){
        JSONObject()
    }
    var data = resultJb.optString("data")
    if (needDeCode) {
        data = sm2Decode(data, AppSettings.loginDecryptKey)
    }
    LogDog.i(data, "jtlog")
    // The string is replaced by a parsed object, and invalid or empty text becomes {}, so
    // optJSONObject("data") on the result is never null.
    resultJb.remove("data")
    resultJb.put("data", try {
        JSONObject(data)
    } catch (e: Exception) {
        JSONObject()
    })
    return resultJb
}

/**
 * 二维码免密登录
 */
fun requestCodeLogin(qrCode: String,callback:(isSuccess:Boolean,msg:String)->Unit) {
    scope(Dispatchers.IO) {
        val tokenId = getToken()
        //获取网关数据
        val dataJb = jTRequest("callBack", false) {
            put("qrCode", qrCode)
            put("tokenId", tokenId)
        }
        withContext(Dispatchers.Main){
            var data = dataJb.optJSONObject("data")
            var msg = data.optString("message")
            // Success depends only on the message equalling "成功", and the callback receives that
            // message either way.
            val isSucess = msg == "成功"
            callback.invoke(isSucess,msg)
        }
    }
}
