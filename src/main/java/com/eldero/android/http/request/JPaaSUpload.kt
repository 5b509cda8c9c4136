/*
 * Uploads files together with signed gateway parameters as one multipart request. Files and images
 * become multipart parts as soon as they are added, while business fields collect in forms.
 * Execute turns forms into biz_content and signs the parameter set, either locally or through
 * createsign.do. It then appends each parameter as a text part and posts every part to gateway.do.
 * Both endpoints share the inherited url field, which each step sets just before its request. When
 * the gateway reply has code 200, only its data field is passed on.
 */
package com.eldero.android.http.request

import com.alibaba.fastjson.JSON
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.UserSpi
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

import java.io.File

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * Unlike JPaaSRequest, there is no secret or decryption step; results reach the caller exactly as
 * uploadFile delivers them.
 */
class JPaaSUpload(jpaasUrl: String, appId: String, interfaceId: String) : BaseRequest() {

    private val jpaasUrl: String
    private val appId: String
    private val interfaceId: String
    /**
     * Once set, by upForms(String) or by the first execute, this is sent as is and forms is no
     * longer serialized.
     */
    private var bizContent: String? = null
    /**
     * Holds the parts in insertion order: files and images from the add methods, then text fields
     * from uploadFile. Nothing in this class removes parts, so every part added so far goes into
     * each upload.
     */
    private val multipartBodyParts = ArrayList<MultipartBody.Part>()
    /**
     * Looked up once in init; a null service leads to an empty mobileId or siteid in biz_content.
     */
    private val configService: ConfigSpi?
    private val userService: UserSpi?
    private val forms: MutableMap<String, Any?> = HashMap()

    init {
        this.jpaasUrl = jpaasUrl
        this.appId = appId
        this.interfaceId = interfaceId
        configService = ServiceManager.get<ConfigSpi>(ConfigSpi::class)
        userService = ServiceManager.get<UserSpi>(UserSpi::class)
    }

    /**
     * A null name or value is skipped; otherwise a plain form-data text part is added.
     */
    private fun addParam(name: String?, value: String?) {
        if (name != null && value != null) {
            val part: MultipartBody.Part = MultipartBody.Part.createFormData(name, value)
            multipartBodyParts.add(part)
        }
    }

