/*
 * Sends a signed form request to a gateway service. Callers gather business fields through the
 * upForms overloads, and execute serializes them into biz_content, adds the app, interface,
 * version, charset, timestamp and origin fields, and signs the set. The signature is either
 * computed locally with createSign or fetched from createsign.do before the gateway.do call. Both
 * endpoints go through the inherited url field and a form post. The gateway's data string goes to
 * the caller, RSA-decrypted with the secret when decryptRSA is set.
 */
package com.eldero.android.http.request

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.utils.EncryptUtils
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.api.ApiService
import com.eldero.android.http.common.RxSchedulers
import com.eldero.android.http.observer.CallbackObserver
import com.eldero.android.platform.jags_helper.GatewayBean
import com.eldero.android.platform.jags_helper.InterfaceOrigin
import com.eldero.android.platform.jags_helper.createSign

import io.reactivex.Observable

/**
 * The secret is not part of the signing input here; it is used only to decrypt gateway responses
 * when decryptRSA is true.
 */
class JPaaSRequest(jpaasUrl: String, appId: String, interfaceId: String, secret: String, decryptRSA: Boolean): BaseRequest() {

    private val jpaasUrl: String
    private val appId: String
    private val interfaceId: String
    private val secret: String
    private val decryptRSA: Boolean
    /**
     * Once set, either by upForms(String) or by the first execute, this is sent as is and forms is
     * no longer serialized.
     */
    private var bizContent: String? = null
    /**
     * Both services are looked up once in init and may be null, in which case execute sends an
     * empty mobileId or siteid.
     */
    private val configService: ConfigSpi?
    private val userService: UserSpi?
    private val forms: MutableMap<String, Any?> = HashMap()

    init {
        this.jpaasUrl = jpaasUrl
        this.appId = appId
        this.interfaceId = interfaceId
        this.secret = secret
        this.decryptRSA = decryptRSA
        configService = ServiceManager.get<ConfigSpi>(ConfigSpi::class)
        userService = ServiceManager.get<UserSpi>(UserSpi::class)
    }

