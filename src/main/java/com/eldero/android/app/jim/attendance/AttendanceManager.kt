/*
 * Runs automatic attendance punching ("fast punch") from an activity. It takes the user's punch
 * settings from AttendancePrefs, or fetches them from AttendanceRepository when they are missing
 * or were last refreshed on another day. It then checks whether the current time falls inside the
 * clock-in or clock-out window and skips a punch already recorded today. After location permission
 * is granted, it matches the current Wi-Fi, the location, both, or either, depending on the
 * configured method. A match sends an SM2-encrypted request; the response code updates
 * AttendancePrefs and may open FastPunchResultActivity. fastPunchType, the Wi-Fi fields and
 * locationUtil are shared across calls, and stopTask tears all of them down.
 */
package com.eldero.android.app.jim.attendance

import android.content.Intent
import android.location.Geocoder
import android.location.Location
import androidx.fragment.app.FragmentActivity
import com.eldero.android.app.jim.attendance.api.AttendanceApi
import com.eldero.android.app.jim.attendance.data.FastPunchResult
import com.eldero.android.app.jim.attendance.data.SourceOfLocation
import com.eldero.android.app.jim.attendance.data.repo.AttendanceRepository
import com.eldero.android.app.jim.attendance.data.response.AttendanceUserSettingResponse
import com.eldero.android.app.jim.attendance.data.response.FastPunchCode
import com.eldero.android.app.jim.attendance.data.response.FastPunchResponse
import com.eldero.android.app.jim.attendance.exception.FastPunchLocationException
import com.eldero.android.app.jim.attendance.exception.PreRequisitesForFastPunchException
import com.eldero.android.app.jim.attendance.internal.minutesToMillis
import com.eldero.android.app.jim.attendance.internal.toDate
import com.eldero.android.app.jim.attendance.ui.FastPunchResultActivity
import com.eldero.android.app.jim.attendance.utils.WiFiUtil
import com.eldero.android.app.jim.base.spi.CrashHandlerSpi
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.base.utils.GetLocationUtil
import com.eldero.android.app.jim.base.utils.LocationPriority
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.GNet
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.scope
import com.eldero.android.platform.network.utils.scopeNet
import com.eldero.android.platform.timerx.RunOnWorkingThread
import com.eldero.android.platform.timerx.TimerX
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.delay
import org.json.JSONObject

class AttendanceManager(private val activity: FragmentActivity) : AttendanceApi {

    /**
     * Kept so that stopTask can cancel the coroutine started by fastPunch.
     */
    private var fastPunchScope: GScope? = null
    /**
     * Kept so that stopTask can cancel a settings refresh that is still running.
     */
    private var refreshFastPunchSettingScope: GScope? = null

    /**
     * Created once by initLocationUtil. Every later restart reuses the onLocationChanged callback
     * it was first built with.
     */
    private var locationUtil: GetLocationUtil? = null
    /**
     * Set by fastPunchForWork or fastPunchForOffWork before judgingPunchMethod runs. It is later
     * read by checkPunchRecord and by handleResult when the response arrives.
     */
    private var fastPunchType: FastPunchType = FastPunchType.WORK

    private val accessToken by lazy { AccessTokenProvider() }

    /**
     * A null service makes checkPermission return false, so no punch method is ever tried.
     */
    private val permissionService: PermissionSpi? by lazy {
        createPermissionService()
    }
    /**
     * Set by checkAddress to the name of the first check point within range.
     */
    internal var currentAddress = ""
    /**
     * Filled by checkWifi on a match, in the case used by the configuration, and read by
     * fastPunchForWiFi. An empty value means no Wi-Fi match has happened yet.
     */
    internal var currentMacAddress: String = ""
    internal var currentSsid: String = ""
    /**
     * Holds the SSID used for the last Wi-Fi punch. It is shown as punchAddress in the result
     * screen.
     */
    internal var punchWifiAddressText = ""

