/*
 * Sends a GET request and parses its body directly into a string-to-string map. The caller
 * supplies the path, the tag and the request configuration.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.platform.network.requestGet
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getGroupNicknameMap(
    path: String,
    tag: Any? = null,
    block: ((com.eldero.android.platform.network.request.UrlRequest) -> Unit)? = null
): Map<String, String> {
    // Arguments are passed through unchanged. With a null block, no header or parameter is added
    // here, so the caller must supply authentication, for example a GroupNicknameMapBlock.
    return requestGet<Map<String, String>>(
        path,
        tag,
        block
    ).await()
}
