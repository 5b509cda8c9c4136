/*
 * Writes each parameter straight into httpUrl, replacing earlier values of that name; unlike
 * BodyRequest, a null value is not skipped but handed to OkHttp.
 */
package com.eldero.android.platform.network.request

/**
 * A request whose parameters go into the URL query (GET, HEAD, ...).
 */
open class UrlRequest : BaseRequest() {

    fun param(key: String, value: String?) {
        httpUrl.setQueryParameter(key, value)
    }

    fun param(key: String, value: String?, encoded: Boolean) {
        if (encoded) httpUrl.setEncodedQueryParameter(key, value) else httpUrl.setQueryParameter(key, value)
    }

    fun param(key: String, value: Number?) {
        param(key, value?.toString())
    }

    fun param(key: String, value: Boolean?) {
        param(key, value?.toString())
    }
}