    /**
     * With a delay of 0, the first scan tick fires at once, and later ticks follow every 20
     * seconds until stop is called.
     */
    private val wifiScanTimer by lazy {
        TimerX.newBuilder<ArrayList<String>?>()
            .setDelay(0).setPeriod(20, TimeUnit.SECONDS).build()
    }

    private val crashHandlerService: CrashHandlerSpi? by lazy {
        CrashHandlerServiceProvider()
    }

    /**
     * 极速打卡
     */
    override fun fastPunch() {
        // Saved settings are used only when they were refreshed today. Otherwise
        // requestConfigUpToDate fetches and stores them first, then continues into the same
        // prerequisite check.
        fastPunchScope = scope {
            val userSetting =
                if (needToUpdateConfig(this@AttendanceManager)) null else AttendancePrefs.userSetting
            if (userSetting != null) {
                LogDog.i("本地配置：$userSetting", TAG)
                checkPreRequisitesForFastPunch(userSetting)
                return@scope
            }
            LogDog.i("本地配置为空", TAG)
            requestConfigUpToDate()
        }
    }

    /**
     * 刷新用户配置
     */
    override fun refreshFastPunchSetting() {
        refreshFastPunchSettingScope = scope {
            // The refresh only updates the stored settings and their timestamp; it never starts a
            // punch. An empty access token ends it silently.
            delay(100)
            if (accessToken.isEmpty()) {
                return@scope
            }
            val userSetting =
                AttendanceRepository.requestUserPunchConfig(accessToken)
            if (userSetting != null) {
                AttendancePrefs.userSetting = userSetting
                AttendancePrefs.lastUpdateConfigTime = System.currentTimeMillis()
            } else {
                LogDog.e("requestConfigUpToDate: result is null", TAG)
            }
        }
    }

    /**
     * 停止任务
     */
    override fun stopTask() {
        locationUtil?.stopLocation()
        wifiScanTimer.stop()
        fastPunchScope?.cancel()
        refreshFastPunchSettingScope?.cancel()
    }

    /**
     * 判断本地配置是否为空，或者今日尚未更新配置
     */
    private fun needToUpdateConfig(manager: AttendanceManager): Boolean {
        // Gives true when lastUpdateConfigTime is not today (for example 0, which falls in 1970)
        // or when no settings are stored.
        return !manager.isToday(AttendancePrefs.lastUpdateConfigTime)
                || AttendancePrefs.userSetting == null
    }

