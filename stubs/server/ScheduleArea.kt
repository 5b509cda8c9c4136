/*
 * Part of the stand-in backend (see StubServer.kt): the schedule (JAGS app rlrcfgisx):
 * jschedule-findScheduleAndApply (a day's schedules), jschedule-findSchedule (one schedule's
 * detail), jschedule-findScheduleList (search by keyword), jschedule-findScheduleByUserAndDate (the
 * busy times of several people on a day) and jschedule-responseSchedule (accept, tentative or
 * decline). The app encrypts the user id it sends with a fixed public key whose private key this
 * stand-in does not have, so the schedules answered are everyone's of the day. They come from the
 * data file's "schedules" section ({taskId, title, start, end ("yyyy-MM-dd HH:mm"), color, typeId,
 * status, meetingName, owner}); an answer updates a schedule's typeId.
 */
package com.eldero.stub.server

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

object ScheduleArea : ServerArea {

    const val APP_ID = "rlrcfgisx"

    class Schedule(
        val taskId: String,
        val title: String,
        val start: String,
        val end: String,
        val color: String,
        @Volatile var typeId: String,
        val status: String,
        val meetingName: String,
        val owner: String,
    ) {
        val date: String get() = start.take(10)
    }

    val schedules = ConcurrentHashMap<String, Schedule>()

    override fun register(routes: Routes, state: ServerState) {
        schedules.clear()
        state.data["schedules"]?.jsonArray?.forEach {
            val o = it.jsonObject
            val id = o.string("taskId")
            schedules[id] = Schedule(
                id, o.string("title"), today(o.string("start")), today(o.string("end")), o.string("color").ifEmpty { "#1677FF" },
                o.string("typeId").ifEmpty { "3" }, o.string("status"), o.string("meetingName"), o.string("owner"),
            )
        }

        routes.jags(APP_ID, "jschedule-findScheduleAndApply") { _, biz ->
            val period = field(biz, "period")
            val list = schedules.values.filter { it.date == period }.sortedBy { it.start }
            buildJsonObject { put("data", JsonArray(list.map { toJson(it) })) }.toString()
        }
        routes.jags(APP_ID, "jschedule-findSchedule") { _, biz ->
            val schedule = schedules[field(biz, "scheduleId")]
            buildJsonObject {
                putJsonObject("data") {
                    put("schedule", schedule?.let { s ->
                        buildJsonObject {
                            put("scheduleId", s.taskId)
                            put("title", s.title)
                            put("meetingName", s.meetingName)
                        }
                    } ?: kotlinx.serialization.json.JsonNull)
                }
            }.toString()
        }
        routes.jags(APP_ID, "jschedule-findScheduleList") { _, biz ->
            val keyword = field(biz, "keyWord")
            val list = schedules.values.filter { keyword.isNotEmpty() && it.title.contains(keyword) }.sortedByDescending { it.start }
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
            buildJsonObject {
                putJsonObject("data") {
                    put("ctime", "")
                    put("data", JsonArray(list.map { s ->
                        buildJsonObject {
                            put("scheduleId", s.taskId)
                            put("scheduleName", s.title)
                            put("startDate", format.parse(s.start)?.time ?: 0L)
                            put("startTime", s.start.takeLast(5))
                            put("endTime", s.end.takeLast(5))
                            put("status", s.status)
                            put("relateId", "")
                            put("state", s.typeId)
                        }
                    }))
                }
            }.toString()
        }
        routes.jags(APP_ID, "jschedule-findScheduleByUserAndDate") { _, biz ->
            val date = field(biz, "date")
            val ids = field(biz, "personIds").split(',').filter { it.isNotEmpty() }
            buildJsonObject {
                putJsonObject("data") {
                    putJsonObject("schedule") {
                        ids.forEach { id ->
                            put(id, JsonArray(schedules.values.filter { it.date == date && it.owner == id }.map { s ->
                                buildJsonObject {
                                    put("userId", id)
                                    put("scheduleName", s.title)
                                    put("startTime", s.start.takeLast(5))
                                    put("endTime", s.end.takeLast(5))
                                    put("state", s.typeId)
                                }
                            }))
                        }
                    }
                }
            }.toString()
        }
        routes.jags(APP_ID, "jschedule-responseSchedule") { _, biz ->
            schedules[field(biz, "scheduleId")]?.typeId = field(biz, "state")
            buildJsonObject { put("data", JsonPrimitive(true)) }.toString()
        }
    }

    /** A date-time of the data file, where "{today}" stands for the current day. */
    fun today(value: String): String =
        value.replace("{today}", SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(java.util.Date()))

    private fun field(biz: String, name: String): String = try {
        (Json.parseToJsonElement(biz) as? JsonObject)?.string(name) ?: ""
    } catch (e: Exception) {
        ""
    }

    private fun toJson(s: Schedule) = buildJsonObject {
        put("taskId", s.taskId)
        put("relateId", "")
        put("currentDate", s.date)
        put("title", s.title)
        put("start", s.start)
        put("end", s.end)
        put("color", s.color)
        put("typeId", s.typeId)
        put("status", s.status)
    }
}
