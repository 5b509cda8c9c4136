/*
 * Turns file-related chat intents into repository calls and sends each intent back, copied with
 * its result, through sendResult. onHandle switches on the FileIntent subtype and reads the
 * current user's access token from the UserSpi service. It then calls the matching FileRepository
 * request and fills the response, previewPath or success fields of a copy of the event. When the
 * user or token is missing, list, folder and delete requests still send a result, while the two
 * preview branches and the edit branch show a toast and send nothing.
 */
package com.eldero.android.chat.domain.request.file

import androidx.lifecycle.LifecycleOwner
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.chat.data.repo.FileRepository
import com.eldero.android.chat.domain.intent.file.FileIntent
import com.eldero.android.platform.tiptools.toast.toast

class FileRequester : GNetMVIDispatcher<FileIntent> () {

    /**
     * Looked up on first access and kept; every branch treats a null service the same as having no
     * current user.
     */
    private val userService: UserSpi? by lazy { service(UserSpi::class) }

    /**
     * Handles one intent to completion; intent types not listed fall to the else branch and are
     * ignored.
     */
    override suspend fun onHandle(event: FileIntent) {
        when (event) {
            is FileIntent.RequestFileList -> {
                val token = userService?.queryCurrentUserInfo()?.accessToken
                // Null and empty tokens both land here, and the caller gets the event back with a
                // null response rather than no result at all.
                if (token.isNullOrEmpty()) {
                    sendResult(event.copy(response = null))
                } else {
                    val response = FileRepository.requestFileList(
                        event.chatType,
                        event.chatId,
                        token,
                        event.keyword,
                        event.pageNum,
                        event.pageSize
                    )
                    sendResult(event.copy(response = response))
                }
            }

            is FileIntent.PreviewFileOnline -> {
                val user = userService?.queryCurrentUserInfo()
                // Only a null user is checked here; the token is passed on as is. Returning sends
                // no result, so the toast is the only feedback.
                if (user == null) {
                    toast("用户信息为空！")
                    return
                }
                val content = FileRepository.requestPreviewFile(
                    user.accessToken,
                    event.msgId,
                    event.chatType.value
                )
                val path = content.previewPath
                // An empty path ends the flow with a toast and no result sent.
                if (path.isNullOrEmpty()) {
                    toast("当前文件不可预览！")
                    return
                }

                // The user id is appended with a bare ampersand: for path "v?id=5" and userId 9
                // this yields "v?id=5&user=9".
                val previewPath = "$path&user=${user.userId}"
                sendResult(event.copy(previewPath = previewPath))
            }

            is FileIntent.EditFileOnline -> {
                val token = userService?.queryCurrentUserInfo()?.accessToken
                // A missing token only shows a toast here, with no result sent.
                if (token.isNullOrEmpty()) {
                    toast("用户信息为空！")
                } else {
                    val previewFileResponse = FileRepository.requestPreviewFile(
                        token,
                        event.msgId,
                        event.chatType
                    )
                    // In this branch an unavailable preview is reported as a null previewPath
                    // instead of a toast.
                    if (previewFileResponse.previewPath.isNullOrEmpty()) {
                        sendResult(event.copy(previewPath = null))
                    } else {
                        // The user id comes from userService rather than the queried user; if the
                        // service is absent the value is empty, giving e.g. "v?id=5&user=&edit=1".
                        val previewPath = "${previewFileResponse.previewPath}&user=${userService?.userId ?: ""}&edit=1"
                        sendResult(event.copy(previewPath = previewPath))
                    }
                }
            }

            is FileIntent.PreviewFolderFileOnline -> {
                val user = userService?.queryCurrentUserInfo()
                if (user == null) {
                    toast("用户信息为空！")
                    return
                }
                // Same flow as single-file preview, with folderFilePath selecting a file inside
                // the folder message.
                val content = FileRepository.requestPreviewFolderFile(
                    user.accessToken,
                    event.msgId,
                    event.folderFilePath,
                    event.chatType.value
                )
                val path = content.previewPath
                if (path.isNullOrEmpty()) {
                    toast("当前文件不可预览！")
                    return
                }

                val previewPath = "$path&user=${user.userId}"
                sendResult(event.copy(previewPath = previewPath))

            }

            is FileIntent.RequestFolderContent -> {
                val token = userService?.queryCurrentUserInfo()?.accessToken
                if (token.isNullOrEmpty()) {
                    sendResult(event.copy(response = null))
                } else {
                    val list = FileRepository.requestPreviewFolder(
                        token,
                        event.msgId,
                        event.folderPath
                    )
                    sendResult(event.copy(response = list))
                }
            }

            is FileIntent.DeleteFile -> {
                val token = userService?.queryCurrentUserInfo()?.accessToken
                if (token.isNullOrEmpty()) {
                    sendResult(event.copy(success = false, message = "用户信息为空！"))
                } else {
                    // The first element of the returned pair becomes success and the second
                    // becomes message.
                    val result = FileRepository.requestDeleteFile(token, event.msgId, event.groupId)
                    sendResult(
                        event.copy(
                            success = result.first,
                            message = result.second
                        )
                    )
                }
            }

            else -> Unit
        }

    }

    /**
     * The lifecycle callbacks do no work; all behaviour lives in onHandle.
     */
    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }
}