    /**
     * 处理打卡结果展示
     */
    private fun handleResult(
        resp: FastPunchResponse,
        requestParams: String,
        locationSource: SourceOfLocation
    ) {
        // Each code below except OUTSIDE and the fallback stops location and the Wi-Fi timer. For
        // OUTSIDE and unknown codes, location updates keep coming and may trigger another punch.
        val punchCode = FastPunchCode.fromCode(resp.punchCode)

        when (punchCode) {
            FastPunchCode.NOT_OPEN -> {
                locationUtil?.stopLocation()
                wifiScanTimer.stop()

                val type = when (fastPunchType) {
                    FastPunchType.WORK -> "用户未开启上班极速打卡"
                    FastPunchType.OFF_WORK -> "用户未开启下班极速打卡"
                }
                LogDog.i("极速打卡结果, $type", TAG)

                val userSetting = AttendancePrefs.userSetting
                // 关闭开关
                val newUserSetting = userSetting?.copy(
                    isWorkFast = when (fastPunchType) {
                        FastPunchType.OFF_WORK -> {
                            AttendancePrefs.userSetting?.isWorkFast ?: 0
                        }

                        else -> 0
                    },
                    isWorkOffFast = when (fastPunchType) {
                        FastPunchType.WORK -> {
                            AttendancePrefs.userSetting?.isWorkOffFast ?: 0
                        }

                        else -> 0
                    }
                )
                AttendancePrefs.userSetting = newUserSetting
            }

            FastPunchCode.PUNCHED -> {
                locationUtil?.stopLocation()
                wifiScanTimer.stop()

                LogDog.i("极速打卡已打卡", TAG)
                // Recording the time makes checkPunchRecord skip this punch type for the rest of
                // the day.
                when (fastPunchType) {
                    FastPunchType.WORK -> {
                        AttendancePrefs.lastPunchInTime = System.currentTimeMillis()
                    }

                    FastPunchType.OFF_WORK -> {
                        AttendancePrefs.lastPunchOutTime = System.currentTimeMillis()
                    }
                }
            }

            FastPunchCode.SUCCESS -> {
                locationUtil?.stopLocation()
                wifiScanTimer.stop()

                LogDog.i("极速打卡上班打卡成功", TAG)
                // The SUCCESS code is always treated as a clock-in, whatever fastPunchType holds.
                AttendancePrefs.lastPunchInTime = System.currentTimeMillis()
                val userSetting = AttendancePrefs.userSetting
                val fastPunchResult = FastPunchResult(
                    fastPunchType = FastPunchType.WORK,
                    isShock = userSetting != null && userSetting.isFastShock == 1,
                    punchAddress = punchWifiAddressText,
                    punchTime = System.currentTimeMillis(),
                    requestParams = requestParams,
                    locationSource = locationSource
                )
                showFastPunchResult(fastPunchResult)
            }

            FastPunchCode.OFF_WORK -> {
                locationUtil?.stopLocation()
                wifiScanTimer.stop()

                LogDog.i("极速打卡下班打卡成功", TAG)
                // The OFF_WORK code is always treated as a clock-out, whatever fastPunchType
                // holds.
                AttendancePrefs.lastPunchOutTime = System.currentTimeMillis()
                val userSetting = AttendancePrefs.userSetting
                val fastPunchResult = FastPunchResult(
                    fastPunchType = FastPunchType.OFF_WORK,
                    isShock = userSetting != null && userSetting.isFastShock == 1,
                    punchAddress = punchWifiAddressText,
                    punchTime = System.currentTimeMillis(),
                    requestParams = requestParams,
                    locationSource = locationSource
                )
                showFastPunchResult(fastPunchResult)
            }

            FastPunchCode.OUTSIDE -> {
                LogDog.i("极速打卡坐标为外勤打卡", TAG)
            }

            FastPunchCode.OUT_OF_TIME -> {
                locationUtil?.stopLocation()
                wifiScanTimer.stop()

                LogDog.i("不在极速打卡时间范围", TAG)
                // Fetches fresh settings so that the next fastPunch uses the server's current
                // windows.
                refreshFastPunchSetting()
            }

            else -> {
                LogDog.i(FAST_PUNCH_FAILED, TAG)
            }
        }
    }

    /**
     * 获取开关状态
     */
    private fun getSwitchStatus(status: Int): Boolean {
        // Only 1 counts as enabled; 0 and any other value count as disabled.
        return when (status) {
            1 -> true
            0 -> false
            else -> false
        }
    }

    /**
     * 获取小时
     */
    private fun getHour(time: String): Int {
        // For "08:30" this gives 8. A string without ":" or with a non-numeric part throws, which
        // checkPreRequisitesForFastPunch catches.
        val split = time.split(":")
        return split[0].toInt()
    }

    /**
     * 获取分钟
     */
    private fun getMinutes(time: String): Int {
        // For "08:30" this gives 30. It throws when there is no part after ":".
        val split = time.split(":")
        return split[1].toInt()
    }

