/*
 * Loads one day's schedules for a user and then fetches a meeting name for each of them.
 * requestScheduleList posts with viewType "day" and the SM2-encrypted user id, sorts the returned
 * data array by start time and hands it to the view. After that, one detail request goes out per
 * row, and each reply reaches showMeetingName with its row index and schedule. On failure, the
 * view gets an empty list and the error message.
 */
package com.eldero.android.schedule.presenter

import com.alibaba.fastjson.JSON
import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.schedule.bean.ScheduleBean
import com.eldero.android.schedule.config.ScheduleConfig
import com.eldero.android.schedule.contract.ScheduleMainContract
import com.ixlevik.android.worklog.utils.DateFormatter
import com.trello.rxlifecycle3.android.ActivityEvent

class ScheduleMainPresenter : BasePresenter<ScheduleMainContract.View, ActivityEvent>(), ScheduleMainContract.Presenter {
    override fun requestScheduleList(period: String, type: String, userId: String) {

        HttpUtils.jpaasPost(ScheduleConfig.JTODO_GATEWAY,
            ScheduleConfig.SCHEDULE_APPID, ScheduleConfig.FIND_SCHEDULE_AND_APPLY_INTERFACEID, "",
            false)
            .upForms("viewType", "day")
            .upForms("period", period)
            .upForms("type", type)
            .upForms("userId", sm2Encode(userId, ScheduleConfig.SM2_PUBLIC_KEY))
            .execute(object : RequestCallBack<String>(){
            override fun onFail(code: Int, message: String?) {
                // The empty list is shown first so rows from an earlier load are cleared before
                // the message appears.
                view?.showScheduleList(mutableListOf())
                view?.toastMessage(message)
            }

            override fun onSuccess(data: String?) {
                if (data != null) {
                    val jsonObject = JSON.parseObject(data)
                    // A missing or empty data array still leads to an empty list being shown, and
                    // then no detail requests.
                    val array = jsonObject.getJSONArray("data")
                    val list = mutableListOf<ScheduleBean>()
                    if (array != null && array.size > 0) {
                        val mList = JSON.parseArray(array.toJSONString(), ScheduleBean::class.java)
                        list.addAll(mList)
                        if (list.size > 1) {
                            // Entries are ordered by start parsed as "yyyy-MM-dd HH:mm"; sortBy is
                            // stable, so equal starts keep their reply order.
                            list.sortBy {
                                DateFormatter.parseDate(it.start, "yyyy-MM-dd HH:mm")
                            }
                        }
                    }
                    // The list is shown before any detail request, so rows appear without a
                    // meeting name until each reply arrives.
                    view?.showScheduleList(list)

                    // One detail request per row; replies may arrive in any order, and after the
                    // list was reloaded, so each carries its row index and the schedule asked for.
                    list.forEachIndexed { index, scheduleBean ->
                        requestScheduleDetail(index, scheduleBean, scheduleBean.taskId, scheduleBean.currentDate, userId)
                    }
                }
            }
        })

    }

    /**
     * Sends the row's taskId as scheduleId together with its currentDate, and reports back through
     * the view with the index and schedule it was given.
     */
    private fun requestScheduleDetail(
        index: Int,
        schedule: ScheduleBean,
        scheduleId: String,
        date: String,
        userId: String
    ) {
        HttpUtils.jpaasPost(
            ScheduleConfig.JTODO_GATEWAY,
            ScheduleConfig.SCHEDULE_APPID,
            ScheduleConfig.FIND_SCHEDULE_INTERFACEID,
            "",
            false
        )
            .upForms("scheduleId", scheduleId).upForms("date", date)
            .upForms("userId", sm2Encode(userId, ScheduleConfig.SM2_PUBLIC_KEY))
            .execute(object : RequestCallBack<String>() {
                override fun onFail(code: Int, message: String?) {
                }

                override fun onSuccess(data: String?) {
                    if (data != null) {
                        val jsonObject = JSON.parseObject(data)
                        val scheduleObj =
                            jsonObject?.getJSONObject("data")?.getJSONObject("schedule")
                        // Read from data.schedule.meetingName; when any level is missing, null is
                        // passed on to the view.
                        val meetingPlace = scheduleObj?.getString("meetingName")
                        // view is null when no view is attached, and then the reply is dropped.
                        view?.showMeetingName(index, schedule, meetingPlace)

                    }
                }
            })

    }

}
