package com.eldero.android.platform.network.cache

/**
 * How a request uses the response cache.
 */
enum class CacheMode {
    /** Only the cache; no cached response throws NoCacheException. */
    READ,

    /** Only the network; a successful response is written to the cache. */
    WRITE,

    /** The cache first; without a cached response, the network (and the cache is written). */
    READ_THEN_REQUEST,

    /** The network first (and the cache is written); when it fails, the cache. */
    REQUEST_THEN_READ
}
