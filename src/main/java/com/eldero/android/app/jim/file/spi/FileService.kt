/*
 * Gives FileSpi callers a file-preview address: it fetches the current user through a lazily
 * resolved UserSpi, asks FileRepository for the preview of a message in the given chat type, and
 * appends the user id to the returned path.
 */
package com.eldero.android.app.jim.file.spi

import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.spi.FileSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.file.data.repo.FileRepository
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.app.router.impl.service.service

@ServiceAnno(
    FileSpi::class
)
class FileService : FileSpi {

    private val userService by lazy { service(UserSpi::class) }

    override suspend fun requestPreviewFile(msgId: String, chatType: ChatType): String {
        val user = userService?.queryCurrentUserInfo() ?: return ""
        val result = FileRepository.requestPreviewFile(user.accessToken, msgId, chatType)
        // No current user or an empty preview path both yield an empty string, and the appended
        // &user= expects previewPath to already hold a query part.
        return if (result.previewPath.isNotEmpty()) "${result.previewPath}&user=${user.userId}" else ""
    }
}
