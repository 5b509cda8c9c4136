/*
 * An OkHttp interceptor that applies the CacheMode tagged on a request, reading and writing
 * ResponseCache under the request's cache key.
 */
package com.eldero.android.platform.network.cache

import com.eldero.android.platform.network.exception.NoCacheException
import com.eldero.android.platform.network.internal.GNetTag
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Serves and stores responses by the request's cache mode, key and valid time.
 */
internal class CacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests without a CacheMode tag bypass the cache entirely.
        val mode = request.tag(CacheMode::class.java) ?: return chain.proceed(request)
        val key = request.tag(GNetTag.CacheKey::class.java)?.value ?: "${request.method} ${request.url}"
        val validTime = request.tag(GNetTag.CacheValidTime::class.java)?.value ?: Long.MAX_VALUE

        fun requestAndWrite(): Response {
            val response = chain.proceed(request)
            // Only successful responses are stored, and the response handed on is the one
            // ResponseCache.put returns.
            return if (response.isSuccessful) ResponseCache.put(key, response) else response
        }

        return when (mode) {
            CacheMode.READ -> ResponseCache.get(request, key, validTime)
                ?: throw NoCacheException(request, "No cached response for $key")
            CacheMode.WRITE -> requestAndWrite()
            CacheMode.READ_THEN_REQUEST -> ResponseCache.get(request, key, validTime) ?: requestAndWrite()
            // Only a thrown exception falls back to the cache; an error HTTP status returns
            // normally and is not replaced by a cached copy.
            CacheMode.REQUEST_THEN_READ -> try {
                requestAndWrite()
            } catch (e: Exception) {
                ResponseCache.get(request, key, validTime) ?: throw e
            }
        }
    }
}
