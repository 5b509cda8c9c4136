package com.ixlevik.android.worklog.presenter

import com.eldero.android.base.IView
import com.ixlevik.android.worklog.bean.WorkLog

/**
 * The work log screen as its presenter drives it.
 */
interface WorkLogContract : IView {
    /** The logs shown. */
    var workLogs: ArrayList<WorkLog>

    /** How many days the log list covers (from the work log configuration). */
    var displayDays: Int

    fun showWorkLogs(workLogs: ArrayList<WorkLog>)
}
