package com.eldero.android.schedule.contract

import com.eldero.android.base.IView
import com.eldero.android.schedule.bean.ScheduleBean

class ScheduleMainContract {
    /**
     * showMeetingName fills one row later, addressed by its index in the shown list and the schedule
     * it was asked for, so a reply that comes after the list was reloaded is not put on another row.
     */
    interface View : IView {
        fun showScheduleList(list: List<ScheduleBean>)

        fun showMeetingName(index: Int, schedule: ScheduleBean, meetingName: String?)
    }

    interface Presenter {
        /**
         * Results arrive sorted by start time.
         */
        fun requestScheduleList(period: String, type: String, userId: String)
    }
}
