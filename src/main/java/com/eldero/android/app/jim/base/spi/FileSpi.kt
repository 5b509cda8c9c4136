package com.eldero.android.app.jim.base.spi

import com.eldero.android.app.jim.base.data.model.im.ChatType

// 聊天文件预览
interface FileSpi {

    /**
     * 聊天文件预览
     */
    suspend fun requestPreviewFile(msgId: String, chatType: ChatType): String

}
