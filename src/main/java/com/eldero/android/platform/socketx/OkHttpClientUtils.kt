/*
 * Builds WebSocket factories backed by an OkHttpClient, from either a URL string or a prepared
 * Request.
 */
package com.eldero.android.platform.socketx

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * OkHttp 连接工厂
 */
object OkHttpClientUtils {

    /** 以 [client] 连接 [url] 的 [WebSocket.Factory] */
    @JvmStatic
    fun newWebSocketFactory(client: OkHttpClient, url: String): WebSocket.Factory =
        newWebSocketFactory(client, Request.Builder().url(url).build())

    /**
     * Every create() on the returned factory makes a new OkHttpWebSocket for this same request.
     */
    @JvmStatic
    fun newWebSocketFactory(client: OkHttpClient, request: Request): WebSocket.Factory =
        OkHttpWebSocket.Factory(client, request)
}
