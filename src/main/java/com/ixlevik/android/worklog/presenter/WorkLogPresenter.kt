/*
 * Fetches a user's work logs for a date range by form POST and hands them to the view; it also
 * parses the configuration answer, keeping its data object as text and giving a positive
 * displayDays to the view. Both paths first check a "success" flag on the JSON root. On failure or
 * unparseable text, the list path shows the error view and a toast, while the config path just
 * returns and leaves config and displayDays unchanged. The view is reached through a null-safe
 * call on each use, so when it is null, updates are skipped.
 */
package com.ixlevik.android.worklog.presenter

import com.alibaba.fastjson.JSON
import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixlevik.android.worklog.api.ApiConfig
import com.ixlevik.android.worklog.bean.WorkLog
import com.trello.rxlifecycle3.android.ActivityEvent

/**
 * Loads the work logs of a period (work_log/getWorkLogList) for the work log screen, and keeps the
 * work log configuration (work_log/findConfig).
 */
class WorkLogPresenter : BasePresenter<WorkLogContract, ActivityEvent>() {

    /** The configuration's data object, as JSON text ("" until loaded). */
    var config: String = ""
        private set

    /** Takes the work_log/findConfig answer: its displayDays, when given, becomes the screen's. */
    fun onConfig(data: String?) {
        // Null input, text that fails to parse and a null root all return early, so config keeps
        // its earlier value.
        val root = try {
            JSON.parseObject(data ?: return)
        } catch (e: Exception) {
            return
        } ?: return
        if (!root.getBooleanValue("success")) return
        val configObject = root.getJSONObject("data") ?: return
        config = configObject.toJSONString()
        // Zero or negative days are ignored: displayDays 0 leaves the view's value unchanged.
        configObject.getInteger("displayDays")?.let { days -> if (days > 0) view?.displayDays = days }
    }

    /** The logs of [userId] from [startDate] to [endDate] ("yyyy-MM-dd"). */
    fun getWorkLogList(startDate: String, endDate: String, userId: String) {
        HttpUtils.post("${ApiConfig.BASE_URL}work_log/getWorkLogList")
            .upForms("startDate", startDate)
            .upForms("endDate", endDate)
            .upForms("userId", userId)
            .execute(object : RequestCallBack<String>() {
                override fun onSuccess(data: String?) {
                    val root = try {
                        JSON.parseObject(data)
                    } catch (e: Exception) {
                        null
                    }
                    // A missing or false "success" counts as failure; the server's message is
                    // toasted when present, else the default text.
                    if (root == null || !root.getBooleanValue("success")) {
                        view?.showErrorView()
                        view?.toastMessage(root?.getString("message") ?: "获取日志失败")
                        return
                    }
                    // A missing data array becomes "[]", so the view gets an empty list rather
                    // than null.
                    val array = root.getJSONArray("data")?.toJSONString() ?: "[]"
                    val logs: ArrayList<WorkLog> = Gson().fromJson(array, object : TypeToken<ArrayList<WorkLog>>() {}.type)
                    // workLogs gets its own copy of the parsed list, separate from the one passed
                    // to showWorkLogs.
                    view?.workLogs = ArrayList(logs)
                    view?.showWorkLogs(logs)
                }

                override fun onFail(code: Int, message: String?) {
                    view?.showErrorView()
                    view?.toastMessage(message ?: "获取日志失败")
                }
            })
    }
}