    /**
     * Posts the unsigned parameter map to createsign.do and reports data.sign. The reply counts as
     * a success only when a success key is present and true; otherwise its message field goes to
     * onFail with code -1. Transport failures keep their own code.
     */
    private fun createSigh(map: MutableMap<String, Any?>, callBack: RequestCallBack<String?>?) {
        // Execute(map) reads the shared url when it builds the request, so url must be set right
        // before each call.
        url = jpaasUrl + "createsign.do"
        execute(map, object : RequestCallBack<String?>() {
            override fun onSuccess(s: String?) {
                val msgObject: JSONObject = JSON.parseObject(s)
                val message: String? = msgObject.getString("message")
                if (null != msgObject.get("success") && msgObject.getBoolean("success")) {
                    val dataObject: JSONObject = msgObject.getJSONObject("data")
                    val sign: String? = dataObject.getString("sign")
                    callBack?.onSuccess(sign)
                } else {
                    callBack?.onFail(-1, message)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                callBack?.onFail(code, msg)
            }

        })
    }

    /**
     * The endpoint is whatever url holds at the moment of this call.
     */
    private fun execute(map: MutableMap<String, Any?>): Observable<String?> {
        return create(ApiService::class.java).postForm(url, map)
    }

    /**
     * Applies the shared scheduler setup and routes both results and errors through
     * CallbackObserver to back.
     */
    private fun execute(map: MutableMap<String, Any?>, back: RequestCallBack<String?>?) {
        execute(map).compose(RxSchedulers.applySchedulers()).subscribe(CallbackObserver(back))
    }

    /**
     * Posts the signed map to gateway.do. Unlike createsign.do, the failure text here comes from
     * the msg key. On success the data field is passed on as a string.
     */
    fun gateway(map: MutableMap<String, Any?>, callBack: RequestCallBack<String?>?) {
        url = jpaasUrl + "gateway.do"
        execute(map, object : RequestCallBack<String?>() {
            override fun onSuccess(s: String?) {
                val msgObject: JSONObject = JSON.parseObject(s)
                val msg: String? = msgObject.getString("msg")
                if (null != msgObject.get("success") && msgObject.getBoolean("success")) {
                    val data: String? = msgObject.getString("data")
                    callBack?.onSuccess(data)
                } else {
                    callBack?.onFail(-1, msg)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                callBack?.onFail(code, msg)
            }

        })
    }

    /**
     * Merges every entry, so a later call overwrites an earlier value for the same key.
     */
    fun upForms(map: Map<String, Any?>?): JPaaSRequest {
        if (map != null) {
            forms.putAll(map)
        }
        return this
    }

    /**
     * An entry with a null key or a null value is skipped, so a field cannot be removed or set to
     * null this way.
     */
    fun upForms(key: String?, value: Any?): JPaaSRequest {
        if (key != null && value != null) {
            forms[key] = value
        }
        return this
    }

    /**
     * Supplies a ready biz_content string, which makes execute skip serializing forms. A null
     * argument leaves any earlier value in place.
     */
    fun upForms(bizContent: String?): JPaaSRequest {
        if (bizContent != null) {
            this.bizContent = bizContent
        }
        return this
    }

    /**
     * Shortcut that sends no header and signs locally.
     */
    fun <T : String?> execute(back: RequestCallBack<T>?) {
        execute("", true, back)
    }

    /**
     * header is optional: when empty, no "header" key is sent. signLocally selects local signing
     * (true) or server signing (false).
     */
    fun <T : String?> execute(header: String, signLocally: Boolean, callback: RequestCallBack<T>?) {
        // Example: forms {name=a} becomes biz_content holding name, mobileId, siteid, clienttype 3
        // and version. The result is stored in bizContent, so a later execute on the same instance
        // reuses it and ignores later upForms changes.
        if (bizContent == null) {
            val mobileId: String? = if (configService != null) configService.mobileId else ""
            val siteId: String? = if (userService != null) userService.siteId else ""
            forms["mobileId"] = mobileId
            forms["siteid"] = siteId
            forms["clienttype"] = "3"
            forms["version"] = AppConfig.versionName
            bizContent = JSON.toJSONString(forms)
        }

        // The same millisecond value goes into the form as a Long and into the signature input as
        // a string, so both describe one instant.
        val timestamp: Long = System.currentTimeMillis()
        val origin: InterfaceOrigin = InterfaceOrigin.APP
        val maps: MutableMap<String, Any?> = HashMap()

        // The signature input below always receives header, even when it is empty and this key is
        // left out.
        if (!StringUtils.isEmpty(header)) {
            maps.put("header", header)
        }
        maps.put("app_id", appId)
        maps.put("interface_id", interfaceId)
        maps.put("version", "1.0")
        maps.put("biz_content", bizContent)
        maps.put("charset", "UTF-8")
        maps.put("timestamp", timestamp)
        maps.put("origin", origin.value)

        if (signLocally) {
            // Sign locally; otherwise the signature is requested from the server first
            val sign: String = createSign(GatewayBean(appId, interfaceId, bizContent!!, header, "1.0", "UTF-8", timestamp.toString(), origin))
            maps.put("sign", sign)

            // When decryptRSA is set, the gateway's data string is decrypted with secret before it
            // reaches the caller.
            gateway(maps, object : RequestCallBack<String?>() {
                override fun onSuccess(s: String?) {
                    if (decryptRSA) {
                        callback?.onSuccess(EncryptUtils.decryptRSA(s, secret) as T)
                    } else {
                        callback?.onSuccess(s as T)
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    callback?.onFail(code, msg)
                }

            })
        } else {
            // For server signing, maps is first sent without a sign. The returned sign, which may
            // be null, is then put into the same map, and the map is posted to gateway.do.
            createSigh(maps, object : RequestCallBack<String?>() {

                override fun onSuccess(s: String?) {
                    maps.put("sign", s)
                    gateway(maps, object : RequestCallBack<String?>() {
                        override fun onSuccess(s: String?) {
                            if (decryptRSA) {
                                callback?.onSuccess(EncryptUtils.decryptRSA(s, secret) as T)
                            } else {
                                callback?.onSuccess(s as T)
                            }
                        }

                        override fun onFail(code: Int, msg: String?) {
                            callback?.onFail(code, msg)
                        }

                    })
                }

                override fun onFail(code: Int, msg: String?) {
                    callback?.onFail(code, msg)
                }
            })
        }
    }
}
