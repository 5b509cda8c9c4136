/*
 * Connects the schedule conflict screen and its presenter: the presenter looks up schedules for
 * several people, and the view receives the resulting list.
 */
package com.eldero.android.schedule.contract

import com.eldero.android.base.IView
import com.eldero.android.schedule.bean.ConflictScheduleBean

class ScheduleConflictContract {
    interface View : IView {
        fun showScheduleList(list: List<ConflictScheduleBean>)
    }

    interface Presenter {
        fun requestScheduleByPersonIds(personIds: String, currentDate: String, startTime: String, endTime: String, scheduleId: String)
    }
}
