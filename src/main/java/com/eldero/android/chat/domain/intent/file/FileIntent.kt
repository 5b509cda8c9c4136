package com.eldero.android.chat.domain.intent.file

import androidx.annotation.Keep
import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import com.eldero.android.chat.data.bean.response.FileListResponse
import com.eldero.android.chat.data.bean.response.FolderItem

/**
 * 文件页面通用 Intent
 */
sealed class FileIntent {
    /**
     * 请求文件列表数据
     * @param chatType 聊天类型
     * @param chatId 聊天ID
     * @param keyword 搜索关键词
     * @param response 响应结果
     */
    @Keep
    data class RequestFileList(
        val chatType: FileSettingChatType,
        val chatId: String,
        val keyword: String = "",
        val pageNum: Int = 1,
        val pageSize: Int = 20,
        val response: FileListResponse? = null
    ) : FileIntent()

    /**
     * 请求文件夹内容
     * @param msgId 消息ID
     * @param folderPath 文件夹路径
     * @param response 响应结果
     */
    @Keep
    data class RequestFolderContent(
        val msgId: String,
        val folderPath: String,
        val response: List<com.eldero.android.chat.data.bean.response.FolderItem>? = null
    ) : FileIntent()

    /**
     * 删除文件
     * @param msgId 消息ID
     * @param groupId 聊天ID
     * @param success 删除是否成功
     * @param message 消息
     */
    @Keep
    data class DeleteFile(
        val msgId: String,
        val groupId: String,
        val success: Boolean = false,
        val message: String? = null
    ) : FileIntent()

    /**
     * 预览文件
     * @param msgId 消息ID
     * @param chatType 聊天类型
     * @param file 文件信息
     * @param fileName 文件名
     * @param previewPath 预览路径
     */
    @Keep
    data class PreviewFileOnline(
        val msgId: String,
        val chatType: FileSettingChatType,
        val file: FileListResponse.FileItem,
        val fileName: String,
        val previewPath: String? = null
    ) : FileIntent()

    /**
     * 预览文件夹中的文件
     * @param msgId 消息ID
     * @param chatType 聊天类型
     * @param folderFilePath 文件夹路径
     * @param file 文件夹中的文件信息
     * @param previewPath 预览路径
     */
    @Keep
    data class PreviewFolderFileOnline(
        val msgId: String,
        val chatType: FileSettingChatType,
        val folderFilePath: String,
        val file: com.eldero.android.chat.data.bean.response.FolderItem,
        val previewPath: String? = null
    ) : FileIntent()

    /**
     * 编辑文件
     * @param msgId 消息ID
     * @param chatType 聊天类型
     * @param previewPath 预览路径
     */
    @Keep
    data class EditFileOnline(
        val msgId: String,
        val chatType: Int,
        val previewPath: String? = null
    ) : FileIntent()
}
