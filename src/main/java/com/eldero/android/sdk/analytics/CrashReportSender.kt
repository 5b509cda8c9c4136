/*
 * Implements the function type () -> Boolean, so a caller runs the upload by invoking the
 * instance, and the call blocks its thread until the response arrives. Each invocation turns the
 * crash record's JSON into request params, attaches the file and a signature, sends the request
 * through the platform client, and decodes the reply into ReportResponse.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.GNetSync
import com.eldero.android.platform.network.exception.ConvertException
import com.eldero.android.platform.network.exception.GNetException
import com.eldero.android.platform.network.extension.converter
import com.eldero.android.platform.network.extension.setKType
import org.json.JSONObject
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Uploads one crash record and its log file synchronously and returns whether the server took it.
 * With deleteOnSuccess the file is deleted only after the server reports success.
 */
internal class CrashReportSender(
    private val crashTrackData: CrashTrackData,
    private val file: File,
    private val deleteOnSuccess: Boolean = true
) : () -> Boolean {
    @OptIn(ExperimentalStdlibApi::class)
    override operator fun invoke(): Boolean {
        // The nonce and the timestamp are generated once per invocation. Each is sent as its own
        // param and also feeds the sign, so all three params must use these same values.
        val nonce = UUID.randomUUID().toString()
        val timestamp = System.currentTimeMillis()

        val url = "${ServerConfig.serverUrl}/jpaas-jpoint-front-server/interface/point/jmuba/crashError"

        val request = GNetSync.post(url) {
            // Encoding the record and then reparsing it as a JSONObject turns each @SerialName
            // key, such as attr[user_id], into a separate param name.
            val json = JsonHelper.json.encodeToString(CrashTrackData.serializer(), crashTrackData)
            val attrsJson = JSONObject(json)
            this.param("projectCode", "jmuba")

            val keys: Iterator<String> = attrsJson.keys()
            while (keys.hasNext()) {
                // Each value is sent through toString(), so an errorType of 3 goes out as "3".
                keys.next().let { key ->
                    attrsJson.get(key).toString().let { value ->
                        param(key, value)
                    }
                }
            }

            param("file", file)

            param("timestamp", timestamp)
            param("nonce", nonce)
            // The sign is md5() of the timestamp, nonce and jmuba joined with no separator. For
            // example, timestamp 1000 and nonce abc give md5 of "1000abcjmuba".
            param(
                "sign",
                "$timestamp${nonce}jmuba".md5()
            )
            // Setting the converter here is what lets request.converter() below find
            // ResponseConverter when the response is read.
            this.converter = ResponseConverter()
        }

        // The interceptor, if one is configured, runs before buildRequest(), so any change it
        // makes is part of the request that is sent.
        GNetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<String>())
        val call = request.okHttpClient.newCall(request.buildRequest())

        // Execute synchronously; any failure ends up as a failed result.
        val result: Result<String> = try {
            val httpResponse = call.execute()
            val value = try {
                httpResponse.request.converter()
                    .onConvert<String>(typeOf<String>().javaType, httpResponse) as String
            } catch (e: CancellationException) {
                throw e
            } catch (e: GNetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(httpResponse, cause = e)
            }
            Result.success(value)
        } catch (e: Exception) {
            Result.failure(e)
        }

        val response = result.getOrNull()

        LogDog.d("reportAppCrashSync response: $response")

        // Null means the request or conversion failed, and an unreadable reply counts as a
        // failure too. The file is kept.
        if (response != null) {
            // runCatching keeps a malformed body from throwing. Both a decode failure and success
            // == false fall through to return false.
            val body = runCatching { JsonHelper.json.decodeFromString(ReportResponse.serializer(), response) }.getOrNull()
            if (body != null && body.success) {
                // With deleteOnSuccess false, the file stays even after a success. The result of
                // delete() is only logged, so a failed delete still returns true.
                if (deleteOnSuccess) {
                    LogDog.d("delete log file result: ${file.delete()}")
                }
                return true
            }
        }
        return false
    }
}
