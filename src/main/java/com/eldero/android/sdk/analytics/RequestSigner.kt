/*
 * Adds md5() to String, which hashes the string's UTF-8 bytes and returns the digest as 32
 * lowercase hex characters.
 */
package com.eldero.android.sdk.analytics

import java.security.MessageDigest

fun String.md5(): String {
    return MessageDigest.getInstance("MD5").run {
        digest(toByteArray())
            .fold(StringBuilder()) { sb, b ->
                val toHexString = Integer.toHexString(b.toInt() and 0xFF)
                // Pads one-digit bytes, so 0x0A becomes "0a" and each byte yields two characters.
                if (toHexString.length == 1) {
                    sb.append('0')
                }
                sb.append(toHexString)
            }
    }.toString()
}
