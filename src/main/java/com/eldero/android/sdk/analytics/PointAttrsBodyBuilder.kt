/*
 * Builds the signed JSON body for a web-view track report: the report is serialized into a
 * one-element attrs array and sent with projectCode, timestamp, nonce and sign.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.request.BodyRequest
import org.json.JSONArray
import org.json.JSONObject

class PointAttrsBodyBuilder(
    private val report: WebViewTrackData,
    private val timestamp: Long,
    private val nonce: String
) : (BodyRequest) -> Unit {

    override fun invoke(request: BodyRequest) {
        val attrs = JSONArray().apply {
            // Round-trips through kotlinx serialization so the JSONObject holds the serializer's
            // field names.
            put(JSONObject(JsonHelper.json.encodeToString(WebViewTrackData.serializer(), report)))
        }

        // Sign input is timestamp then nonce then project code, e.g. 1000 and "n" give
        // "1000njmuba".
        val sign: String = (timestamp.toString() + nonce + "jmuba").md5()
        request.json(
            "projectCode" to "jmuba",
            "attrs" to attrs,
            "timestamp" to timestamp,
            "nonce" to nonce,
            "sign" to sign
        )
        request.converter = ResponseConverter()
    }
}
