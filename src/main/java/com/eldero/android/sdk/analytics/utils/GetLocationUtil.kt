/*
 * Wraps Android's LocationManager as a LocationListener that reports fixes through caller-supplied
 * callbacks. startLocation fetches the system service and picks a provider from the Criteria
 * chosen by priority, preferring the fused provider on Android S and later when it is listed. It
 * then requests updates only if fine or coarse permission is granted. The locationManager field
 * doubles as the session flag. A second startLocation before stopLocation reports a null location
 * instead of starting again. setCriteria only takes effect with PRIORITY_CUSTOM, and must come
 * before startLocation.
 */
package com.eldero.android.sdk.analytics.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.eldero.android.platform.logdog.LogDog

class GetLocationUtil @JvmOverloads constructor(
    private val context: Context,
    val locationInterval: Long = 5000L, //默认5s
    val locationDistance: Float = 0f, //默认0m
    val priority: LocationPriority = LocationPriority.PRIORITY_ACCURACY,
    private val onLocationChanged: (location: Location?, msg: String) -> Unit,
    private val onProviderEnabled: (provider: String) -> Unit = {

    },
    private val onProviderDisabled: (provider: String) -> Unit = {

    },
    private val onLocationFailed: (msg: String) -> Unit = {
        LogDog.i(it)
    },
) : LocationListener {
    // Null means no session is running. startLocation sets it; stopLocation or a missing
    // permission clears it.
    private var locationManager: LocationManager? = null
    @Volatile
    private var isGetLocation = false
    // Only used as given when priority is PRIORITY_CUSTOM. For the other priorities,
    // getBestProvider replaces it with the matching preset.
    private var criteria =
        Criteria().apply {
            horizontalAccuracy = Criteria.ACCURACY_HIGH
            verticalAccuracy = Criteria.ACCURACY_HIGH
            accuracy = Criteria.ACCURACY_FINE
            isAltitudeRequired = false
            isBearingRequired = false
            isCostAllowed = true
            powerRequirement = Criteria.POWER_LOW
            isSpeedRequired = false
        }
    private val speedCriteria =
        Criteria().apply {
            horizontalAccuracy = Criteria.ACCURACY_LOW // 设置水平位置精度
            verticalAccuracy = Criteria.ACCURACY_LOW // 设置垂直位置精度
            isAltitudeRequired = false // 是否要求海拔信息
            isBearingRequired = false // 是否要求方向信息
            isCostAllowed = true  // 设置是否允许运营商收费
            powerRequirement = Criteria.POWER_LOW // 设置对电源的需求
            accuracy = Criteria.ACCURACY_COARSE //设置定位精度
            isSpeedRequired = false // 是否要求速度
        }
    private val accuracyCriteria =
        Criteria().apply {
            horizontalAccuracy = Criteria.ACCURACY_HIGH
            verticalAccuracy = Criteria.ACCURACY_HIGH
            isAltitudeRequired = false
            isBearingRequired = false
            isCostAllowed = true
            powerRequirement = Criteria.POWER_LOW
            accuracy = Criteria.ACCURACY_FINE
            isSpeedRequired = false
        }
    private val balancedCriteria =
        Criteria().apply {
            horizontalAccuracy = Criteria.ACCURACY_MEDIUM
            verticalAccuracy = Criteria.ACCURACY_MEDIUM
            isAltitudeRequired = false
            isBearingRequired = false
            isCostAllowed = true
            powerRequirement = Criteria.POWER_LOW
            accuracy = Criteria.ACCURACY_COARSE
            isSpeedRequired = false
        }

    // The !! requires locationManager to be set, so this is only reached from startLocation after
    // the service is fetched.
    private fun getBestProvider(): String {
        val allProviders = locationManager!!.allProviders

        criteria =
            when (priority) {
                LocationPriority.PRIORITY_SPEED -> {
                    speedCriteria
                }

                LocationPriority.PRIORITY_ACCURACY -> {
                    accuracyCriteria
                }

                LocationPriority.PRIORITY_BALANCED -> {
                    balancedCriteria
                }

                // 自定义Criteria 也可以直接使用setCriteria
                LocationPriority.PRIORITY_CUSTOM -> {
                    criteria
                }
            }
        // On API 31+ with the fused provider listed, the criteria are ignored entirely. Otherwise
        // the best enabled provider matching them is used. If none matches, for example with GPS
        // and network both off, getBestProvider returns null and NETWORK_PROVIDER is still
        // requested.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            allProviders.contains(LocationManager.FUSED_PROVIDER)
        ) {
            LocationManager.FUSED_PROVIDER
        } else {
            locationManager!!.getBestProvider(criteria, true)
                ?: LocationManager.NETWORK_PROVIDER
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationPermission(provider: String) {
        // Either permission is enough; this runtime check is what the MissingPermission
        // suppression relies on.
        val fineLocation =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        val coarseLocation =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
        // With neither permission granted nothing is requested; the failure callback fires and the
        // session is cleared so a later start can try again.
        if (fineLocation || coarseLocation) {
            try {
                // Updates are delivered to this object's LocationListener methods at most every
                // locationInterval ms and after locationDistance metres of movement. With the
                // defaults, that is 5000 ms and 0 m.
                locationManager!!.requestLocationUpdates(
                    provider,
                    locationInterval,
                    locationDistance,
                    this,
                )
            } catch (e: Exception) {
                // locationManager stays set here, so later startLocation calls report a duplicate
                // until stopLocation is called.
                onLocationFailed.invoke(e.message ?: GET_LOCATION_FAIL)
            }
        } else {
            locationManager = null
            onLocationFailed.invoke(GET_LOCATION_FAIL)
        }
    }

    // Every fix is forwarded, not just the first. Updates keep arriving until stopLocation removes
    // this listener.
    override fun onLocationChanged(location: Location) {
        isGetLocation = true
        onLocationChanged.invoke(location, "定位成功")
        LogDog.i(
            """
                提供方：${location.provider}
                经度：${location.longitude}
                纬度：${location.latitude}
                高度：${location.altitude}
                方向：${location.bearing}
                速度：${location.speed}
                时间：${location.time}
                定位精度：${location.accuracy}
            """.trimIndent(),
        )
    }

    // Status changes are not forwarded to any callback.
    override fun onStatusChanged(
        provider: String?,
        status: Int,
        extras: Bundle?,
    ) {
    }

    override fun onProviderEnabled(provider: String) {
        onProviderEnabled.invoke(provider)
    }

    override fun onProviderDisabled(provider: String) {
        onProviderDisabled.invoke(provider)
    }

    fun setCriteria(criteria: Criteria) {
        this.criteria = criteria
    }

    @SuppressLint("ServiceCast")
    fun startLocation() {
        if (locationManager == null) {
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val provider = getBestProvider()
            requestLocationPermission(provider)
        } else {
            onLocationChanged.invoke(null, "请勿重复获取定位")
        }
    }

    fun stopLocation() {
        // Unregisters this listener before the session is cleared, so no further fixes arrive.
        // When nothing was started, the null-safe call does nothing.
        locationManager?.removeUpdates(this)
        locationManager = null
    }

    companion object {
        private const val DEFAULT_PROVIDER = LocationManager.NETWORK_PROVIDER
        private const val GET_LOCATION_FAIL = "获取定位失败"
    }
}
