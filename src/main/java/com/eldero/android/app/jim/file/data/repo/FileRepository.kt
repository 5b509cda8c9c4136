/*
 * Fetches a chat file's online preview address. requestPreviewFile posts msgId and the chat type's
 * numeric code to GET_PREVIEW_PATH, with the token in the access-token header. It runs in withIO's
 * IO context and returns the decoded FilePreviewResponse.
 */
package com.eldero.android.app.jim.file.data.repo

import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.file.data.model.FilePreviewResponse
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO

object FileRepository {

    /** 获取文件预览地址 */
    const val GET_PREVIEW_PATH = "/api-gateway/jpaas-jim-web-server/manager/file/getPreviewPath"

    /**
     * 聊天文件 [msgId] 的预览地址；[chatType] 以其数值提交
     */
    suspend fun requestPreviewFile(accessToken: String, msgId: String, chatType: ChatType): FilePreviewResponse = withIO {
        requestPost<FilePreviewResponse>(GET_PREVIEW_PATH) {
            addHeader("access-token", accessToken)
            param("msgId", msgId)
            param("type", chatType.code.toString())
        }.await()
    }
}
