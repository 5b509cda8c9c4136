package com.eldero.android.jmeeting.http.request

import com.eldero.android.jmeeting.http.result.HttpResult

open class GetRequest constructor(private val url: String) : BaseRequest() {
    /**
     * Headers are keyed by name, so setting the same key again replaces the earlier value.
     */
    private val heards = hashMapOf<String, String>()
    private val parameters = hashMapOf<String, Any>()

    /**
     * Uses the reified type to parse the body; failures come back as HttpResult.Error.
     */
    suspend inline fun <reified T> execute(): HttpResult<T> = executeCoroutine {
        executeGet()
    }

    suspend fun executeGet(): String? = service.get(url, heards, parameters).string()

    /**
     * Returns this so calls can be chained before execute.
     */
    fun heard(key: String, value: String): GetRequest {
        heards.put(key, value)
        return this
    }

    fun parameter(key: String, value: Any): GetRequest {
        parameters.put(key, value)
        return this
    }
}