    /**
     * 获取当天指定时刻对应的毫秒值
     */
    private fun getXOClockTodayInMillis(hour: Int, minutes: Int): Long {
        // Uses the default time zone and today's date, so "09:05" becomes today at 09:05:00.000
        // local time.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minutes)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * 检查打卡记录
     */
    private fun checkPunchRecord(): Boolean {
        // Picks the stored time that matches fastPunchType. A stored 0 means no punch was
        // recorded, and isToday then gives false.
        val lastPunchTime = when (fastPunchType) {
            FastPunchType.WORK -> {
                AttendancePrefs.lastPunchInTime
            }
            FastPunchType.OFF_WORK -> {
                AttendancePrefs.lastPunchOutTime
            }
        }
        return isToday(lastPunchTime)
    }

    /**
     * 是否为当天
     */
    private fun isToday(timeInMills: Long): Boolean {
        // Compares year, month and day in the default time zone, so 23:59 yesterday and 00:01
        // today count as different days.
        val calendar1 = Calendar.getInstance()
        calendar1.timeInMillis = timeInMills
        val year = calendar1.get(Calendar.YEAR)
        val month = calendar1.get(Calendar.MONTH)
        val day = calendar1.get(Calendar.DAY_OF_MONTH)

        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = System.currentTimeMillis()
        return year == calendar2.get(Calendar.YEAR)
                && month == calendar2.get(Calendar.MONTH)
                && day == calendar2.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 请求更新本地配置，并执行极速打卡
     */
    private suspend fun requestConfigUpToDate() {
        // Nothing is fetched and no punch is attempted without a token. The next fastPunch will
        // try again because the settings stay stale.
        if (accessToken.isEmpty()) {
            LogDog.e("requestConfigUpToDate: userId is empty", TAG)
            return
        }
        val userSetting =
            AttendanceRepository.requestUserPunchConfig(accessToken)
        LogDog.d("requestConfigUpToDate: $userSetting", TAG)
        if (userSetting == null) {
            LogDog.e("requestConfigUpToDate: result is null", TAG)
            return
        }
        AttendancePrefs.userSetting = userSetting
        AttendancePrefs.lastUpdateConfigTime = System.currentTimeMillis()
        checkPreRequisitesForFastPunch(userSetting)
    }

    /**
     * 展示极速打卡结果
     */
    private fun showFastPunchResult(fastPunchResult: FastPunchResult) {
        val intent =
            Intent(activity, FastPunchResultActivity::class.java)
        // The flag lets the result screen start in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(
            "fast_punch_result",
            fastPunchResult
        )
        activity.startActivity(intent)
    }

    /**
     * 判断打卡方式
     */
    private suspend fun judgingPunchMethod(userSetting: AttendanceUserSettingResponse) {
        // The permission request suspends until the user answers. A denial ends the attempt before
        // any Wi-Fi or location work starts.
        if (!checkPermission()) {
            LogDog.e("你已禁止授予极速打卡 定位 权限，极速打卡功能不可用，如需使用请到设置里授予权限", TAG)
            return
        }

        when (FastPunchMethod.fromCode(userSetting.punchMethod)) {
            // Wi-Fi打卡
            FastPunchMethod.WIFI -> {
                // Each call subscribes a new observer to the same lazily built timer. A match
                // stops the timer, so at most one Wi-Fi punch comes from one scan run.
                wifiScanTimer.subscribe(object : RunOnWorkingThread<ArrayList<String>?>(8) {

                    override fun onOtherTimeNeedDo(time: Long, t: ArrayList<String>?) {
                        if (checkWifi(userSetting)) {
                            wifiScanTimer.stop()
                            // The scan ticks on the timer's thread, which has no Looper; location
                            // updates are requested from the main thread.
                            activity.runOnUiThread {
                                getCurrentAddressByLocation { address ->
                                    scopeNet {
                                        fastPunchForWiFi(address)
                                    }
                                }
                            }
                        }
                    }

                    override fun onLastTimeNeedDo(t: ArrayList<String>?) {
                        LogDog.i("onLastTimeNeedDo", TAG)
                    }

                    override fun onCancel(isCancelled: Boolean) {
                        LogDog.i("onCancel", TAG)
                    }

                    override fun onAfterTimeNeedDo(time: Long, t: ArrayList<String>?) {
                        LogDog.i("onAfterTimeNeedDo", TAG)
                    }

                }).start()
            }

            // 定位打卡
            FastPunchMethod.LOCATION -> {
                // In this branch and the two after it, location results reach the handler object
                // built with this manager, which calls back into its internal members.
                fastPunchForLocation(userSetting)
            }

            // Wi-Fi和定位双相打卡
            FastPunchMethod.WIFI_AND_LOCATION -> {
                fastPunchForCombo(userSetting)
            }

            // Wi-Fi或者定位打卡
            FastPunchMethod.WIFI_OR_LOCATION -> {
                fastPunchForEither(userSetting)
            }

            else -> {
                LogDog.e("极速打卡方式不支持", TAG)
            }
        }
    }

    /**
     * 检查动态权限
     */
    private suspend fun checkPermission(): Boolean {
        // The system location permission names are passed as plain strings, together with the
        // rationale title and text shown to the user.
        val service = permissionService ?: return false
        return service.requestPermissions(
            activity,
            arrayOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            ),
            "位置权限使用说明",
            "用于在考勤打卡、极速打卡中获取位置信息"
        )
    }