    /**
     * Requests a sign from createsign.do with a plain form post, not multipart, and reads the
     * reply with org.json. Replies that cannot be parsed fail with code -1 and the exception
     * message.
     */
    private fun createSigh(map: MutableMap<String, Any?>, callback: RequestCallBack<String?>?) {
        url = jpaasUrl + "createsign.do"
        execute(map, object : RequestCallBack<String?>() {
            override fun onSuccess(s: String?) {
                try {
                    val msgObject: JSONObject? = JSONObject(s)
                    val message: String? = msgObject?.optString("message", "")

                    val success: Boolean? = msgObject?.optBoolean("success", false)
                    // When success is true, the sign is read from the data object, and a missing
                    // data object fails with message. When success is false or absent, the
                    // top-level object itself is searched for sign. So
                    // {"success":false,"message":"x"} yields an empty sign and fails with the
                    // fixed empty-sign text rather than x.
                    val dataObject: JSONObject? = if (msgObject != null && success!!) msgObject.optJSONObject("data") else msgObject!!

                    if (dataObject == null) {
                        callback?.onFail(-1, message)
                        return@onSuccess;
                    }
                    val sign: String? = dataObject!!.optString("sign", "")
                    // onSuccess runs only when StringUtils.isEmpty(sign) is false.
                    if (StringUtils.isEmpty(sign)) {
                        callback?.onFail(-1, "网关验签失败:sign为空")
                    } else {
                        callback?.onSuccess(sign)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    callback?.onFail(-1, e.message)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                callback?.onFail(code, msg)
            }
        })
    }

    /**
     * Builds the multipart POST from the current url and the whole parts list.
     */
    private fun execute(): Observable<String> {
        return create(ApiService::class.java).uploadFiles(url, multipartBodyParts)
    }

    /**
     * Scheduling and delivery go through RxSchedulers and CallbackObserver, as in the form-post
     * path.
     */
    private fun uploadExecute(back: RequestCallBack<String?>?) {
        execute().compose(RxSchedulers.applySchedulers()).subscribe(CallbackObserver(back))
    }

    /**
     * Appends each signed parameter as a text part, converting each value by string concatenation,
     * so the Long timestamp becomes its decimal text. Files and parameters are then posted
     * together to gateway.do.
     */
    private fun uploadFile(map: Map<String, Any?>, callBack: RequestCallBack<String?>?) {
        url = jpaasUrl + "gateway.do"
        for ((key1, value) in map) {
            addParam(key1, "" + value);
        }

        uploadExecute(object : RequestCallBack<String?>() {
            override fun onSuccess(s: String?) {
                try {
                    val msgObject: JSONObject = JSONObject(s)
                    val msg: String? = msgObject.optString("msg", "")

                    var resultData: String? = s
                    // With code 200, only data is passed on, defaulting to empty; any other code
                    // keeps the whole reply text. Example: {"code":"500","msg":"x"} is non-blank
                    // and reaches onSuccess as raw JSON, while {"code":"200","data":""} fails with
                    // msg.
                    if ("200" == msgObject.optString("code")) {
                        resultData = msgObject.optString("data", "")
                    }
                    if (StringUtils.isSpace(resultData)) {
                        callBack?.onFail(-1, msg)
                    } else {
                        callBack?.onSuccess(resultData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callBack?.onFail(-1, e.message)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                callBack?.onFail(code, msg)
            }

        })
    }

    /**
     * Adds the file as application/octet-stream under the given field name, using the file's own
     * name. A null name or file is ignored.
     */
    fun addFile(name: String?, file: File?): JPaaSUpload {
        if (name != null && file != null) {
            val requestBody: RequestBody = RequestBody.create(
                "application/octet-stream".toMediaTypeOrNull(), file
            )
            val requestImg: MultipartBody.Part = MultipartBody.Part.createFormData(name, file.name, requestBody)
            multipartBodyParts.add(requestImg)
        }
        return this
    }

    /**
     * A null map is ignored, and addFile skips entries whose file is null.
     */
    fun addFiles(map: Map<String, File?>?): JPaaSUpload {
        if (map == null) {
            return this
        }
        for ((key, value) in map) {
            addFile(key, value)
        }
        return this
    }

    fun addImageFile(name: String?, file: File?): JPaaSUpload {
        if (name != null && file != null) {
            val requestBody: RequestBody = RequestBody.create(
                "image/*".toMediaTypeOrNull(), file
            )
            val requestImg: MultipartBody.Part = MultipartBody.Part.createFormData(name, file.name, requestBody)
            multipartBodyParts.add(requestImg)
        }
        return this
    }

    /**
     * A null map is ignored, and addImageFile skips entries whose file is null.
     */
    fun addImageFiles(map: Map<String, File?>?): JPaaSUpload {
        if (map == null) {
            return this
        }
        for ((key, value) in map) {
            addImageFile(key, value)
        }
        return this
    }

    /**
     * Merges into forms, so later values replace earlier ones for the same key.
     */
    fun upForms(map: Map<String, Any?>?): JPaaSUpload {
        if (map != null) {
            forms.putAll(map)
        }
        return this
    }

    /**
     * This plain form post is used only for createsign.do and reads url at call time.
     */
    private fun execute(map: MutableMap<String, Any?>): Observable<String?> {
        return create(ApiService::class.java).postForm(url, map)
    }

    private fun execute(map: MutableMap<String, Any?>, back: RequestCallBack<String?>?) {
        execute(map).compose(RxSchedulers.applySchedulers()).subscribe(CallbackObserver(back))
    }

    /**
     * An entry with a null key or a null value is skipped.
     */
    fun upForms(key: String?, value: Any?): JPaaSUpload {
        if (key != null && value != null) {
            forms[key] = value
        }
        return this
    }

    /**
     * A non-null value makes execute send it as biz_content and ignore forms.
     */
    fun upForms(bizContent: String?): JPaaSUpload {
        if (bizContent != null) {
            this.bizContent = bizContent
        }
        return this
    }

    /**
     * Unlike JPaaSRequest, there is no header argument. The signature is computed with an empty
     * header and no "header" field is sent. signLocally true signs locally; false fetches the sign
     * from createsign.do first.
     */
    fun <T : String?> execute(signLocally: Boolean, callback: RequestCallBack<T>?) {
        // biz_content is built at most once per instance; later calls reuse the stored value and
        // ignore later upForms changes.
        if (bizContent == null) {
            val mobileId: String? = if (configService != null) configService.mobileId else ""
            val siteId: String? = if (userService != null) userService.siteId else ""
            forms["mobileId"] = mobileId
            forms["siteid"] = siteId
            forms["clienttype"] = "3"
            forms["version"] = AppConfig.versionName
            bizContent = JSON.toJSONString(forms)
        }

        // The timestamp is sent as a Long field and signed as its string form, so both carry the
        // same instant.
        val timestamp: Long = System.currentTimeMillis()
        val origin: InterfaceOrigin = InterfaceOrigin.APP
        val maps: MutableMap<String, Any?> = HashMap()

        maps["app_id"] = appId
        maps["interface_id"] = interfaceId
        maps["version"] = "1.0"
        maps["biz_content"] = bizContent
        maps["charset"] = "UTF-8"
        maps["timestamp"] = timestamp
        maps["origin"] = origin.value


        if (signLocally) {
            // Sign locally; otherwise the signature is requested from the server first
            val sign: String? = createSign(GatewayBean(appId, interfaceId, bizContent!!, "", "1.0", "UTF-8", timestamp.toString(), origin))
            maps["sign"] = sign

            // The upload result is passed straight through to the caller, with no decryption.
            uploadFile(maps, object : RequestCallBack<String?>() {
                override fun onSuccess(s: String?) {
                    callback?.onSuccess(s as T)
                }

                override fun onFail(code: Int, msg: String?) {
                    callback?.onFail(code, msg)
                }
            })
        } else {
            // maps goes to createsign.do without a sign. On success, the returned sign is added to
            // the same map, which uploadFile then appends as text parts.
            createSigh(maps, object : RequestCallBack<String?>() {
                override fun onSuccess(s: String?) {
                    maps["sign"] = s
                    uploadFile(maps, object : RequestCallBack<String?>() {
                        override fun onSuccess(s: String?) {
                            callback?.onSuccess(s as T)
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
