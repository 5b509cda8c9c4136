/*
 * Asks the server for the meeting the given user has in progress and routes the outcome to a
 * success or an error handler. The request is built from the caller's id and run on the IO
 * dispatcher inside runCatching. The outcome is folded into an HttpResult.
 * inProcessMeetingOnSuccess and inProcessMeetingOnError are both built from the same
 * successCallback, so the caller supplies one callback for both outcomes.
 */
package com.eldero.android.jmeeting.manager

import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.http.FHttp
import com.eldero.android.jmeeting.http.result.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun fetchInProcessMeeting(
    myId: String,
    successCallback: (bean: LiveInfoBean) -> Unit,
) {
    val url =
        "api-gateway/jpaas-jmeeting-web-server/front/live/getInProcessMeeting?jmeeting=$myId"
    // The id is sent twice: in the URL query as jmeeting and as the myId form parameter.
    val request = FHttp.post(url).parameter("myId", myId)
    // The blocking execute calls run on the IO dispatcher. runCatching turns any thrown exception
    // into a failure, which fold maps to HttpResult.Error instead of letting it escape this
    // suspend function.
    val result = withContext(Dispatchers.IO) {
        kotlin.runCatching {
            val responseBodyType = String::class.java
            val responseBodyTypeName = responseBodyType.name
            val json = request.json
            return@runCatching when {
                // The body type is fixed to String, so this branch matches and the raw response
                // text becomes the result.
                responseBodyTypeName == String::class.java.name -> {
                    val str = (
                        if (json.isNullOrEmpty()) {
                            request.executePost()
                        } else {
                            request.executePostBody(
                                json.toRequestBody("application/json".toMediaTypeOrNull())
                            )
                        }
                    )
                    str
                }

                else -> {
                    val gson = request.gson
                    val str = (
                        if (json.isNullOrEmpty()) {
                            request.executePost()
                        } else {
                            request.executePostBody(
                                json.toRequestBody("application/json".toMediaTypeOrNull())
                            )
                        }
                    )
                    gson.fromJson(str, responseBodyType)
                }
            }
        }.fold({
            HttpResult.Success(it)
        }, {

            HttpResult.Error(it)
        })
    }
    result.onSuccess(inProcessMeetingOnSuccess(successCallback))
        .onError(inProcessMeetingOnError(successCallback))
}
