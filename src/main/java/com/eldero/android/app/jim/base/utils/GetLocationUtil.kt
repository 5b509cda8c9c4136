/*
 * Obtains device positions for an activity. startLocation picks a platform provider and makes sure
 * a location permission is held, asking through PermissionSpi if needed. It then registers this
 * object for LocationManager updates and starts a timer. If no platform fix has arrived when the
 * timer finishes, an AMap client is started as a fallback, and its coordinates are shifted by
 * gCJ02ToWGS84 before they reach the same onLocationChanged callback. A non-null locationManager
 * marks a running request, so stopLocation must run before startLocation can be used again. The
 * companion also offers a great-circle distance helper.
 */
package com.eldero.android.app.jim.base.utils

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
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.scope
import com.eldero.android.platform.timerx.TimerX

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * locationInterval is in milliseconds and locationDistance in metres, as passed to
 * requestLocationUpdates; locationInterval also sets the fallback timer. onLocationChanged
 * receives results from both the platform provider and the AMap fallback. onLocationFailed covers
 * permission refusal, thrown registration errors and AMap errors.
 */
class GetLocationUtil @JvmOverloads constructor(private val context: FragmentActivity,
                                                val locationInterval: Long =5000,
                                                val locationDistance: Float =0f,
                                                val priority: LocationPriority =LocationPriority.PRIORITY_ACCURACY,
                                                private val onLocationChanged:
                                                           (location: Location?, msg: String) -> Unit,
                                                private val onProviderEnabled:
                                                            (provider: String) -> Unit ={},
                                                private val onProviderDisabled:
                                                           (provider: String)-> Unit ={},
                                                private val onLocationFailed: (msg: String) -> Unit={}):
    LocationListener, AMapLocationListener {

    private var locationManager: LocationManager? = null
    var locationClient: AMapLocationClient? = null
    // Looked up on first use. If the lookup yields null, a missing permission is treated as
    // refused.
    private val permissionService: PermissionSpi? by lazy { service(PermissionSpi::class) }
    // Set in init to the same values as accuracyCriteria. getBestProvider replaces it with a
    // preset unless priority is PRIORITY_CUSTOM, so only then does a value from setCriteria take
    // effect.
    private var criteria: Criteria
    companion object {
        private const val TAG = "LocationUtil"
        private const val DEFAULT_PROVIDER = "network"
        private const val GET_LOCATION_FAIL = "获取定位失败"
        private const val GET_LOCATION_PERMISSION_FAIL = "获取定位权限失败"
        private const val PI = 3.141592653589793
        private const val a = 6.378245E06
        private const val ee = 0.006693421622965943

        // 计算两点之间的距离（公里）
        @JvmStatic
        @SuppressLint("DefaultLocale")
        fun compusedistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
            // Degrees become radians, since the spherical law of cosines below works in radians.
            val radlat1: Double =lat1 * (Math.PI /180.0)
            val radlat2: Double =lat2 * (Math.PI /180.0)
            val radlng1: Double =lng1 * (Math.PI /180.0)
            val radlng2: Double =lng2 * (Math.PI /180.0)
            val a =sin(radlat1)*sin(radlat2)+cos(radlat1)*cos(radlat2)*cos(radlng2-radlng1)
            // Clamping keeps rounding error from pushing a slightly past ±1 (for example, two
            // identical points), which would make acos return NaN. The central angle times
            // 6378.137 gives kilometres, so (0,0) to (0,1) gives about 0.017453 × 6378.137 ≈
            // 111.3195.
            var distance =acos(a.coerceIn(-1.0, 1.0))*6378.137
            // Distances under 1 are returned unrounded. Larger ones are rounded to two decimals
            // through text, so 111.3195 becomes 111.32.
            if(distance<1){
                return distance
            }
            var resultDouble = String.format(Locale.US, "%.2f", distance)            //保留两位小数
            distance =resultDouble.toDouble()
            return distance
        }

        // GCJ02转WGS84
        fun gCJ02ToWGS84(lat: Double, lon: Double): Location {
            var mgLat: Double
            var mgLon: Double
            // Offsets are computed relative to longitude 105 and latitude 35, then scaled into
            // degrees by a latitude-dependent factor built from a and ee.
            var dLat = transformLat(lon - 105.0, lat - 35.0)
            var dLon = transformLon(lon - 105.0, lat - 35.0)
            val radLat = lat / 180.0 * PI
            var magic = sin(radLat)
            magic = 1 - ee * magic * magic
            val sqrtMagic = sqrt(magic)
            dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * PI)
            dLon = (dLon * 180.0) / (a / sqrtMagic * cos(radLat) * PI)
            // The offset is subtracted once, evaluated at the input point rather than at the
            // result, so this is a single-step inverse with no iteration.
            mgLat = lat - dLat
            mgLon = lon - dLon
            // Only latitude and longitude are set; the provider name is empty and every other
            // field keeps its Location default.
            val location =Location("")
            location.latitude =mgLat
            location.longitude =mgLon
            return location
        }


        /**
         * Polynomial plus sine terms giving the raw latitude offset. x is the longitude difference
         * and y the latitude difference passed in by gCJ02ToWGS84.
         */
        private fun transformLat(x: Double, y: Double):Double {
            var ret: Double = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
            ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
            ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
            ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
            return ret
        }

        /**
         * Same shape as transformLat with different coefficients, giving the raw longitude offset.
         */
        private fun transformLon(x: Double, y: Double):Double {
            var ret: Double = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
            ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
            ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
            ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
            return ret
        }
    }

    init {
        // Initialisers run in declaration order, so accuracyCriteria does not exist yet here; init
        // therefore builds its own identical Criteria.
        criteria = Criteria().apply {
            horizontalAccuracy = Criteria.ACCURACY_HIGH  // 更高天精度
            verticalAccuracy = Criteria.ACCURACY_HIGH
            accuracy = Criteria.ACCURACY_FINE
            isAltitudeRequired = false
            isBearingRequired = false
            isCostAllowed = true
            powerRequirement = Criteria.POWER_LOW
            isSpeedRequired = false
        }
    }

    // speedCriteria, accuracyCriteria and balancedCriteria are the presets getBestProvider selects
    // by priority.
    private val speedCriteria: Criteria =
        Criteria().apply {
            horizontalAccuracy = Criteria.ACCURACY_LOW  // 低天精度
            verticalAccuracy = Criteria.ACCURACY_LOW
            accuracy = Criteria.ACCURACY_COARSE
            isAltitudeRequired = false
            isBearingRequired = false
            isCostAllowed = true
            powerRequirement = Criteria.POWER_LOW
            isSpeedRequired = false
        }

    private val accuracyCriteria: Criteria =
        Criteria().apply {
            horizontalAccuracy = Criteria.ACCURACY_HIGH  // 更高天精度
            verticalAccuracy = Criteria.ACCURACY_HIGH
            accuracy = Criteria.ACCURACY_FINE
            isAltitudeRequired = false
            isBearingRequired = false
            isCostAllowed = true
            powerRequirement = Criteria.POWER_LOW
            isSpeedRequired = false
        }

    private val balancedCriteria: Criteria =
        Criteria().apply {
            horizontalAccuracy = Criteria.ACCURACY_MEDIUM  // 中等精度
            verticalAccuracy = Criteria.ACCURACY_MEDIUM
            accuracy = Criteria.ACCURACY_MEDIUM
            isAltitudeRequired = false
            isBearingRequired = false
            isCostAllowed = true
            powerRequirement = Criteria.POWER_LOW
            isSpeedRequired = false
        }

    // Has effect only with PRIORITY_CUSTOM and only if called before startLocation, because
    // getBestProvider reads criteria then.
    fun setCriteria(criteria: Criteria) {
        this.criteria = criteria
    }

    // Requires locationManager to have been set by startLocation.
    private fun getBestProvider(): String {
        // 获取所有的 Provider
        val providers = locationManager!!.allProviders
        LogDog.i("providers=$providers", "LocationUtil")
        criteria = when (priority) {
            LocationPriority.PRIORITY_SPEED -> speedCriteria
            LocationPriority.PRIORITY_ACCURACY -> accuracyCriteria
            LocationPriority.PRIORITY_BALANCED -> balancedCriteria
            LocationPriority.PRIORITY_CUSTOM -> criteria
        }

        val locationProvider =
            // 判断是否支持fused
            if (providers.contains("fused")) {
                LocationManager.FUSED_PROVIDER
            } else {
                // 获取最佳的 Provider
                locationManager!!.getBestProvider(criteria, true)
                    ?: LocationManager.NETWORK_PROVIDER
            }
        LogDog.i("locationProvider=$locationProvider", "LocationUtil")
        return locationProvider
    }

    // Does nothing when initAMapLocationClient left locationClient null. Start errors are only
    // logged, not sent to onLocationFailed.
    private fun getLocationByAMap() {
        locationClient?.also {
            try {
                it.startLocation()
            } catch (e: Exception) {
                e.printStackTrace()
                LogDog.e(e, "LocationUtil")
            }
        }
    }

    private fun initAMapLocationClient() {
        try {
            // If construction throws, locationClient keeps its previous value and the error is
            // only logged.
            locationClient = AMapLocationClient(context)
            val option = AMapLocationClientOption()
            option.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
            locationClient!!.apply {
                setLocationOption(option)
                // Results arrive in onLocationChanged(AMapLocation).
                setLocationListener(this@GetLocationUtil)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogDog.e(e, "LocationUtil")
        }
    }

    private fun requestLocationPermission(locationProvider: String) {
        // Either fine or coarse permission is enough to register updates.
        val isOpenFinePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val isOpenCoarsePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        try {
            when (isOpenFinePermission || isOpenCoarsePermission) {
                true -> {
                    // Updates are registered first, and only then does the fallback timer start.
                    locationManager!!.requestLocationUpdates(locationProvider, locationInterval, locationDistance, this)
                    startInterval()
                }
                false -> {
                    // When neither permission is held, the request runs inside scope. A null
                    // permissionService or any answer other than true counts as refusal.
                    scope {
                        if (permissionService?.requestPermissions(
                                context,
                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                                "位置权限使用说明",
                                "用于在考勤打卡、极速打卡中获取位置信息"
                            ) == true
                        ) {
                            locationManager!!.requestLocationUpdates(locationProvider, locationInterval, locationDistance, this@GetLocationUtil)
                            startInterval()
                        } else {
                            onLocationFailed.invoke("获取定位权限失败")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown while registering are reported with their message, or with a
            // generic text when the message is null.
            LogDog.e(e, "LocationUtil")
            onLocationFailed.invoke(e.message?:"获取定位失败")
        }
    }

    // Written by the platform listener and read in the timer's finish callback; @Volatile makes
    // the write visible across threads.
    @Volatile
    private var isGetLocation = false

    // 超时仍未获取到系统定位时，改用高德定位
    private fun startInterval() {
        // Dividing milliseconds by 1000 gives whole seconds, so the default 5000 gives 5 and any
        // interval under 1000 gives 0.
        TimerX(locationInterval / 1000, 1, TimeUnit.SECONDS).finish {
            // Only the platform listener sets this flag; AMap results never do.
            if (!isGetLocation) {
                LogDog.i("获取高德定位", "LocationUtil")
                initAMapLocationClient()
                getLocationByAMap()
            }
        }.start()
    }

    // Marks that a system fix arrived, so the timer skips the AMap fallback, then passes the
    // location on unchanged.
    @SuppressLint("SetTextI18n")
    override fun onLocationChanged(location: Location) {
        // 当位置改变时，会调用此方法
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
            "LocationUtil"
        )
    }

    override fun onProviderEnabled(provider: String) {
        //系统设置里面当前定位开关打开时调用
        LogDog.i("onProviderEnabled, provider=$provider", "LocationUtil")
        // Forwards the provider name to the caller after logging it.
        onProviderEnabled.invoke(provider)
    }

    override fun onProviderDisabled(provider: String) {
        //系统设置里面当前定位开关关闭时调用
        LogDog.i("onProviderDisabled, provider=$provider", "LocationUtil")
        // Forwards the provider name to the caller after logging it.
        onProviderDisabled.invoke(provider)
    }

    // Status changes are ignored.
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        // 当GPS状态发生变化时调用
    }

    // A second call while running does not restart anything; it reports null with a message
    // through onLocationChanged. isGetLocation is cleared so the new timer can fall back again.
    fun startLocation() {
        if (locationManager == null) {
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            isGetLocation = false
            requestLocationPermission(getBestProvider())
        } else {
            onLocationChanged.invoke(null, "请勿重复获取定位")
        }
    }

    // Removes platform updates, stops and destroys any AMap client, and clears both references so
    // startLocation can run again.
    fun stopLocation() {
        locationManager?.removeUpdates(this)
        locationClient?.also {
            try {
                it.stopLocation()
            } catch (e: Exception) {
                e.printStackTrace()
                LogDog.e(e, "LocationUtil")
            }
            // Runs even when stopLocation threw, since that error is caught above.
            it.onDestroy()
        }
        locationManager =null
        locationClient =null
    }

    // An errorCode of 0 means success; a null location or any other code goes to onLocationFailed.
    override fun onLocationChanged(location: AMapLocation?) {
        if (location != null) {
            when (location.errorCode == 0) {
                true -> {
                    LogDog.i(
                        location,
                        "LocationUtil"
                    )
                    // Only the converted latitude and longitude are copied into a new Location
                    // with provider "amap"; accuracy, time and the other fields keep their
                    // defaults.
                    val gps84 = gCJ02ToWGS84(location.latitude, location.longitude)
                    onLocationChanged.invoke(Location("amap").apply {
                        provider ="amap"
                        latitude = gps84.latitude
                        longitude = gps84.longitude
                        // The isMock setter exists only from API level S onward.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            isMock = gps84.isMock
                        }
                    }, "定位成功")
                }
                false -> {
                    // The error code and detail are logged, while the caller receives only a
                    // generic message.
                    Log.e(
                        "AMap",
                        "签到定位失败，错误码：${location.errorCode}, ${location.locationDetail}"
                    )
                    onLocationFailed.invoke("获取定位失败")
                }
            }
        } else {
            onLocationFailed.invoke("获取定位失败")
        }
    }
}
