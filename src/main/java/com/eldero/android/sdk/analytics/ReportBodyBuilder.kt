/*
 * When invoked with a BodyRequest, fills in the POST body for one NormalTrackData report. The
 * record is encoded through JsonHelper.json and wrapped as the single element of attrs. It is sent
 * with the project code, timestamp, nonce and a sign, after which a ResponseConverter is installed
 * to decode the reply.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.request.BodyRequest

import org.json.JSONArray
import org.json.JSONObject

class ReportBodyBuilder(private val reportData: NormalTrackData, private val timestamp: Long, private val nonce: String) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        fillRequest(request)
    }


    fun fillRequest(requestPost: BodyRequest) {
        val attrs = JSONArray().apply {
            put(JSONObject(JsonHelper.json.encodeToString(NormalTrackData.serializer(), reportData)))
        }
        // The sign is md5() of the timestamp text, then the nonce, then the project code;
        // timestamp 42 with nonce "ab" hashes "42ab" followed by the code.
        requestPost.json(
            *arrayOf(
                "projectCode" to "YOUR_PROJECT_CODE",
                "attrs" to attrs,
                "timestamp" to timestamp,
                "nonce" to nonce,
                "sign" to (timestamp.toString() + nonce + "YOUR_PROJECT_CODE").md5()
            )
        )
        requestPost.converter = ResponseConverter()
    }
}
