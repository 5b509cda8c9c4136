package com.ixlevik.android.worklog.listener

import android.net.Uri
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.ixlevik.android.worklog.api.ApiConfig
import com.ixlevik.android.worklog.pages.WorkLogActivity
import com.ixlevik.android.worklog.utils.DateFormatter
import com.ixlevik.android.worklog.widget.WorkLogEdit

/**
 * Clicks on the work log's create box by [kind]: 0 opens the work log page to write a new log from
 * the box's start to its end on the shown day.
 */
class CreateClickListener(private val activity: WorkLogActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 0) return
        val edit = view as? WorkLogEdit ?: return
        val date = activity.currentDate
        val start = DateFormatter.format(DateFormatter.toTimeOfDay(edit.startPeriod, date), "yyyy-MM-dd HH:mm")
        val end = DateFormatter.format(DateFormatter.toTimeOfDay(edit.endPeriod, date), "yyyy-MM-dd HH:mm")
        ARouter.getInstance().build("/chat/InternalMatterActivity")
            .withString("url", "${ApiConfig.MATTER_URL}&startTime=${Uri.encode(start)}&endTime=${Uri.encode(end)}")
            .navigation()
    }
}
