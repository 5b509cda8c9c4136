/*
 * Builds a POST call through chained setters that fill a header map, a parameter map and an
 * optional JSON string, then sends it through the inherited service. executeRequest chooses
 * between the JSON body and the form parameters. execute and executeFlow wrap that same call.
 */
package com.eldero.android.jmeeting.http.request

import com.eldero.android.jmeeting.http.result.HttpResult
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class PostRequest(private val url: String) : BaseRequest(){

    /**
     * Sent with both kinds of post. Setting the same key again replaces the earlier value.
     */
    private val heards = HashMap<String, String>()
    /**
     * Used only by executePost, so these are ignored whenever a non-empty JSON body is set.
     */
    private val parameters = HashMap<String, Any>()
    var json : String? = null

    fun heard(key: String, value: String): PostRequest{
        heards[key] = value
        return this
    }

    fun json(value: String):PostRequest{
        json = value
        return this
    }

    fun parameter(key: String, value: Any): PostRequest{
        parameters[key] = value
        return this
    }

    /** Called with the body by startRequest. */
    var onSuccess: ((String) -> Unit)? = null
        private set

    /** Called with the failure by startRequest. */
    var onFail: ((Throwable) -> Unit)? = null
        private set

    /**
     * Writes to the same map as parameter, so appendBody("a","1") followed by parameter("a", 2)
     * leaves only 2.
     */
    fun appendBody(key: String, value: String): PostRequest = parameter(key, value)

    fun setOnSuccess(handler: (String) -> Unit): PostRequest {
        onSuccess = handler
        return this
    }

    fun setOnFail(handler: (Throwable) -> Unit): PostRequest {
        onFail = handler
        return this
    }

    /** Posts the JSON body when one is set, else the form parameters. */
    suspend fun executeRequest(): String {
        val body = json
        // An empty string counts as unset: json("") falls back to the form post.
        return if (body.isNullOrEmpty()) executePost()
        else executePostBody(body.toRequestBody("application/json".toMediaTypeOrNull()))
    }

    suspend fun executePost(): String {
        // A null body string comes back as "" rather than null.
        return service.post(url,heards,parameters).string() ?: ""
    }

    suspend fun executePostBody(requestBody: RequestBody): String{
        return service.postBody(url, heards, requestBody).string() ?: ""
    }

    suspend inline fun <reified T : Any> execute(): HttpResult<T> {
        return executeCoroutine<T> {
            executeRequest()
        }
    }

    companion object {
        /** A post to [url] made as [userId] (the backend knows the caller by the jmeeting query). */
        fun ofAuth(url: String, userId: String): PostRequest = PostRequest("$url?jmeeting=$userId")
    }

    suspend inline fun <reified T> executeFlow(): Flow<T>{
        return executeByFlow<T> {
            executeRequest()
        }
    }

}
