/*
 * Reads one meta-data value from the app's own manifest, turning any value type into text and
 * returning an empty string when the key is absent or the package lookup throws
 * NameNotFoundException.
 */
package com.eldero.android.app.jim.utils

import android.app.Application
import android.content.pm.PackageManager
import android.util.Log

fun Application.metaData(key: String): String {
    return try {
        val applicationInfo = this.packageManager.getApplicationInfo(this.packageName, PackageManager.GET_META_DATA)
        applicationInfo.metaData?.get(key)?.toString() ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        "".apply {
            Log.e("Utils", "Failed to load meta-data, NameNotFound: $key", e)
        }
    }
}
