/*
 * Builds the signed report body for a custom track event, merging optional extra attributes into
 * the serialized record before wrapping it in a one-element attrs array.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.request.BodyRequest
import org.json.JSONArray
import org.json.JSONObject

/** 事件上报请求体（JSON）。 */
class PointReportBodyBuilder(
    private val report: CustomTrackData,
    private val timestamp: Long,
    private val nonce: String,
    private val attributes: Map<String, *>?
) : (BodyRequest) -> Unit {

    override fun invoke(request: BodyRequest) {
        val attrs = JSONArray()
        val record = JSONObject(JsonHelper.json.encodeToString(CustomTrackData.serializer(), report))
        // 额外属性直接合并到上报记录中
        attributes?.map { (key, value) -> record.put(key, value) }

        // The timestamp and nonce passed in must be the same values sent in the body, or the sign
        // will not match them.
        val sign: String = (timestamp.toString() + nonce + "jmuba").md5()
        request.json(
            "projectCode" to "jmuba",
            "attrs" to attrs.put(record),
            "timestamp" to timestamp,
            "nonce" to nonce,
            "sign" to sign
        )
        request.converter = ResponseConverter()
    }
}
