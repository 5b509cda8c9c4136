/*
 * Turns an OkHttp response into a typed result with kotlinx.serialization, taking the target KType
 * from the request through getKType. In fixed-format mode the JSON body, passed through block, is
 * decoded directly; otherwise PrimaryConverter is tried first. A ConvertException from either path
 * hands the response to onConvertFale, which branches on HTTP status and, for 2xx, unwraps a
 * success/code/message/data envelope. Every decode goes through parseBody and the shared
 * jsonDecoder.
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
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * @Description:json数据返回的Converter
 */
class JIMWebServerConverter(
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
                // text is decoded instead, so a bare array or scalar still parses.
                try {
                    parseBody(block(JSONObject(bodyString), response), succeedType)
                } catch (jsonException: JSONException) {
                    parseBody(bodyString, succeedType)
                }

            } else {
                PrimaryConverter.onConvert(callbackType, response)
            }

        } catch (e: ConvertException) {
            // Exceptions thrown inside onConvertFale are not caught here, so its status-based
            // exceptions reach the caller.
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
        // and any other non-2xx code, such as 3xx, a plain ConvertException.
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
                        // optBoolean yields false when "success" is missing, so a 2xx body without
                        // that key is treated as an error; e.g.
                        // {"success":false,"code":"E1","message":"x"} throws with errorCode "E1".
                        val hasError = !bodyJson.optBoolean("success")
                        if (hasError) {
                            val code = bodyJson.optString("code")
                            val message = bodyJson.optString("message")
                            throw ServerResponseException(response, message, errorCode = code)
                        }
                        // 特殊处理bool 类型
                        if (succeedType == typeOf<Boolean>()) {
                            // For a Boolean target, success alone is the result:
                            // {"success":true,"data":null} yields true without reading data.
                            true as R
                        } else {
                            // getString throws JSONException when "data" is absent, which falls
                            // through to decoding the whole body as the target type.
                            val dataJson = bodyJson.getString("data")
                            parseBody(dataJson, succeedType)
                        }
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

    // Looks up the serializer for the KType in the default serializers module and decodes with
    // jsonDecoder; the cast to R is unchecked, so a KType that disagrees with R fails only where
    // the result is used.
    fun <R> parseBody(text: String, succeed: KType): R? {
        return jsonDecoder.decodeFromString(
            Json.serializersModule.serializer(
                succeed
            ), text
        ) as R?
    }

    companion object {
        private const val TAG = "JIMWebServerConverter"
        /**
         * Skips unknown keys, accepts unquoted strings, gives non-nullable properties with
         * defaults their default on null or unknown enum input, and reads maps with non-primitive
         * keys from array form.
         */
        val jsonDecoder = Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
            allowStructuredMapKeys = true
        }
    }

}
