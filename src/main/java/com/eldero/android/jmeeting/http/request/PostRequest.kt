package com.eldero.android.jmeeting.http.request

import com.eldero.android.jmeeting.http.result.HttpResult
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

/**
 * Builder whose setters return this, so headers and parameters can be chained before one execute
 * call.
 */
class PostRequest(private val url: String) : BaseRequest(){

    private val heards = HashMap<String, String>()
    /**
     * Setting the same key again replaces the earlier value.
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

    suspend fun executePost(): String {
        return this.string(service.post(url,heards,parameters))
    }

    /**
     * Sends the stored headers with the given body; the parameters map is not passed on this path.
     */
    suspend fun executePostBody(requestBody: RequestBody): String{
        return this.string(service.postBody(url, heards, requestBody))
    }

    /**
     * Reified and inline so T stays known inside executeCoroutine; the POST runs inside that
     * block.
     */
    suspend inline fun <reified T : Any> execute(): HttpResult<T> {
        return executeCoroutine<T> {
            executePost()
        }
    }

    suspend inline fun <reified T> executeFlow(): Flow<T>{
        return executeByFlow<T> {
            executePost()
        }
    }

}
