/*
 * Collects everything an OkHttp request needs and turns it into a Request in buildRequest. The URL
 * lives in httpUrl, while headers, the converter, id, group, cache and download settings are
 * stored on okHttpRequest, mostly as typed tags that other code reads back by class. Set the URL
 * with setUrl or setPath before adding query parameters, because both replace httpUrl. Subclasses
 * supply the body; this base always sends none.
 */
package com.eldero.android.platform.network.request

import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.cache.CacheMode
import com.eldero.android.platform.network.converter.GNetConverter
import com.eldero.android.platform.network.exception.URLParseException
import com.eldero.android.platform.network.internal.GNetTag
import com.eldero.android.platform.network.progress.ProgressListener
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * What every request holds: the URL and its query, the method, headers and tags on the OkHttp
 * request builder, the client it runs on, its converter, id, group, cache settings and the
 * download settings used when the response is converted into a File.
 */
abstract class BaseRequest {

    /** The URL being built; set by [setUrl] or [setPath]. */
    open var httpUrl: HttpUrl.Builder = HttpUrl.Builder()

    open var method: RequestMethod = RequestMethod.GET

    /** The OkHttp request builder; headers and tags go here. */
    open var okHttpRequest: Request.Builder = Request.Builder()

    /** The client the request runs on; [setClient] derives a copy of the global one. */
    open var okHttpClient: OkHttpClient = GNetConfig.okHttpClient

    /**
     * Registered as a tag once in init; addDownloadListener adds to this same object, so listeners
     * added later are seen without tagging again.
     */
    private val downloadListeners = GNetTag.DownloadListeners()

    /**
     * Depends on okHttpRequest and downloadListeners, which are declared above and so already
     * initialized. Global headers are set with header(), so a later setHeader replaces one of
     * them, while setHeaders replaces all of them.
     */
    init {
        okHttpRequest.tag(GNetTag.DownloadListeners::class.java, downloadListeners)
        GNetConfig.headers.forEach { (name, value) -> okHttpRequest.header(name, value) }
    }

    //<editor-fold desc="Tags">
    /** Converts the response of this request; defaults to [GNetConfig.converter]. */
    open var converter: GNetConverter = GNetConfig.converter
        set(value) {
            // Only assignments pass through this setter; the initial value does not, so no
            // converter tag is present until one is assigned.
            field = value
            okHttpRequest.tag(GNetConverter::class.java, value)
        }

    /**
     * The converter property already compiles to a JVM setConverter method, so this function takes
     * another JVM name to avoid the clash; setId and setGroup below do the same.
     */
    @JvmName("setConverterValue")
    fun setConverter(converter: GNetConverter) {
        this.converter = converter
    }

    /** Id of the request, for cancelling it with GNet.cancelId. */
    var id: Any? = null
        set(value) {
            field = value
            // The tag is set even for a null id, as a RequestId wrapping null.
            okHttpRequest.tag(GNetTag.RequestId::class.java, GNetTag.RequestId(value))
        }

    @JvmName("setIdValue")
    fun setId(id: Any?) {
        this.id = id
    }

    /** Group of the request, for cancelling it with GNet.cancelGroup; scopes set their own. */
    var group: Any? = null
        set(value) {
            field = value
            okHttpRequest.tag(GNetTag.RequestGroup::class.java, GNetTag.RequestGroup(value))
        }

    @JvmName("setGroupValue")
    fun setGroup(group: Any?) {
        this.group = group
    }

    /** Sets the tag of the OkHttp request (the Object-keyed one). */
    fun tag(tag: Any?) {
        okHttpRequest.tag(tag)
    }

    /** Sets a tag of the OkHttp request keyed by [type]. */
    fun <T> tag(type: Class<in T>, tag: T?) {
        okHttpRequest.tag(type, tag)
    }
    //</editor-fold>

    //<editor-fold desc="URL">
    /** Sets the full URL; a URL that cannot be parsed throws [URLParseException]. */
    open fun setUrl(url: String?) {
        // A null url becomes an empty string, which fails to parse and is reported as
        // URLParseException carrying the original null.
        try {
            httpUrl = url.orEmpty().toHttpUrl().newBuilder()
        } catch (e: Throwable) {
            throw URLParseException(url, e)
        }
    }

    /** Sets a path relative to [GNetConfig.baseUrl], or a full URL. */
    open fun setPath(path: String?) {
        // A path that parses as a complete URL on its own is used as it is, and the base URL is
        // ignored.
        val full = path?.toHttpUrlOrNull()
        if (full != null) {
            httpUrl = full.newBuilder()
            return
        }
        val base = GNetConfig.baseUrl
        // Exactly one slash is kept at the join: a base ending in /api/ with path /user gives
        // /api/user, a base ending in /api with path user also gives /api/user, and a null or
        // empty path leaves the base alone.
        val joined = when {
            path.isNullOrEmpty() -> base
            base.endsWith("/") && path.startsWith("/") -> base + path.substring(1)
            // With an empty base the path is used alone, so a relative path then fails in setUrl.
            base.isEmpty() || base.endsWith("/") || path.startsWith("/") -> base + path
            else -> "$base/$path"
        }
        setUrl(joined)
    }