    /**
     * 检查是否需要执行极速打卡
     */
    private suspend fun checkPreRequisitesForFastPunch(userSetting: AttendanceUserSettingResponse) {
        // Both windows are checked inside one try. An exception from the clock-in check, such as a
        // missing groupWorkTime or a malformed time string, also skips the clock-out check.
        try {
            val workFastStatus = getSwitchStatus(userSetting.isWorkFast)
            val workOffFastStatus = getSwitchStatus(userSetting.isWorkOffFast)

            if (!workFastStatus && !workOffFastStatus) {
                LogDog.i("未启用极速打卡", TAG)
            }

            if (workFastStatus) {
                fastPunchForWork(userSetting)
            }

            if (workOffFastStatus) {
                fastPunchForOffWork(userSetting)
            }
        } catch (e: Exception) {
            LogDog.e("checkPreRequisitesForFastPunch: $e", TAG)
        }
    }

    /**
     * 上班极速打卡
     */
    private suspend fun fastPunchForWork(userSetting: AttendanceUserSettingResponse) {

        // Window example: with groupWorkTime "09:00", the window runs from today 09:00 minus
        // minutesToMillis(workFastStart) to 09:00 plus minutesToMillis(workFastEnd). Both ends are
        // inclusive.
        val groupWorkTime = userSetting.groupWorkTime
            ?: throw PreRequisitesForFastPunchException("groupWorkTime is null")
        val hour = getHour(groupWorkTime)
        val minutes = getMinutes(groupWorkTime)
        val punctualTimeMilli = getXOClockTodayInMillis(hour, minutes)

        // start time
        val startTime = punctualTimeMilli.minus(minutesToMillis(userSetting.workFastStart))
        // end time
        val endTime = punctualTimeMilli.plus(minutesToMillis(userSetting.workFastEnd))

        val currentTimeMilli = System.currentTimeMillis()

        // Only when the current time is inside the window is fastPunchType changed. So when both
        // windows contain now, the clock-out check runs last and overrides it.
        if (currentTimeMilli in startTime..endTime) {
            LogDog.i("当前在上班极速打卡时间范围内", TAG)

            // 设置当前打卡为上班极速打卡
            fastPunchType = FastPunchType.WORK
            // 是否已经打卡
            if (checkPunchRecord()) {
                LogDog.i("今日已打上班卡", TAG)
                return
            }

            // 打卡方式判断
            judgingPunchMethod(userSetting)
        } else {
            LogDog.i("当前不在上班极速打卡时间范围内", TAG)
            LogDog.i("上班极速打卡时间范围: ${toDate(startTime, "HH:mm")} - ${toDate(endTime, "HH:mm")}", TAG)
        }
    }

