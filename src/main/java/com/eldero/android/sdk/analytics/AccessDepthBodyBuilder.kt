package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.request.BodyRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fills a POST request for an access-depth report. It adds the project code, the track data
 * encoded with JsonHelper.json as the only element of attrs, and the timestamp and nonce given at
 * construction. It also adds their md5() sign and sets a ResponseConverter to read the reply.
 * Because the class is a (BodyRequest) -> Unit, an instance can be passed as the body setup, and
 * invoke only forwards to fillPostRequest.
 */
internal class AccessDepthBodyBuilder(
    private val data: AccessDepthTrackData,
    private val timestamp: Long,
    private val nonce: String,
) : (BodyRequest) -> Unit {
    fun fillPostRequest(requestPost: BodyRequest) {
        // The sign covers timestamp, nonce and project code joined with no separator, so the body
        // must carry exactly the values signed. attrs always holds a single encoded record.
        requestPost
            .json(
                Pair("projectCode", "YOUR_PROJECT_CODE"),
                Pair(
                    "attrs",
                    JSONArray().put(
                        JSONObject(JsonHelper.json.encodeToString(AccessDepthTrackData.serializer(), data)),
                    ),
                ),
                Pair("timestamp", timestamp),
                Pair("nonce", nonce),
                Pair("sign", (timestamp.toString() + nonce + "YOUR_PROJECT_CODE").md5()),
            )
        requestPost.converter = ResponseConverter()
    }

    override fun invoke(requestPost: BodyRequest) {
        fillPostRequest(requestPost)
    }
}
