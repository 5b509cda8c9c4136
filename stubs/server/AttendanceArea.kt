/*
 * Part of the stand-in backend (see StubServer.kt), part "tools": the attendance service the fast
 * punch calls (jpaas-jattendance-server/interface/fastPunch): the user's punch settings (times,
 * fast-punch windows, method, check points, Wi-Fi list), reverse geocoding of a position to the
 * nearest check point, and the punch itself, recorded per user. Settings come from the data file's
 * "attendance" section (per user id, else "default"; data.json's has fast punch off, data-punch.json
 * on all day) and may be replaced while the server runs.
 * Answers are the attendance envelope {success, code (a string), message, data}.
 */
package com.eldero.stub.server

import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

object AttendanceArea : ServerArea {

    private const val BASE = "/api-gateway/jpaas-jattendance-server/interface/fastPunch/"
    const val GET_USER_SETTING = BASE + "getUserSetting"
    const val GET_ADDRESS = BASE + "getAddress"
    const val PUNCH = BASE + "punch"

    /** Punch codes (FastPunchCode). */
    const val CODE_SUCCESS = "200"
    const val CODE_NOT_OPEN = "201"
    const val CODE_PUNCHED = "202"
    const val CODE_OUT_OF_TIME = "204"
    const val CODE_OFF_WORK = "205"

    /** One recorded punch: who, when, work (1) or off work (2), and the app's encrypted parameters. */
    data class Punch(val userId: String, val time: Long, val type: Int, val params: String, val code: String)

    /** Every punch asked for, in order. */
    val punches: MutableList<Punch> = CopyOnWriteArrayList()

    /** Settings replaced while the server runs, by user id (the data file's otherwise). */
    val settings: MutableMap<String, JsonObject> = ConcurrentHashMap()

    @Volatile
    private var data: JsonObject = JsonObject(emptyMap())

    override fun register(routes: Routes, state: ServerState) {
        data = state.data["attendance"]?.jsonObject ?: JsonObject(emptyMap())
        routes.post(GET_USER_SETTING) { call ->
            val user = call.user ?: return@post envelope(false, "401", "登录已失效，请重新登录", JsonNull)
            envelope(true, "200", "成功", settingOf(user.id))
        }
        routes.post(GET_ADDRESS) { call ->
            val user = call.user ?: return@post envelope(false, "401", "登录已失效，请重新登录", JsonNull)
            val latitude = call.param("latitude").toDoubleOrNull() ?: 0.0
            val longitude = call.param("longitude").toDoubleOrNull() ?: 0.0
            envelope(true, "200", "成功", address(user.id, latitude, longitude))
        }
        routes.post(PUNCH) { call ->
            val user = call.user ?: return@post envelope(false, "401", "登录已失效，请重新登录", JsonNull)
            val setting = settingOf(user.id)
            val now = System.currentTimeMillis()
            val type = when {
                inWindow(setting, now, "groupWorkTime", "workFastStart", "workFastEnd") -> 1
                inWindow(setting, now, "groupOffWorkTime", "workOffFastStart", "workOffFastEnd") -> 2
                else -> 0
            }
            val code = when {
                type == 0 -> CODE_OUT_OF_TIME
                type == 1 && setting.int("isWorkFast") != 1 -> CODE_NOT_OPEN
                type == 2 && setting.int("isWorkOffFast") != 1 -> CODE_NOT_OPEN
                punches.any { it.userId == user.id && it.type == type && sameDay(it.time, now) && it.code in OK_CODES } -> CODE_PUNCHED
                type == 1 -> CODE_SUCCESS
                else -> CODE_OFF_WORK
            }
            punches += Punch(user.id, now, type, call.param("params"), code)
            envelope(true, "200", "成功", buildJsonObject {
                put("isFastShock", setting.int("isFastShock"))
                put("punchAddress", "")
                put("punchCode", code)
            })
        }
    }

    private val OK_CODES = setOf(CODE_SUCCESS, CODE_OFF_WORK)

    /** The punch settings of [userId]: replaced ones, the data file's, or its "default". */
    fun settingOf(userId: String): JsonObject =
        settings[userId] ?: data[userId]?.jsonObject ?: data["default"]?.jsonObject ?: JsonObject(emptyMap())

