/*
 * Uploads a file with a POST inside withIO, sending the token as a header and the type and file as
 * parameters, and returns the parsed response.
 */
package com.eldero.android.app.jim.im.data.repo

import com.eldero.android.app.jim.im.data.model.chatrecord.UploadFileResponse
import com.eldero.android.platform.network.progress.ProgressListener
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO
import java.io.File

suspend fun uploadFile(
    accessToken: String,
    type: String,
    file: File,
    progress: ProgressListener?
): UploadFileResponse {
    return withIO {
        requestPost<UploadFileResponse>("/api-gateway/jpaas-jim-web-server/manager/file/uploadFile") {
            addHeader("access-token", accessToken)
            param("type", type)
            param("file", file)
            setType()
            // The listener is attached only when one is given, so a null progress uploads without
            // reporting.
            if (progress != null) {
                addUploadListener(progress)
            }
        }.await()
    }
}
