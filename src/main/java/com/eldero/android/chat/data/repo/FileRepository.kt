/*
 * Wraps the chat file endpoints as suspend functions. Each one builds a POST to an Api.JIMApi
 * address inside withIO, sends the token as the access-token header along with its parameters, and
 * awaits the parsed body. The token is passed in on every call and nothing is kept here. Only
 * requestDeleteFile turns a server error into a value; the others let exceptions reach the caller.
 */
package com.eldero.android.chat.data.repo

import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import com.eldero.android.chat.data.Api
import com.eldero.android.chat.data.bean.response.FileListResponse
import com.eldero.android.chat.data.bean.response.FolderItem
import com.eldero.android.chat.data.bean.response.PreviewFileResponse
import com.eldero.android.platform.network.exception.ServerResponseException
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO

/**
 * The files of a chat on the jim web server: the chat's file list (page by page, with a search
 * text), the online preview address of a file or of a file inside a forwarded folder, a folder's
 * entries, and deleting files. Every request carries the user's token in the access-token header.
 */
object FileRepository {

    /**
     * One page of the chat's files; chatId is the group id or the other person's id.
     */
    suspend fun requestFileList(
        chatType: FileSettingChatType,
        chatId: String,
        token: String,
        keyword: String,
        pageNum: Int,
        pageSize: Int
    ): FileListResponse? = withIO {
        // Parameter names follow the server: keyword is sent as searchText, pageNum as pageNo, and
        // chatType as its value.
        requestPost<FileListResponse?>(Api.JIMApi.QUERY_FILE_LIST) {
            addHeader("access-token", token)
            param("chatType", chatType.value)
            param("chatId", chatId)
            param("searchText", keyword)
            param("pageNo", pageNum)
            param("pageSize", pageSize)
        }.await()
    }

    /**
     * The address that shows the file online; type is the chat type's value.
     */
    suspend fun requestPreviewFile(token: String, msgId: String, type: Int): PreviewFileResponse = withIO {
        // Asks for a single file message by msgId alone; requestPreviewFolderFile adds the path of
        // a file inside a forwarded folder.
        requestPost<PreviewFileResponse>(Api.JIMApi.PREVIEW_FILE) {
            addHeader("access-token", token)
            param("msgId", msgId)
            param("type", type)
        }.await()
    }

    /**
     * The address that shows one file of a forwarded folder; path is the file's path inside it.
     */
    suspend fun requestPreviewFolderFile(token: String, msgId: String, path: String, type: Int): PreviewFileResponse = withIO {
        requestPost<PreviewFileResponse>(Api.JIMApi.PREVIEW_FOLDER_FILE) {
            addHeader("access-token", token)
            param("msgId", msgId)
            param("path", path)
            param("type", type)
        }.await()
    }

    /**
     * The entries of a forwarded folder at path ("" for its top).
     */
    suspend fun requestPreviewFolder(token: String, msgId: String, path: String): List<FolderItem>? = withIO {
        // path "" asks for the folder's top level; each returned FolderItem's file flag tells a
        // file from a sub-folder.
        requestPost<List<FolderItem>?>(Api.JIMApi.PREVIEW_FOLDER) {
            addHeader("access-token", token)
            param("msgId", msgId)
            param("path", path)
        }.await()
    }

    /**
     * Deletes the files msgIds (comma separated) from the chat groupId. Gives whether it worked
     * and the server's message when it did not.
     */
    suspend fun requestDeleteFile(token: String, msgIds: String, groupId: String): Pair<Boolean, String?> = withIO {
        // Only ServerResponseException becomes (false, message); network and other errors, and
        // coroutine cancellation, are thrown on to the caller.
        try {
            requestPost<Boolean>(Api.JIMApi.DELETE_FILE) {
                addHeader("access-token", token)
                param("msgIds", msgIds)
                param("groupId", groupId)
            }.await()
            Pair(true, null)
        } catch (e: ServerResponseException) {
            // The message is whatever the exception carries and may be null.
            Pair(false, e.message)
        }
    }
}
