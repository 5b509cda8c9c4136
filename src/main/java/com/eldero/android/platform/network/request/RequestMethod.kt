/*
 * Names the HTTP methods; buildRequest sends each constant's name verbatim.
 */
package com.eldero.android.platform.network.request

/** HTTP methods of the requests. */
enum class RequestMethod {
    GET, POST, HEAD, OPTIONS, TRACE, DELETE, PUT, PATCH
}
