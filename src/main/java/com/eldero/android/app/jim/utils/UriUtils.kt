/*
 * Accepts a string only if it parses with both a scheme and a host.
 */
package com.eldero.android.app.jim.utils

import android.net.Uri

/**
 * Uri是否合法
 */
fun String.isValidUri(): Boolean {
    val uri = Uri.parse(this)
    return uri.scheme != null && uri.host != null
}
