/*
 * Turns an OkHttp reply into whatever type the calling report request expects. A missing body
 * yields null instead of an error. Every decoding failure, including a target type with no
 * registered serializer, is rethrown as ConvertException with the original exception as its cause.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.converter.GNetConverter
import com.eldero.android.platform.network.exception.ConvertException
import com.eldero.android.platform.network.exception.ServerResponseException
import kotlinx.serialization.serializer
import okhttp3.Response
import java.lang.reflect.Type

/**
 * Converts the report server's replies: a String target gets the body text, any other target
 * (ReportResponse) is decoded from the JSON body. A reply outside 2xx is a server error.
 */
internal class ResponseConverter : GNetConverter {

    override fun <R> onConvert(callbackType: Type, response: Response): R? {
        if (!response.isSuccessful) {
            throw ServerResponseException(response, response.code.toString())
        }
        // string() reads the body to its end, so it can be read only once; nothing after this
        // reads the response body again.
        val body = response.body?.string() ?: return null
        @Suppress("UNCHECKED_CAST")
        return try {
            if (callbackType == String::class.java) {
                body as R
            } else {
                // The serializer is looked up at runtime from the reflected Type, so a class with
                // no serializer throws here and is wrapped by the catch below.
                JsonHelper.json.decodeFromString(JsonHelper.json.serializersModule.serializer(callbackType), body) as R
            }
        } catch (e: Exception) {
            throw ConvertException(response, e.message, e)
        }
    }
}
