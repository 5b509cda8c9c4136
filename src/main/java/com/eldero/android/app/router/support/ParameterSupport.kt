/*
 * Each reader takes a bundle and a key and gives null when the key is missing or the value cannot
 * be read as the asked type.
 */
package com.eldero.android.app.router.support

import android.os.Bundle
import android.os.Parcelable

/**
 * Reads route parameters from a bundle. A value may have been put with its own type or come as
 * text from the query of a url, so the readers of simple types accept both.
 */
object ParameterSupport {

    fun containsKey(bundle: Bundle, key: String): Boolean = bundle.containsKey(key)

    @Suppress("DEPRECATION")
    fun getString(bundle: Bundle, key: String): String? {
        // Any other type is turned into text with toString: an Int 5 gives "5", and a Boolean true
        // gives "true".
        return when (val value = bundle.get(key)) {
            null -> null
            is String -> value
            else -> value.toString()
        }
    }

    @Suppress("DEPRECATION")
    fun getBoolean(bundle: Bundle, key: String): Boolean? {
        // Text is parsed strictly: only "true" and "false" give a value, so "True", "1" or "yes"
        // give null, and so does a number stored as such.
        return when (val value = bundle.get(key)) {
            is Boolean -> value
            is String -> value.toBooleanStrictOrNull()
            else -> null
        }
    }

    fun getStringArray(bundle: Bundle, key: String): Array<String>? = bundle.getStringArray(key)

    @Suppress("DEPRECATION")
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String): T? = bundle.getParcelable(key)
}