    /** The punches of [userId] recorded today that succeeded. */
    fun punchesToday(userId: String): List<Punch> {
        val now = System.currentTimeMillis()
        return punches.filter { it.userId == userId && sameDay(it.time, now) && it.code in OK_CODES }
    }

    private fun JsonObject.int(name: String): Int = (this[name] as? kotlinx.serialization.json.JsonPrimitive)?.content?.toIntOrNull() ?: 0

    /** Whether [now] lies within [startKey] minutes before to [endKey] minutes after today's [timeKey] ("HH:mm"). */
    private fun inWindow(setting: JsonObject, now: Long, timeKey: String, startKey: String, endKey: String): Boolean {
        val time = setting.string(timeKey).split(":")
        val hour = time.getOrNull(0)?.toIntOrNull() ?: return false
        val minute = time.getOrNull(1)?.toIntOrNull() ?: return false
        val punctual = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val start = punctual - setting.int(startKey) * 60_000L
        val end = punctual + setting.int(endKey) * 60_000L
        return now in start..end
    }

    private fun sameDay(a: Long, b: Long): Boolean {
        val ca = Calendar.getInstance().apply { timeInMillis = a }
        val cb = Calendar.getInstance().apply { timeInMillis = b }
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR)
    }

    /** The reverse geocoding answer: the nearest check point's name, else the coordinates. */
    private fun address(userId: String, latitude: Double, longitude: Double): JsonObject {
        val points = settingOf(userId)["attendanceAddressCacheBeanList"] as? JsonArray ?: JsonArray(emptyList())
        val nearest = points.map { it.jsonObject }.minByOrNull {
            distanceKm(latitude, longitude, it["ltude"]?.jsonPrimitive?.double ?: 0.0, it["lgude"]?.jsonPrimitive?.double ?: 0.0)
        }
        val name = nearest?.string("name")?.ifEmpty { null } ?: "%.6f,%.6f".format(latitude, longitude)
        return buildJsonObject {
            putJsonObject("info") {
                putJsonObject("result") {
                    put("formatted_address", name)
                    putJsonObject("location") { put("lat", latitude); put("lon", longitude) }
                    putJsonObject("addressComponent") { put("address", name); put("poi", name) }
                }
                put("msg", "ok")
                put("status", "0")
            }
        }
    }

    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        fun rad(d: Double) = d * PI / 180.0
        val c = sin(rad(lat1)) * sin(rad(lat2)) + cos(rad(lat1)) * cos(rad(lat2)) * cos(rad(lng1 - lng2))
        return acos(c.coerceIn(-1.0, 1.0)) * 6371.0
    }

    private fun envelope(success: Boolean, code: String, message: String, data: JsonElement) = jsonResponse(buildJsonObject {
        put("success", success)
        put("code", code)
        put("message", message)
        put("data", data)
    })

    /** A settings object with every field the app reads (for tests that replace a user's settings). */
    fun setting(
        punchMethod: String,
        workTime: String,
        offWorkTime: String,
        wifi: List<Pair<String, String>> = emptyList(),
        points: List<Triple<String, Double, Double>> = emptyList(),
        range: Int = 1,
        windowBefore: Int = 60,
        windowAfter: Int = 60,
    ): JsonObject = buildJsonObject {
        put("attendanceGroupName", "默认考勤组")
        put("groupWorkTime", workTime)
        put("groupOffWorkTime", offWorkTime)
        put("workRid", 1)
        put("workOffRid", 1)
        put("workRidWay", 0)
        put("workOffRidWay", 0)
        put("isWorkFast", 1)
        put("workFastStart", windowBefore)
        put("workFastEnd", windowAfter)
        put("isWorkOffFast", 1)
        put("workOffFastStart", windowBefore)
        put("workOffFastEnd", windowAfter)
        put("isFastShock", 1)
        put("allowPunch", true)
        put("punchMethod", punchMethod)
        put("attendanceAddressCacheBeanList", buildJsonArray {
            points.forEach { (name, lat, lng) -> add(buildJsonObject { put("name", name); put("erange", range); put("ltude", lat); put("lgude", lng) }) }
        })
        put("wifiList", buildJsonArray {
            wifi.forEach { (name, mac) -> add(buildJsonObject { put("wifiName", name); put("wifiMac", mac) }) }
        })
    }
}
