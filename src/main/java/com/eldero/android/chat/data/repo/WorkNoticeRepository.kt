/*
 * Fetches a work-notice page URL by posting the service id and message type as a JSON string
 * through JAGSRepository.requestJAGS, decoding the reply as GetWorkNoticeResponse.
 */
package com.eldero.android.chat.data.repo

import com.eldero.android.app.jim.base.data.repo.JAGSRepository
import com.eldero.android.app.jim.base.data.repo.addNecessaryPropertyForJPaas
import com.eldero.android.chat.data.bean.response.worknotice.GetWorkNoticeResponse
import org.json.JSONObject
import kotlin.reflect.typeOf

object WorkNoticeRepository {

    /**
     * 获取工作通知的页面地址
     */
    suspend fun requestWorkNotice(serviceId: String, messageType: String): String? {
        val response = JAGSRepository.requestJAGS<GetWorkNoticeResponse>(
            appId = "jmsnzyywpimp",
            interfaceId = "h5Page",
            succeed = typeOf<GetWorkNoticeResponse>(),
            bizContent = JSONObject().apply {
                put("serviceId", serviceId)
                put("type", messageType)
                // This runs inside apply, so it extends the same JSON object before toString
                // serializes it.
                addNecessaryPropertyForJPaas()
            }.toString()
        )
        // Yields null when the response, its data or the url is absent.
        return response?.data?.url
    }
}
