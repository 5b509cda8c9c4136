/*
 * Process-wide configuration read by the request builders: the base URL, the OkHttp client,
 * default headers, the converter, the request interceptor, the error handler and the dialog
 * factory. initialize sets the base URL and context and rebuilds the client; callers may also
 * assign each property directly. runningCalls is the shared registry that GNet walks to cancel
 * calls.
 */
package com.eldero.android.platform.network

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.eldero.android.platform.network.cache.CacheInterceptor
import com.eldero.android.platform.network.converter.GNetConverter
import com.eldero.android.platform.network.interceptor.RequestInterceptor
import com.eldero.android.platform.network.interfaces.GNetDialogFactory
import com.eldero.android.platform.network.interfaces.GNetErrorHandler
import com.eldero.android.platform.network.internal.ProgressInterceptor
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * Global settings of the network layer: the base URL every relative path is joined to, the
 * shared OkHttp client (its interceptors and timeouts), the default converter, the global request
 * interceptor, the error handler and the loading dialog factory used by the dialog scopes.
 */
@SuppressLint("StaticFieldLeak")
object GNetConfig {

    /**
     * Set by initialize or the app setter; otherwise filled on the first read of app.
     */
    private var application: Application? = null

    /** The application context; taken from [initialize], else from the running process. */
    @JvmStatic
    var app: Application
        get() = application ?: currentApplication().also { application = it }
        set(value) {
            application = value
        }

    /** Joined in front of every request path that is not a full URL. */
    @JvmStatic
    var baseUrl: String = ""

    /** The client every request starts from; [BaseRequest.setClient] derives a copy of it. */
    @JvmStatic
    var okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(CacheInterceptor())
        .addNetworkInterceptor(ProgressInterceptor())
        .build()

    /** Headers added to every request before its own block runs. */
    @JvmStatic
    val headers: MutableMap<String, String> = LinkedHashMap()

    /** Converts each response into the requested type unless the request sets its own. */
    @JvmStatic
    var converter: GNetConverter = GNetConverter.PrimaryConverter

    /** Runs on every request after the caller's block, before the request is built. */
    @JvmStatic
    var requestInterceptor: RequestInterceptor? = null

    /** Handles errors that reach a scope with no catch block. */
    @JvmStatic
    var errorHandler: GNetErrorHandler = GNetErrorHandler.DEFAULT

    /** Creates the loading dialog of the dialog scopes. */
    @JvmStatic
    var dialogFactory: GNetDialogFactory = GNetDialogFactory.DEFAULT

    /** Calls in flight, so they can be cancelled by id or group. */
    internal val runningCalls = ConcurrentLinkedQueue<WeakReference<Call>>()

    /**
     * Sets the base URL and the context, and rebuilds the shared client through [config]; the
     * cache and progress interceptors are always kept.
     */
    @JvmStatic
    @JvmOverloads
    fun initialize(baseUrl: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        // Always overwritten, so calling initialize() with no arguments resets baseUrl to empty.
        this.baseUrl = baseUrl
        // A null context keeps the current app.
        if (context != null) app = context.applicationContext as Application
        // Starts from the current client, so earlier settings and interceptors carry over into the
        // rebuilt one.
        val builder = okHttpClient.newBuilder()
        // Existing cache and progress interceptors are taken out before config runs and added back
        // after it. That leaves exactly one of each, placed after whatever config adds, so the
        // caller's interceptors, which OkHttp runs in order, see each request before the cache
        // does.
        builder.interceptors().removeAll { it is CacheInterceptor }
        builder.networkInterceptors().removeAll { it is ProgressInterceptor }
        builder.config()
        builder.addInterceptor(CacheInterceptor())
        builder.addNetworkInterceptor(ProgressInterceptor())
        okHttpClient = builder.build()
    }

    private fun currentApplication(): Application {
        // A null result from the reflective call becomes this exception.
        return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Application
            ?: throw IllegalStateException("GNetConfig.initialize(baseUrl, context) must be called first")
    }
}
