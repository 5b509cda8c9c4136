/*
 * Converts an OkHttp response into a typed result with kotlinx.serialization, using the KType
 * stored on the request. Fixed-format mode decodes the JSON body after passing it through block;
 * the other mode delegates to PrimaryConverter. A ConvertException from either path hands the
 * response to onConvertFale, which branches on HTTP status and, for 2xx, unwraps a
 * success/code/message/data envelope. Unlike JIMWebServerConverter, a Boolean target has no
 * shortcut and is decoded from "data" like any other type.
 */
package com.eldero.android.app.jim.base.data.repo.converter

import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.converter.GNetConverter
import com.eldero.android.platform.network.converter.GNetConverter.PrimaryConverter
import com.eldero.android.platform.network.exception.ConvertException
import com.eldero.android.platform.network.exception.RequestParamsException
import com.eldero.android.platform.network.exception.ServerResponseException
import com.eldero.android.platform.network.extension.getKType
import java.io.IOException
import java.lang.reflect.Type
import kotlin.reflect.KType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * @Description:json数据返回的Converter
 */
class JMPortalWebServerConverter(
    private val inFixedFormat: Boolean = false,
    val block: (data: JSONObject, response: Response) -> String = { data, _ ->
        data.toString()
    }
) : GNetConverter {

    @Throws(IOException::class)
    override fun <R> onConvert(callbackType: Type, response: Response): R? {
        return try {
            if (inFixedFormat) {
                // 直接拿到json转为callbackType
                val bodyString = response.body?.string() ?: return null
                val succeedType: KType =
                    response.request.getKType() ?: throw ConvertException(
                        response,
                        "Request does not contain KType"
                    )
                // If the body is not a JSON object, or block throws JSONException, the raw body
                // text is decoded instead.
                try {
                    parseBody(block(JSONObject(bodyString), response), succeedType)
                } catch (jsonException: JSONException) {
                    parseBody(bodyString, succeedType)
                }

            } else {
                PrimaryConverter.onConvert(callbackType, response)
            }

        } catch (e: ConvertException) {
            // Anything onConvertFale throws escapes this catch and reaches the caller.
            onConvertFale(callbackType, response, e)
        }
    }

    /**
     * 具体格式的返回解析
     */
    @Throws(IOException::class)
    private fun <R> onConvertFale(
        callbackType: Type,
        response: Response,
        convertException: ConvertException
    ): R? {
        // Statuses 400–499 become RequestParamsException, 500 and above ServerResponseException,
        // and any other non-2xx code a plain ConvertException.
        return when (val code = response.code) {
            in 200..299 -> { // 对返回值里面的死data的特别处理
                val bodyString = response.body?.string() ?: return null
                LogDog.d("bodyString = $bodyString", TAG)
                val succeedType: KType =
                    response.request.getKType() ?: throw ConvertException(
                        response,
                        "Request does not contain KType"
                    )
                if (inFixedFormat) {
                    // 直接拿到json转为callbackType
                    try {
                        parseBody(block(JSONObject(bodyString), response), succeedType)
                    } catch (jsonException: JSONException) {
                        parseBody(bodyString, succeedType)
                    }
                } else {
                    // 具体格式的json
                    try {
                        val bodyJson = JSONObject(bodyString)
                        // A missing "success" key reads as false, so the body is treated as an
                        // error and its "code" and "message" go into the thrown exception.
                        val hasError = !bodyJson.optBoolean("success")
                        if (hasError) {
                            val code = bodyJson.optString("code")
                            val message = bodyJson.optString("message")
                            throw ServerResponseException(response, message, errorCode = code)
                        }
                        // A missing "data" key throws JSONException, so the whole body is then
                        // decoded as the target type; e.g. {"success":true} for a Boolean target
                        // tries to decode that object as a Boolean.
                        val dataJson = bodyJson.getString("data")
                        parseBody(dataJson, succeedType)
                    } catch (e: JSONException) {
                        parseBody(bodyString, succeedType)
                    }
                }
            }

            in 400..499 -> throw RequestParamsException(response, code.toString())
            in 500..Int.MAX_VALUE -> throw ServerResponseException(response, code.toString())
            else -> throw ConvertException(response)
        }
    }

    // Decodes with JIMWebServerConverter.jsonDecoder, which also allows structured map keys, and
    // casts to R unchecked, so a KType that disagrees with R fails only where the result is used.
    fun <R> parseBody(text: String, succeed: KType): R? {
        LogDog.d("parseBody: $text", TAG)
        return JIMWebServerConverter.jsonDecoder.decodeFromString(
            Json.serializersModule.serializer(
                succeed
            ), text
        ) as R?
    }

    companion object {
        private const val TAG = "JIMWebServerConverter"
        /**
         * Skips unknown keys, gives non-nullable properties with defaults their default on null or
         * unknown enum input, and accepts unquoted strings.
         */
        val jsonDecoder = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
        }
    }

}
