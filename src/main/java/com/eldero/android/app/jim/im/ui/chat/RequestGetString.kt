package com.eldero.android.app.jim.im.ui.chat

import com.eldero.android.platform.network.request.UrlRequest
import com.eldero.android.platform.network.requestGet
import kotlinx.coroutines.CoroutineScope

/**
 * A GET of [path] whose body is returned as text. The network library's requestGet runs the
 * caller's block, then the global interceptor, so the interceptor sees and may override the
 * caller's settings; cancellation and network exceptions pass through, other conversion failures
 * come as ConvertException.
 */
private suspend fun CoroutineScope.requestGetString(
    path: String?,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null
): String {
    return requestGet<String>(path.orEmpty(), tag, block).await()
}
