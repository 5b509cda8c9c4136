/*
 * Persists attendance state in an MMKV store: last config update time, cached user setting, and
 * last punch-in and punch-out times. Every property reads and writes through its own
 * SerialDelegate, and all four share the same store.
 */
package com.eldero.android.app.jim.attendance

import com.eldero.android.app.jim.attendance.data.response.AttendanceUserSettingResponse
import com.eldero.android.platform.serializer.serialize.annotation.SerializeConfig
import com.eldero.android.platform.serializer.serialize.delegate.SerialDelegate
import com.tencent.mmkv.MMKV

@SerializeConfig(mmapID = "attendance_config")
object AttendancePrefs {
    private const val TAG = "AttendanceConfig"

    /**
     * The store is opened on first property access, using TAG as its ID.
     */
    private val kv by lazy { MMKV.mmkvWithID(TAG) }

    // 未指定键名，名称提供者返回 null
    var lastUpdateConfigTime: Long by SerialDelegate(0L, Long::class.javaObjectType, { null }, kv)
    /**
     * Reads null until a setting has been stored.
     */
    var userSetting: AttendanceUserSettingResponse? by SerialDelegate(null, AttendanceUserSettingResponse::class.java, { null }, kv)
    var lastPunchInTime: Long by SerialDelegate(0L, Long::class.javaObjectType, { null }, kv)
    var lastPunchOutTime: Long by SerialDelegate(0L, Long::class.javaObjectType, { null }, kv)
}
