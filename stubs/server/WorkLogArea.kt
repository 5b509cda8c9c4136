/*
 * Part of the stand-in backend (see StubServer.kt): the work log
 * (jpaas-worklog-web-server/work_log/...): findConfig, getWorkLogList (a user's logs from startDate to
 * endDate, "yyyy-MM-dd") and saveWorkLog (a new log, as the work log page saves it: title, start,
 * end ("yyyy-MM-dd HH:mm"), serviceCode, typeName, workload; the caller is userId or the access
 * token's user). The logs are seeded from the data file's "workLogs" section (the same fields and
 * the owner's userId).
 */
package com.eldero.stub.server

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object WorkLogArea : ServerArea {

    const val BASE = "/api-gateway/jpaas-worklog-web-server/work_log/"

    class WorkLog(
        val id: String,
        val userId: String,
        val title: String,
        val start: String,
        val end: String,
        val serviceCode: String,
        val typeName: String,
        val workload: Double,
        val color: String,
    )

    /** The logs by owner. */
    val logs = ConcurrentHashMap<String, MutableList<WorkLog>>()

    override fun register(routes: Routes, state: ServerState) {
        logs.clear()
        state.data["workLogs"]?.jsonArray?.forEach { add(fromJson(it.jsonObject)) }

        routes.any(BASE + "findConfig") { _ ->
            ok(buildJsonObject {
                put("displayDays", 5)
                put("startTime", "09:00")
            })
        }
        routes.any(BASE + "getWorkLogList") { call ->
            val userId = call.param("userId").ifEmpty { call.user?.id ?: "" }
            val from = call.param("startDate")
            val to = call.param("endDate").ifEmpty { from }
            val list = (logs[userId] ?: emptyList<WorkLog>())
                .filter { it.start.take(10) >= from && it.start.take(10) <= to }
                .sortedBy { it.start }
            ok(JsonArray(list.map { toJson(it) }))
        }
        routes.any(BASE + "saveWorkLog") { call ->
            val userId = call.param("userId").ifEmpty { call.user?.id ?: "" }
            if (!state.users.containsKey(userId)) return@any fail(401, "用户不存在")
            val start = call.param("start")
            val end = call.param("end")
            if (start.length < 16 || end.length < 16 || end <= start) return@any fail(400, "请填写正确的开始和结束时间")
            val log = WorkLog(
                id = "log-" + UUID.randomUUID().toString().take(8),
                userId = userId,
                title = call.param("title").ifEmpty { "工作日志" },
                start = start,
                end = end,
                serviceCode = call.param("serviceCode").ifEmpty { "daily" },
                typeName = call.param("typeName").ifEmpty { "日常工作" },
                workload = call.param("workload").toDoubleOrNull() ?: hours(start, end),
                color = call.param("color").ifEmpty { "#1677FF" },
            )
            add(log)
            ok(toJson(log), "保存成功")
        }
    }

    fun add(log: WorkLog) {
        logs.getOrPut(log.userId) { CopyOnWriteArrayList() } += log
    }

    private fun hours(start: String, end: String): Double {
        fun minutes(t: String) = t.substring(11, 13).toInt() * 60 + t.substring(14, 16).toInt()
        return (minutes(end) - minutes(start)) / 60.0
    }

    private fun fromJson(o: JsonObject) = WorkLog(
        id = o.string("id").ifEmpty { "log-" + UUID.randomUUID().toString().take(8) },
        userId = o.string("userId"),
        title = o.string("title"),
        start = ScheduleArea.today(o.string("start")),
        end = ScheduleArea.today(o.string("end")),
        serviceCode = o.string("serviceCode").ifEmpty { "daily" },
        typeName = o.string("typeName"),
        workload = o["workload"]?.jsonPrimitive?.doubleOrNull ?: hours(ScheduleArea.today(o.string("start")), ScheduleArea.today(o.string("end"))),
        color = o.string("color").ifEmpty { "#1677FF" },
    )

    private fun toJson(log: WorkLog) = buildJsonObject {
        put("id", log.id)
        put("currentDate", log.start.take(10))
        put("title", log.title)
        put("start", log.start)
        put("end", log.end)
        put("serviceCode", log.serviceCode)
        put("typeName", log.typeName)
        put("workload", log.workload)
        put("formatWorkHour", log.workload)
        put("color", log.color)
        put("logAttachEntity", buildJsonObject {
            put("workTypeName", log.typeName)
            put("taskTypeName", log.title)
        })
    }
}
