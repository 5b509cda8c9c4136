/*
 * Turns errors into a log entry and a localized toast. Apps can override onError or messageOf
 * alone, and DEFAULT keeps both as given.
 */
package com.eldero.android.platform.network.interfaces

import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.R
import com.eldero.android.platform.network.exception.ConvertException
import com.eldero.android.platform.network.exception.DownloadFileException
import com.eldero.android.platform.network.exception.GNetException
import com.eldero.android.platform.network.exception.NoCacheException
import com.eldero.android.platform.network.exception.RequestParamsException
import com.eldero.android.platform.network.exception.ServerResponseException
import com.eldero.android.platform.network.exception.URLParseException
import com.eldero.android.platform.tiptools.toast.toast
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Handles the errors of the scopes that have no catch block of their own.
 */
interface GNetErrorHandler {

    /** Logs the error and shows a short message for it. */
    fun onError(e: Throwable) {
        LogDog.e(e, "GNet")
        toast(messageOf(e))
    }

    /** The message shown for [e]. */
    fun messageOf(e: Throwable): String {
        val app = GNetConfig.app
        fun text(id: Int) = app.getString(id)
        // Looks through the wrapper to the network cause, e.g. a NetConnectException caused by an
        // UnknownHostException shows the host error. A ServerResponseException is kept whole so
        // its own message can be shown.
        val cause = if (e is GNetException && e !is ServerResponseException && e.cause != null) e.cause!! else e
        // Order matters. Cause checks come first, and the specific subclasses come before the
        // GNetException catch-all that they all extend.
        return when {
            cause is UnknownHostException -> text(R.string.g_net_host_error)
            cause is SocketTimeoutException -> text(R.string.g_net_connect_timeout_error)
            cause is ConnectException -> text(R.string.g_net_connect_error)
            e is URLParseException -> text(R.string.g_net_url_error)
            e is NoCacheException -> text(R.string.g_net_no_cache_error)
            e is DownloadFileException -> text(R.string.g_net_download_error)
            // For a 5xx from SerializationConverter the message is the status code, e.g. 503, so
            // that number is what gets shown.
            e is ServerResponseException -> e.message?.takeIf { it.isNotEmpty() } ?: text(R.string.g_net_server_error)
            e is RequestParamsException -> text(R.string.g_net_request_error)
            e is ConvertException -> text(R.string.g_net_parse_error)
            e is NullPointerException -> text(R.string.g_net_null_error)
            e is GNetException -> text(R.string.g_net_request_failure)
            else -> e.message?.takeIf { it.isNotEmpty() } ?: text(R.string.g_net_other_error)
        }
    }

    /**
     * DEFAULT overrides nothing, so it uses the default bodies above.
     */
    companion object DEFAULT : GNetErrorHandler
}
