/*
 * Connects schedule keyword search screens and their presenter: requestSearch takes a page number
 * and a lastCtime, and the view has separate calls for the first list, further lists, and
 * setLastCtime.
 */
package com.eldero.android.schedule.contract

import com.eldero.android.base.IView
import com.eldero.android.schedule.bean.SearchScheduleBean

class ScheduleSearchContract {

    interface View : IView {
        fun showScheduleList(list: MutableList<SearchScheduleBean>)

        fun showScheduleListMore(list: MutableList<SearchScheduleBean>)

        fun setLastCtime(ctime: String?)
    }

    interface Presenter {
        fun requestSearch(keyword: String, userId: String, page: Int, lastCtime: String)
    }
}
