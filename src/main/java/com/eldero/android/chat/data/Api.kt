/*
 * Groups request path constants by backend: gateway paths for token refresh and file list, preview
 * and delete calls, plus a page key.
 */
package com.eldero.android.chat.data

object Api {
    object JIMApi {
        const val UPDATE_TOKEN_URL = "/api-gateway/jpaas-jim-web-server/interface/login/checkAndRefreshToken"
        const val QUERY_FILE_LIST = "/api-gateway/jpaas-jim-web-server/manager/file/queryEncodeFileList"
        const val PREVIEW_FILE = "/api-gateway/jpaas-jim-web-server/manager/file/getPreviewPath"
        const val DELETE_FILE = "/api-gateway/jpaas-jim-web-server/manager/file/deleteFile"
        const val PREVIEW_FOLDER = "/api-gateway/jpaas-jim-web-server/manager/file/previewFolder"
        const val PREVIEW_FOLDER_FILE = "/api-gateway/jpaas-jim-web-server/manager/file/previewFolderFile"
    }
    object JMportalApi {
        /**
         * Unlike the JIM paths, this is a bare name rather than a slash-prefixed path.
         */
        const val GET_WORK_NOTICE = "h5Page"
    }
}
