/*
 * Fills a BodyRequest with one report. It adds every top-level field of the serialized ReportData,
 * the log file, a timestamp, a nonce and a signature, then sets ReportConverter to parse the
 * response.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.request.BodyRequest
import org.json.JSONObject
import java.io.File

/**
 * 构建上报请求
 */
class ReportRequestBuilder(
    private val reportData: ReportData,
    private val logFile: File,
    private val timestamp: Long,
    private val nonce: String
) : ((BodyRequest) -> Unit) {

    /**
     * The signature covers timestamp, nonce and jmuba joined together: timestamp 1000 with nonce
     * ab signs 1000abjmuba.
     */
    override fun invoke(request: BodyRequest) {
        // 序列化数据
        val dataJsonString = FileIoUtils.ioScope.encodeToString(ReportData.serializer(), reportData)
        val attrsJson = JSONObject(dataJsonString)

        // 项目代码
        request.param("projectCode", "jmuba")

        // 转换数据
        attrsJson.keys().forEach {
            // Each value is sent as its string form, so nested objects go as JSON text.
            request.param(it, attrsJson[it].toString())
        }

        // 文件
        request.param("file", logFile)

        // 时间戳
        request.param("timestamp", timestamp)

        // 随机数
        request.param("nonce", nonce)

        // 签名
        request.param("sign", RequestSigner.sign("$timestamp${nonce}jmuba"))

        // 类型转换：ReportResponse
        request.converter = ReportConverter()
    }

}