    /**
     * 下班极速打卡
     */
    private suspend fun fastPunchForOffWork(setting: AttendanceUserSettingResponse) {

        // The same window rule as fastPunchForWork, built from groupOffWorkTime, workOffFastStart
        // and workOffFastEnd.
        val groupOffWorkTime = setting.groupOffWorkTime
            ?: throw PreRequisitesForFastPunchException("groupOffWorkTime is null")
        val hour = getHour(groupOffWorkTime)
        val minutes = getMinutes(groupOffWorkTime)
        val punctualTimeMilli = getXOClockTodayInMillis(hour, minutes)
        // start time
        val startTime = punctualTimeMilli.minus(minutesToMillis(setting.workOffFastStart))
        // end time
        val endTime = punctualTimeMilli.plus(minutesToMillis(setting.workOffFastEnd))

        val currentTimeMilli = System.currentTimeMillis()

        if (currentTimeMilli in startTime..endTime) {
            LogDog.i("当前在下班极速打卡时间范围内", TAG)

            // 设置当前打卡为下班极速打卡
            fastPunchType = FastPunchType.OFF_WORK
            // 是否已经打卡
            if (checkPunchRecord()) {
                LogDog.i("今日已打下班卡", TAG)
                return
            }

            // 打卡方式判断
            judgingPunchMethod(setting)
        } else {
            LogDog.i("当前不在下班极速打卡时间范围内", TAG)
            LogDog.i("下班极速打卡时间范围: ${toDate(startTime, "HH:mm")} - ${toDate(endTime, "HH:mm")}", TAG)
        }
    }

    /**
     * 定位打卡
     */
    private suspend fun fastPunchForLocation(setting: AttendanceUserSettingResponse) {
        // The handler built below is attached only when locationUtil is still null. An existing
        // util is just restarted with its original callback.
        if (locationUtil != null) {
            locationUtil!!.stopLocation()
            locationUtil!!.startLocation()
        } else {
            initLocationUtil(FastPunchForLocationHandler(setting, this))
            locationUtil?.stopLocation()
            locationUtil?.startLocation()
        }
    }

    /**
     * Wi-Fi和定位双相打卡
     */
    private suspend fun fastPunchForCombo(setting: AttendanceUserSettingResponse) {
        if (locationUtil != null) {
            locationUtil!!.stopLocation()
            locationUtil!!.startLocation()
        } else {
            initLocationUtil(FastPunchForComboHandler(setting, this))
            locationUtil?.stopLocation()
            locationUtil?.startLocation()
        }
    }

    /**
     * Wi-Fi或者定位打卡
     */
    private suspend fun fastPunchForEither(setting: AttendanceUserSettingResponse) {
        // Wi-Fi匹配时按Wi-Fi打卡，否则按定位打卡
        if (checkWifi(setting)) {
            // When the Wi-Fi matches, the location is used only to find an address for the Wi-Fi
            // punch, not as the matching criterion.
            getCurrentAddressByLocation { address ->
                scopeNet {
                    fastPunchForWiFi(address)
                }
            }
            return
        }

        if (locationUtil != null) {
            locationUtil!!.stopLocation()
            locationUtil!!.startLocation()
        } else {
            initLocationUtil(FastPunchForEitherHandler(setting, this))
            locationUtil?.stopLocation()
            locationUtil?.startLocation()
        }
    }

    /**
     * 初始化定位工具
     */
    private fun initLocationUtil(p: ((location: Location?, message: String) -> Unit)) {
        // Builds the util only once, so the callback p is ignored after the first call. A location
        // failure stops updates until something calls startLocation again.
        if (locationUtil == null) {
            // 初始化定位类, 设置定位相关属性
            locationUtil = GetLocationUtil(
                context = activity,
                locationInterval = 3000L,  //定位最小时间，毫秒
                priority = LocationPriority.PRIORITY_SPEED,
                onLocationChanged = p,
                onLocationFailed = {
                    LogDog.i("onLocationFailed, message=$it", TAG)
                    locationUtil?.stopLocation()
                }
            )
        }
    }

