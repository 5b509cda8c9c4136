/*
 * Helpers on URL strings: one probes reachability with a HEAD request run on the IO dispatcher,
 * and the other pulls out the host name.
 */
package com.eldero.android.app.jim.utils

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Codes 100 through 399 count as reachable, so a 301 gives true, while timeouts and malformed URLs
 * give false.
 */
suspend fun String.canAccess(connectTimeout: Int = 3000, readTimeout: Int = 3000): Boolean =
    withContext(Dispatchers.IO) {
        try {
            (URL(this@canAccess).openConnection() as HttpURLConnection).apply {

                useCaches = false
                instanceFollowRedirects = true

                setConnectTimeout(connectTimeout)
                setReadTimeout(readTimeout)
                requestMethod = "HEAD"
            }.responseCode in 100..399
        } catch (e: Exception) {
            false
        }
    }

/**
 * Malformed input yields an empty string.
 */
fun String.extractDomain(): String = try {
    URL(this).host
} catch (e: Exception) {
    ""
}
