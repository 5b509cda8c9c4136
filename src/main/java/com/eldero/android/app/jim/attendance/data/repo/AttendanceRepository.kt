/*
 * Three attendance endpoints as suspend functions run inside withIO, each posting the caller's
 * token in an access-token header and parsing the fixed-format envelope with
 * JIMWebServerConverter. Only an envelope whose success is true yields its data; a false flag, a
 * null data or any exception all come back as null, so callers can't tell these apart.
 */
package com.eldero.android.app.jim.attendance.data.repo

import com.eldero.android.app.jim.attendance.data.response.AttendanceResponse
import com.eldero.android.app.jim.attendance.data.response.AttendanceUserSettingResponse
import com.eldero.android.app.jim.attendance.data.response.FastPunchResponse
import com.eldero.android.app.jim.attendance.data.response.GetAddressResponse
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO

/**
 * 考勤服务端接口：用户极速打卡配置、经纬度逆地理编码、极速打卡。
 * 每个接口以 {success, code, message, data} 整体返回；失败或异常时返回 null
 */
object AttendanceRepository {

    private const val TAG = "AttendanceRepository"

    /** 获取用户极速打卡配置 */
    const val GET_USER_PUNCH_CONFIG = "/api-gateway/jpaas-jattendance-server/interface/fastPunch/getUserSetting"

    /** 经纬度逆地理编码 */
    const val GET_LOCATION_ADDRESS = "/api-gateway/jpaas-jattendance-server/interface/fastPunch/getAddress"

    /** 极速打卡 */
    const val FAST_PUNCH = "/api-gateway/jpaas-jattendance-server/interface/fastPunch/punch"

    /**
     * 用户的极速打卡配置
     */
    suspend fun requestUserPunchConfig(accessToken: String): AttendanceUserSettingResponse? = withIO {
        try {
            // The envelope's code and message are dropped; the caller sees only data or null.
            requestPost<AttendanceResponse<AttendanceUserSettingResponse>>(GET_USER_PUNCH_CONFIG) {
                addHeader("access-token", accessToken)
                converter = JIMWebServerConverter(inFixedFormat = true)
            }.await().takeIf { it.success }?.data
        } catch (e: Exception) {
            // Any failure, network or parsing, is logged under TAG and reported as null, the same
            // as an unsuccessful reply.
            LogDog.e("requestUserPunchConfig: $e", TAG)
            null
        }
    }

    /**
     * 由经纬度获取地址
     */
    suspend fun getLocationAddress(accessToken: String, latitude: Double, longitude: Double): GetAddressResponse? = withIO {
        try {
            requestPost<AttendanceResponse<GetAddressResponse>>(GET_LOCATION_ADDRESS) {
                addHeader("access-token", accessToken)
                param("latitude", latitude)
                param("longitude", longitude)
                converter = JIMWebServerConverter(inFixedFormat = true)
            }.await().takeIf { it.success }?.data
        } catch (e: Exception) {
            LogDog.e("getLocationAddress: $e", TAG)
            null
        }
    }

    /**
     * 极速打卡，[params] 为 SM2 加密后的打卡参数
     */
    suspend fun fastPunch(accessToken: String, params: String): FastPunchResponse? = withIO {
        try {
            // The fixed id lets an in-flight punch be cancelled, so only one punch request is
            // addressed at a time.
            requestPost<AttendanceResponse<FastPunchResponse>>(FAST_PUNCH) {
                // AttendanceManager cancels a punch still in flight by this id
                setId("attendance")
                addHeader("access-token", accessToken)
                param("params", params)
                converter = JIMWebServerConverter(inFixedFormat = true)
            }.await().takeIf { it.success }?.data
        } catch (e: Exception) {
            LogDog.e("fastPunch: $e", TAG)
            null
        }
    }
}
