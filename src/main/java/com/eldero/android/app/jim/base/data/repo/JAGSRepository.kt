/*
 * Gets a signature for a request and then posts the same fields plus that signature to a gateway,
 * which returns a data string. requestJAGS makes the signature locally from a GatewayBean, or
 * fetches it from the createsign endpoint when generateSign is false. It then decodes the gateway
 * data into the type described by a KType and returns null if decoding fails. requestJTJAGS always
 * fetches the signature from the server and returns the raw data string. Each call takes one
 * timestamp and uses it for both steps, so the timestamp that was signed is the one the gateway
 * receives.
 */
package com.eldero.android.app.jim.base.data.repo

import com.eldero.android.app.jim.base.data.model.response.jpaas.CreateSignResponse
import com.eldero.android.app.jim.base.data.model.response.jpaas.GatewayResponse
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.platform.jags_helper.GatewayBean
import com.eldero.android.platform.jags_helper.InterfaceOrigin
import com.eldero.android.platform.jags_helper.createSign
import com.eldero.android.platform.network.cache.CacheMode
import com.eldero.android.platform.network.converter.SerializationConverter
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO
import java.util.concurrent.TimeUnit
import kotlin.reflect.KType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

object JAGSRepository {

    /**
     * ORIGIN, CHARSET and VERSION are sent as request params and are also fed into local signing,
     * so changing one changes both the signed content and what the gateway receives.
     */
    private val ORIGIN = InterfaceOrigin.APP
    private const val CHARSET = "UTF-8"
    private const val VERSION = "1.0"
    /**
     * These fixed relative paths are used only when the caller passes an empty jPaasUrl.
     */
    private const val CREATE_SIGN_API = "/api-gateway/jpaas-jags-server/interface/createsign.do"
    private const val GATEWAY_API = "/api-gateway/jpaas-jags-server/interface/gateway.do"

    /**
     * 获取签名
     */
    private suspend fun requestCreateSign(
        jPaasUrl: String = "",
        appId: String, interfaceId: String,
        bizContent: String, header: String,
        timestamp: String,
        cacheMode: CacheMode, cacheKey: String,
        requestId: String = "", requestGroup: String = "",
        timeout: Long = 15000
    ): CreateSignResponse = withIO {
        // An empty jPaasUrl falls back to the fixed relative createsign path; a non-empty one is
        // the gateway's base, which createsign.do is appended to.
        requestPost<CreateSignResponse>(if (jPaasUrl.isEmpty()) CREATE_SIGN_API else jPaasUrl + "createsign.do") {
            // The one timeout applies to connect, read and write separately, in milliseconds, so
            // the default 15000 gives each phase 15 seconds.
            setClient {
                connectTimeout(timeout, TimeUnit.MILLISECONDS)
                readTimeout(timeout, TimeUnit.MILLISECONDS)
                writeTimeout(timeout, TimeUnit.MILLISECONDS)
            }
            // The request id and group are set only when non-empty; otherwise the request keeps
            // the values the network library assigns.
            if (requestId.isNotEmpty()) {
                id = requestId
            }
            if (requestGroup.isNotEmpty()) {
                group = requestGroup
            }
            param("app_id", appId)
            param("interface_id", interfaceId)
            param("version", VERSION)
            param("biz_content", bizContent)
            param("header", header)
            param("charset", CHARSET)
            param("timestamp", timestamp)
            param("origin", ORIGIN.value)
            this.cacheMode = cacheMode
            this.cacheKey = cacheKey
            // Cached responses stay valid for 30 days under the caller's cacheMode and cacheKey.
            setCacheValidTime(30, TimeUnit.DAYS)
            converter = SerializationConverter()
        }.await()
    }