    /**
     * 根据经纬度获取地址
     */
    internal suspend fun getAddressFromLocation(location: Location): String {
        // Without a token, only the on-device Geocoder is used. With a token, the server lookup is
        // tried first, and the Geocoder is used when any part of formattedAddress is null.
        return if (accessToken.isEmpty()) {
            getLocationAddress(location)
        } else {
            val latitude = location.latitude
            val longitude = location.longitude
            val amapResponse = AttendanceRepository.getLocationAddress(
                accessToken, latitude, longitude
            )
            val addressName = amapResponse?.info?.result?.formattedAddress
            addressName ?: getLocationAddress(location)
        }
    }

    /**
     * 使用 Geocoder 获取位置地址
     */
    private fun getLocationAddress(mapLocation: Location): String {
        var currentLocation = ""
        try {
            val gc = Geocoder(activity, Locale.getDefault())
            // Asks for at most one result and uses its first address line. This call can block, so
            // it runs inside the calling coroutine.
            val locationList = gc.getFromLocation(mapLocation.latitude, mapLocation.longitude, 1)
            val address = locationList?.firstOrNull()
                ?.getAddressLine(0)

            // Any failure gives an empty string and reports a FastPunchLocationException to the
            // crash handler when one exists.
            if (address != null) {
                currentLocation = address
            } else {
                LogDog.e("Geocoder 获取地址失败", TAG)
                crashHandlerService?.postCatchedException(FastPunchLocationException("Geocoder 获取地址失败"))
            }
        } catch (e: Exception) {
            LogDog.e("Geocoder 获取地址失败：$e", TAG)
            crashHandlerService?.postCatchedException(FastPunchLocationException("Geocoder 获取地址失败：$e"))
        }
        return currentLocation
    }

    /**
     * 外部获取位置地址调用
     */
    internal fun getCurrentAddressByLocation(callback: (address: String) -> Unit) {
        // When a util already exists, the callback passed here is not attached. The existing
        // onLocationChanged callback receives the next fix instead.
        if (locationUtil != null) {
            locationUtil?.stopLocation()
            locationUtil?.startLocation()

        } else {
            // Null fixes are dropped. Each non-null fix starts its own network scope, looks up the
            // address and hands it to the callback.
            initLocationUtil { location, _ ->
                if (location == null) {
                    return@initLocationUtil
                }

                scopeNet {
                    val address = getAddressFromLocation(location)
                    callback(address)
                }
            }
            locationUtil?.stopLocation()
            locationUtil?.startLocation()
        }
    }

    /**
     * 使用Wi-Fi信息打卡
     */
    internal suspend fun fastPunchForWiFi(addressName: String) {
        // Relies on checkWifi having returned true first, because the MAC and SSID come from the
        // fields it sets.
        val obj = JSONObject().apply {
            // Wi-Fi MAC
            put("wifiMac", currentMacAddress)
            // Wi-Fi名称
            put("wifiName", currentSsid)
            // 地址名称
            put("addressName", addressName)

            punchWifiAddressText = currentSsid
        }
        // The JSON text is encrypted with the SM2 public key before it is sent. The server
        // receives only the encrypted string.
        punchResult(obj.toString().sm2Encode(SM2_PUBLIC_KEY))
    }

    /**
     * 调用接口打卡
     */
    internal suspend fun punchResult(obj: String, location: Location? = null) {
        // Called before every punch request, including the early return on an empty token.
        GNet.cancelId("attendance")
        if (accessToken.isEmpty()) {
            LogDog.e("punchResult: userId is empty", TAG)
            return
        }
        // A null response is only logged. Location and the Wi-Fi timer keep running, so a later
        // fix or scan can retry.
        val punchResult = AttendanceRepository.fastPunch(accessToken, obj)
        if (punchResult != null) {
            handleResult(
                locationSource = when (location?.provider) {
                    "amap" -> SourceOfLocation.AMap
                    else -> SourceOfLocation.System
                },
                resp = punchResult,
                requestParams = obj
            )
        }

        LogDog.i("极速打卡结果：$punchResult", TAG)
    }

