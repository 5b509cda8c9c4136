/*
 * Reads and writes the values a request carries as OkHttp tags. Each value is stored under its own
 * class key, so setting one again replaces it and never touches another kind. A converter is found
 * only when it was tagged under the GNetConverter interface class itself.
 */
package com.eldero.android.platform.network.extension

import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.cache.CacheMode
import com.eldero.android.platform.network.converter.GNetConverter
import com.eldero.android.platform.network.internal.GNetTag
import kotlin.reflect.KType
import okhttp3.Request

/** The id the request was given, for [com.eldero.android.platform.network.GNet.cancelId]. */
val Request.id: Any?
    get() = tag(GNetTag.RequestId::class.java)?.value

/** The group the request was given, for [com.eldero.android.platform.network.GNet.cancelGroup]. */
val Request.group: Any?
    get() = tag(GNetTag.RequestGroup::class.java)?.value

/** Records the type the response is converted into; converters read it with [getKType]. */
fun Request.Builder.setKType(type: KType): Request.Builder {
    // The RequestKType wrapper gives a fixed class key that getKType can look up.
    return tag(GNetTag.RequestKType::class.java, GNetTag.RequestKType(type))
}

/** The type the response is converted into, as set by [setKType]. */
fun Request.getKType(): KType? = tag(GNetTag.RequestKType::class.java)?.value

/** The converter of this request, else the global one. */
fun Request.converter(): GNetConverter = tag(GNetConverter::class.java) ?: GNetConfig.converter

/** The converter of this request, else the global one. */
val Request.converter: GNetConverter
    get() = converter()

/** The cache mode of this request; null when the cache is not used. */
val Request.cacheMode: CacheMode?
    get() = tag(CacheMode::class.java)