    /**
     * 将签名和其他有效数据，发送到网关进行验证，并返回结果。
     */
    private suspend fun requestGateway(
        jPaasUrl: String = "",
        appId: String, interfaceId: String,
        bizContent: String, header: String,
        sign: String, timestamp: String,
        cacheMode: CacheMode, cacheKey: String,
        requestId: String = "", requestGroup: String = "",
        timeout: Long = 15000
    ): GatewayResponse = withIO {
        // An empty jPaasUrl falls back to the fixed relative gateway path; a non-empty one is the
        // gateway's base, which gateway.do is appended to.
        requestPost<GatewayResponse>(if (jPaasUrl.isEmpty()) GATEWAY_API else jPaasUrl + "gateway.do") {
            setClient {
                connectTimeout(timeout, TimeUnit.MILLISECONDS)
                readTimeout(timeout, TimeUnit.MILLISECONDS)
                writeTimeout(timeout, TimeUnit.MILLISECONDS)
            }
            if (requestId.isNotEmpty()) {
                id = requestId
            }
            if (requestGroup.isNotEmpty()) {
                group = requestGroup
            }
            param("app_id", appId)
            param("interface_id", interfaceId)
            param("version", VERSION)
            param("biz_content", bizContent)
            param("header", header)
            param("charset", CHARSET)
            param("timestamp", timestamp)
            param("origin", ORIGIN.value)
            // sign is the only param this request adds beyond the ones the createsign request
            // sends.
            param("sign", sign)
            this.cacheMode = cacheMode
            this.cacheKey = cacheKey
            setCacheValidTime(30, TimeUnit.DAYS)
            converter = SerializationConverter()
        }.await()
    }

    /**
     * T is not checked against succeed, so the cast at the end is unchecked, and a mismatch only
     * shows up where the caller uses the result.
     */
    suspend fun <T> requestJAGS(
        appId: String, interfaceId: String,
        bizContent: String, header: String = "",
        cacheMode: CacheMode = CacheMode.WRITE, cacheKey: String = "$appId-$interfaceId-$bizContent",
        jPaasUrl: String = "", succeed: KType,
        requestId: String = "", requestGroup: String = "",
        generateSign: Boolean = true, timeout: Long = 15000
    ): T? {
        // The timestamp is read once so that the local signature, the createsign request and the
        // gateway request all carry the same value.
        val timestamp = System.currentTimeMillis().toString()
        var sign = ""
        if (generateSign) {
            //生成签名
            sign = GatewayBean(
                appUniqueId = appId,
                interfaceUniqueId = interfaceId,
                bizContent = bizContent,
                header = header,
                version = VERSION,
                charset = CHARSET,
                timestamp = timestamp,
                origin = ORIGIN
            ).createSign()
        } else {
            // The prefix keeps the signature's cache entry apart from the gateway's; for example,
            // the default key "a-b-{}" becomes "createsign-a-b-{}" here and "gateway-a-b-{}"
            // below.
            val cacheKey = "createsign-$cacheKey"
            sign = requestCreateSign(
                jPaasUrl, appId, interfaceId, bizContent,
                header, timestamp, cacheMode, cacheKey,
                requestId, requestGroup, timeout
            ).data?.sign ?: ""
        }

        var data = ""
        // An empty signature skips the gateway call, which leaves data as "". Decoding that empty
        // string throws, so the method returns null.
        if (sign.isNotEmpty()) {
            val cacheKey = "gateway-$cacheKey"
            data = requestGateway(
                jPaasUrl, appId, interfaceId, bizContent,
                header, sign, timestamp, cacheMode, cacheKey,
                requestId, requestGroup, timeout
            ).data ?: ""
        }
        return try {
            // The serializer is looked up from Json.serializersModule for the given KType, but the
            // text is parsed by JIMWebServerConverter.jsonDecoder with that decoder's own
            // settings.
            JIMWebServerConverter.jsonDecoder.decodeFromString(Json.serializersModule.serializer(succeed), data) as T
        } catch (e: Exception) {
            // Any exception, whether from the serializer lookup or from parsing, is turned into a
            // null result.
            null
        }
    }


    /**
     * No request id, group or timeout is passed along, so both requests use the 15000 ms default
     * and the library's own id and group.
     */
    suspend fun requestJTJAGS(
        appId: String, interfaceId: String,
        bizContent: String, header: String = "",
        cacheMode: CacheMode = CacheMode.WRITE, cacheKey: String = "$appId-$interfaceId-$bizContent",
        jPaasUrl: String = ""
    ): String {
        val timestamp = System.currentTimeMillis().toString()
        var sign = ""

        val createSignCacheKey = "createsign-$cacheKey"
        sign = requestCreateSign(
            jPaasUrl, appId, interfaceId, bizContent,
            header, timestamp, cacheMode, createSignCacheKey
        ).data?.sign ?: ""

        // Without a signature the gateway is not called, and callers cannot tell this empty result
        // apart from a gateway response with no data.
        if (sign.isEmpty()) return ""

        val gatewayCacheKey = "gateway-$cacheKey"
        return requestGateway(
            jPaasUrl, appId, interfaceId, bizContent,
            header, sign, timestamp, cacheMode, gatewayCacheKey
        ).data ?: ""
    }

}
