/*
 * Loads the schedules of several people for one day and marks each one that overlaps a requested
 * time range. The reply is read as data.schedule, an object keyed by person id, and each entry
 * becomes a ConflictScheduleBean tagged with that person's position in personIds and a clash flag
 * of 1 or 0. The collected list goes to the view in one call.
 */
package com.eldero.android.schedule.presenter

import com.alibaba.fastjson.JSON
import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.eldero.android.schedule.bean.ConflictScheduleBean
import com.eldero.android.schedule.config.ScheduleConfig
import com.eldero.android.schedule.contract.ScheduleConflictContract
import com.ixlevik.android.worklog.utils.DateFormatter
import com.trello.rxlifecycle3.android.ActivityEvent

class ScheduleConflictPresenter : BasePresenter<ScheduleConflictContract.View, ActivityEvent>(),
    ScheduleConflictContract.Presenter {
    /**
     * personIds is comma-separated; startTime and endTime must parse as "yyyy-MM-dd HH:mm", and
     * currentDate as "yyyy-MM-dd", because each entry's time is appended to it.
     */
    override fun requestScheduleByPersonIds(
        personIds: String,
        currentDate: String,
        startTime: String,
        endTime: String,
        scheduleId: String
    ) {
        HttpUtils.jpaasPost(
            ScheduleConfig.JTODO_GATEWAY,
            ScheduleConfig.SCHEDULE_APPID,
            ScheduleConfig.FIND_SCHEDULE_BY_USER_INTERFACEID,
            "",
            false
        )
            .upForms("personIds", personIds).upForms("date", currentDate)
            .upForms("startTime", startTime)
            .upForms("endTime", endTime).upForms("scheduleId", scheduleId).execute(object : RequestCallBack<String>() {
                override fun onFail(code: Int, message: String?) {

                }

                override fun onSuccess(data: String?) {
                  if (data != null) {
                      val schedule_start = DateFormatter.parseDate(startTime, "yyyy-MM-dd HH:mm")
                      val schedule_end = DateFormatter.parseDate(endTime, "yyyy-MM-dd HH:mm")
                      val list = mutableListOf<ConflictScheduleBean>()
                      // Split order sets each entry's index: for "a,b", entries of a get 0 and
                      // entries of b get 1.
                      val personIdList = personIds.split(",")
                      val recordParse = JSON.parseObject(data)
                      val recordDateObject = recordParse?.getJSONObject("data")
                      // Person ids with no array in the reply add nothing; when data or schedule
                      // is missing, the view still receives an empty list.
                      recordDateObject?.getJSONObject("schedule")?.let {scheduleObj ->
                          personIdList.forEachIndexed { index, id ->
                              scheduleObj.getJSONArray(id)?.forEach {
                                  val dataBean = JSON.parseObject(
                                      it.toString(),
                                      ConflictScheduleBean::class.java
                                  )
                                  dataBean.index = index
                                  // Entry times carry no date, so they are placed on currentDate
                                  // to compare with the requested range.
                                  val date_start = DateFormatter.parseDate("$currentDate ${dataBean.startTime}", "yyyy-MM-dd HH:mm")
                                  val date_end = DateFormatter.parseDate("$currentDate ${dataBean.endTime}", "yyyy-MM-dd HH:mm")
                                  // A schedule clashes when it overlaps the requested range (touching ends do not count)
                                  if (!(date_start.after(schedule_end) || date_start == schedule_end ||
                                              date_end.before(schedule_start) || date_end == schedule_start)) {
                                      dataBean.beClash = 1
                                  } else {
                                      dataBean.beClash = 0
                                  }
                                  list.add(dataBean)
                              }
                          }
                      }
                      view?.showScheduleList(list)
                  }
                }
            })

    }
}
