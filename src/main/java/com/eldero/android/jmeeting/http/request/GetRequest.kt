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
    suspend inline fun <reified T : Any> execute(): HttpResult<T> = executeCoroutine {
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

    /** Called with the body by startRequest. */
    var onSuccess: ((String) -> Unit)? = null
        private set

    /** Called with the failure by startRequest. */
    var onFail: ((Throwable) -> Unit)? = null
        private set

    fun appendQuery(key: String, value: String): GetRequest = parameter(key, value)

    fun setOnSuccess(handler: (String) -> Unit): GetRequest {
        onSuccess = handler
        return this
    }

    fun setOnFail(handler: (Throwable) -> Unit): GetRequest {
        onFail = handler
        return this
    }

    companion object {
        /**
         * A get of [url] made as [userId] (the backend knows the caller by the jmeeting query). The
         * query goes in the parameters, since the path is escaped when sent.
         */
        fun ofAuth(url: String, userId: String): GetRequest = GetRequest(url).parameter("jmeeting", userId)
    }
}
