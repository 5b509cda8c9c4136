/*
 * On a location failure message, stops the tracker's location util if one is set, then logs the
 * message at debug level.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.logdog.LogDog

internal class LocationFailedHandler(private val tracker: AnalyticsCore) : (String) -> Unit {

    override fun invoke(message: String) {
        onLocationFailed(message)
    }

    fun onLocationFailed(message: String) {
        tracker.locationUtil?.stopLocation()
        LogDog.d("onLocationFailed, message=${message}")
    }

}
