/*
 * Handles a location result: a non-null location stops further location updates and is
 * reverse-geocoded to one address. That address's admin area and locality are stored as province
 * and city on the shared AnalyticsCore and reported with the channel index and event code.
 */
package com.eldero.android.sdk.analytics

import android.location.Geocoder
import android.location.Location
import com.eldero.android.platform.logdog.LogDog
import java.util.Locale

internal class LocationSuccessCallback(private val analyticsCore: AnalyticsCore, private val channelIndex: Int, private val eventCode: String) :
    (Location?, String) -> Unit {
    override fun invoke(location: Location?, message: String) {
        if (location != null) {
            analyticsCore.locationUtil?.stopLocation()
            try {
                Geocoder(analyticsCore.configOptions.context, Locale.getDefault()).run {
                    // A null or empty result list skips both the update and the report.
                    getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.run {
                        analyticsCore.province = adminArea
                        analyticsCore.city = locality

                        analyticsCore.reportLocation(channelIndex, eventCode, adminArea, locality)
                    }
                }
            } catch (e: Exception) {
                LogDog.e(e)
            }
        }
        LogDog.d(
            "onLocationChanged, " + "message=" + message + ", location=" + location
        )
    }
}
