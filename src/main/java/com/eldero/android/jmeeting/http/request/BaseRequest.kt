/*
 * Turns a response body into a typed result: subclasses pass a block returning the body text, and
 * each helper parses it with the shared Gson through readValue.
 */
package com.eldero.android.jmeeting.http.request

import com.eldero.android.jmeeting.http.api.ApiService
import com.eldero.android.jmeeting.http.manager.RetrofitManager
import com.eldero.android.jmeeting.http.readValue
import com.eldero.android.jmeeting.http.result.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import com.google.gson.Gson
import retrofit2.Response

open class BaseRequest {

    val gson: Gson by lazy { Gson() }

    /**
     * A getter without a backing field, so each read builds a new ApiService.
     */
    internal val service: ApiService
        get() = RetrofitManager.instance.createRetrofit().create(ApiService::class.java)

    internal fun Response<ResponseBody>.string(): String? {
        return this.body()?.string()
    }

    inline fun <reified T : Any> decode(block: () -> String?): HttpResult<T> {
        return try {
            // A null body is parsed as an empty string, and anything thrown becomes
            // HttpResult.Error.
            val result: T = gson.readValue<T>(block() ?: "")
            HttpResult.Success(result)
        } catch (e: Throwable) {
            HttpResult.Error(e)
        }
    }

    suspend inline fun <reified T> executeByFlow(
        crossinline block: suspend () -> String?
    ): Flow<T> = flow {
        // Block and parse failures are not caught here but reach the collector.
        emit(gson.readValue<T>(block() ?: ""))
    }

    /**
     * The block and the parse both run on Dispatchers.IO.
     */
    suspend inline fun <reified T : Any> executeCoroutine(
        crossinline block: suspend () -> String?
    ): HttpResult<T> = withContext(Dispatchers.IO) {
        try {
            HttpResult.Success(gson.readValue<T>(block() ?: ""))
        } catch (e: Throwable) {
            HttpResult.Error(e)
        }
    }
}
