/*
 * The converter uses exceptions for control flow. A ConvertException from the primary converter is
 * the signal to go on, and the status code then picks between decoding the JSON and throwing a
 * status exception.
 */
package com.eldero.android.platform.network.converter

import com.eldero.android.platform.network.exception.ConvertException
import com.eldero.android.platform.network.exception.RequestParamsException
import com.eldero.android.platform.network.exception.ServerResponseException
import com.eldero.android.platform.network.extension.getKType
import java.lang.reflect.Type
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.Response

/**
 * Decodes the whole response body with kotlinx.serialization into the type the request recorded
 * (setKType). The plain types go through [GNetConverter.PrimaryConverter]; a status 4xx throws
 * RequestParamsException and 5xx ServerResponseException.
 */
open class SerializationConverter(
    private val json: Json = jsonDecoder
) : GNetConverter {

    @Suppress("UNCHECKED_CAST")
    override fun <R> onConvert(succeed: Type, response: Response): R? {
        try {
            // A non-2xx response asked for as String or File also throws here, so it reaches the
            // status checks below instead of returning the error body.
            return GNetConverter.onConvert<R>(succeed, response)
        } catch (e: ConvertException) {
            val code = response.code
            // Statuses below 200 and 3xx have no branch and end in a plain ConvertException.
            when {
                code in 200..299 -> {
                    // awaitResult sets this through setKType before it sends the request, so a
                    // request sent another way has no KType and fails here.
                    val kType = response.request.getKType()
                        ?: throw ConvertException(response, "Request does not contain KType")
                    // A 2xx response with no body converts to null rather than failing.
                    val body = response.body?.string() ?: return null
                    return try {
                        json.decodeFromString(Json.serializersModule.serializer(kType), body) as R
                    } catch (e: Exception) {
                        throw ConvertException(response, "Unable to decode the response body", e)
                    }
                }
                // Both status branches use the code as the message, e.g. a 404 becomes a
                // RequestParamsException with message 404.
                code in 400..499 -> throw RequestParamsException(response, code.toString())
                code >= 500 -> throw ServerResponseException(response, code.toString())
                else -> throw ConvertException(response)
            }
        }
    }

    companion object {
        /**
         * Unknown keys are skipped, and coerceInputValues turns a null or unknown enum value for a
         * non-null field that has a default into that default.
         */
        val jsonDecoder = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
        }
    }
}