    /**
     * 判断当前地址是否在可打卡地址中
     *
     * @param setting 用户配置
     * @param latitude 当前纬度
     * @param longitude 当前经度
     * @return 判断结果
     */
    internal fun checkAddress(
        setting: AttendanceUserSettingResponse, latitude: Double, longitude: Double
    ): Boolean {
        // Uses the spherical law of cosines on degrees. The angle in degrees times 60 gives
        // nautical miles, times 1.1515 gives statute miles, and times 1.609344 gives kilometres,
        // so eRange is compared as kilometres. For example, 0.01 degree of latitude apart is about
        // 1.112 km.
        setting.checkPoints?.forEach {
            val theta = longitude.minus(it.longitude)
            var dist =
                sin(deg2rad(latitude)) * sin(deg2rad(it.latitude)) +
                        cos(deg2rad(latitude)) * cos(deg2rad(it.latitude)) *
                        cos(deg2rad(theta))
            // acos needs an argument in [-1, 1]. Rounding when the two points are identical can
            // push dist slightly above 1, so it is clamped; otherwise acos gives NaN.
            dist = acos(dist.coerceIn(-1.0, 1.0))
            dist = rad2deg(dist)
            dist *= 60 * 1.1515
            dist *= 1.609344
            // Stops at the first check point in range, so with overlapping points the earlier one
            // in the list names currentAddress.
            if (dist <= it.eRange) {
                currentAddress = it.name.toString()
                return true
            }
        }
        return false
    }

    /**
     * 判断当前Wi-Fi是否在可打卡Wi-Fi中
     *
     * @param setting 用户配置
     * @return 判断结果
     */
    internal fun checkWifi(setting: AttendanceUserSettingResponse): Boolean {
        // A match needs both the MAC and the SSID to be equal, ignoring case. For example, a
        // configured "aa:bb" and "Office" matches a current "AA:BB" and "office". An empty
        // configured value becomes null and so never equals the current one.
        setting.wifiList.forEach {
            // 配置文件
            val settingMacAddress = it?.wifiMac?.takeIf {
                it.isNotEmpty()
            }?.uppercase(Locale.ENGLISH)
            val settingSsid = it?.wifiName?.takeIf {
                it.isNotEmpty()
            }?.uppercase(Locale.ENGLISH)
            // 当前连接
            val currentMacAddress = WiFiUtil.getWifiMac().uppercase()
            val currentSsid = WiFiUtil.getWifiName().uppercase()

            if (settingMacAddress == currentMacAddress && settingSsid == currentSsid) {
                // Stores the configured spellings rather than the uppercased ones. These are the
                // values sent in the Wi-Fi punch.
                this.currentMacAddress = it?.wifiMac.toString()
                this.currentSsid = it?.wifiName.toString()
                return true
            }
        }

        return false
    }

    /**
     * For example, 180 degrees gives PI.
     */
    private fun deg2rad(deg: Double): Double = deg * PI / 180.0

    private fun rad2deg(rad: Double): Double = rad * 180.0 / PI

    companion object {
        private const val TAG = "AttendanceManager"

        /**
         * Logged by handleResult for any code it has no branch for.
         */
        private const val FAST_PUNCH_FAILED = "极速打卡失败"

        // SM2 公钥，用于加密打卡参数
        private const val SM2_PUBLIC_KEY =
            "04c8d843c55337857a856e1f69f6675536444386843555bfe16453d3b50852eb33f3a8a1f61ae614366cff8f3fedb9a5be8cb1d5510989ec5213a8ce186275bc85"
    }
}