    /** Sets (replacing) a query parameter. */
    fun setQuery(name: String, value: String?, encoded: Boolean = false) {
        // Replacing removes every earlier value of the name; encoded means the value is taken as
        // already percent-encoded.
        if (encoded) httpUrl.setEncodedQueryParameter(name, value) else httpUrl.setQueryParameter(name, value)
    }

    /** Adds a query parameter. */
    fun addQuery(name: String, value: String?, encoded: Boolean = false) {
        // Appending keeps earlier values, so a name can repeat, as in a=1&a=2.
        if (encoded) httpUrl.addEncodedQueryParameter(name, value) else httpUrl.addQueryParameter(name, value)
    }
    //</editor-fold>

    //<editor-fold desc="Header">
    fun addHeader(name: String, value: String) {
        okHttpRequest.addHeader(name, value)
    }

    fun setHeader(name: String, value: String) {
        okHttpRequest.header(name, value)
    }

    fun removeHeader(name: String) {
        okHttpRequest.removeHeader(name)
    }

    /**
     * Replaces every header, including the global ones added in init.
     */
    fun setHeaders(headers: Headers) {
        okHttpRequest.headers(headers)
    }

    fun setCacheControl(cacheControl: CacheControl) {
        okHttpRequest.cacheControl(cacheControl)
    }
    //</editor-fold>

    //<editor-fold desc="Cache">
    /** How the response cache is used; null leaves the cache out. */
    var cacheMode: CacheMode? = null
        set(value) {
            field = value
            // A null mode removes the tag, since OkHttp's typed tag() drops the entry when given
            // null.
            okHttpRequest.tag(CacheMode::class.java, value)
        }

    /** Key of the cached response; by default the method and URL. */
    var cacheKey: String? = null
        set(value) {
            field = value
            // A null key removes the tag.
            okHttpRequest.tag(GNetTag.CacheKey::class.java, value?.let { GNetTag.CacheKey(it) })
        }

    /** A cached response older than this is not used. */
    fun setCacheValidTime(duration: Long, unit: TimeUnit = TimeUnit.MILLISECONDS) {
        // Stored in milliseconds: 5 with TimeUnit.MINUTES becomes 300000.
        okHttpRequest.tag(GNetTag.CacheValidTime::class.java, GNetTag.CacheValidTime(unit.toMillis(duration)))
    }
    //</editor-fold>

    //<editor-fold desc="Client">
    /** Runs this request on a copy of its client changed by [block] (timeouts, interceptors). */
    fun setClient(block: OkHttpClient.Builder.() -> Unit) {
        // Builds on the current client rather than the global one, so calling this twice keeps the
        // first changes; the copy shares the original's connection pool and dispatcher, as
        // OkHttp's newBuilder does.
        okHttpClient = okHttpClient.newBuilder().apply(block).build()
    }
    //</editor-fold>

    //<editor-fold desc="Download">
    /** Name of the downloaded file; by default taken from the response or the URL. */
    fun setDownloadFileName(name: String?) {
        // A null name removes the tag; setDownloadDir follows the same rule.
        okHttpRequest.tag(GNetTag.DownloadFileName::class.java, name?.let { GNetTag.DownloadFileName(it) })
    }

    /** Folder of the downloaded file; by default the app's files folder. */
    fun setDownloadDir(name: String?) {
        okHttpRequest.tag(GNetTag.DownloadFileDir::class.java, name?.let { GNetTag.DownloadFileDir(it) })
    }

    fun setDownloadDir(name: File?) {
        setDownloadDir(name?.absolutePath)
    }

    /** A file already there whose MD5 matches the response's Content-MD5 is kept, not downloaded again. */
    fun setDownloadMd5Verify(enabled: Boolean = true) {
        okHttpRequest.tag(GNetTag.DownloadFileMD5Verify::class.java, GNetTag.DownloadFileMD5Verify(enabled))
    }

    /** A name already taken gets a number appended instead of being overwritten. */
    fun setDownloadFileNameConflict(enabled: Boolean = true) {
        okHttpRequest.tag(GNetTag.DownloadFileConflictRename::class.java, GNetTag.DownloadFileConflictRename(enabled))
    }

    /** The file name taken from the URL is URL-decoded. */
    fun setDownloadFileNameDecode(enabled: Boolean = true) {
        okHttpRequest.tag(GNetTag.DownloadFileNameDecode::class.java, GNetTag.DownloadFileNameDecode(enabled))
    }

    /** The download is written to a temporary file and renamed once complete. */
    fun setDownloadTempFile(enabled: Boolean = true) {
        okHttpRequest.tag(GNetTag.DownloadTempFile::class.java, GNetTag.DownloadTempFile(enabled))
    }

    /** Reports the download progress of the response body. */
    fun addDownloadListener(progressListener: ProgressListener) {
        downloadListeners.listeners.add(progressListener)
    }
    //</editor-fold>

    /** Builds the OkHttp request. */
    open fun buildRequest(): Request {
        // Reuses the same builder on every call, so tags and headers persist. OkHttp rejects a
        // null body for methods that require one, such as POST, PUT and PATCH, and throws when
        // httpUrl still has no scheme or host, so a URL must be set first.
        return okHttpRequest.method(method.name, null)
            .url(httpUrl.build())
            .build()
    }
}
