/*
 * Runs a paged schedule search against the gateway and turns each page into a date-grouped list
 * for the view. requestSearch posts the keyword, the cursor ctime, the page size and the
 * sm2Encode-encoded user id. The response's data.ctime goes back to the view as the cursor.
 * data.data is parsed into beans, sorted newest first, and given a header bean wherever the
 * formatted date changes. An empty ctime marks a first page: it clears scheduleList and its rows
 * go to showScheduleList, while any other page appends and goes to showScheduleListMore.
 */
package com.eldero.android.schedule.presenter

import com.alibaba.fastjson.JSON
import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.base.BasePresenter
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.schedule.bean.SearchScheduleBean
import com.eldero.android.schedule.config.ScheduleConfig
import com.eldero.android.schedule.contract.ScheduleSearchContract
import com.trello.rxlifecycle3.android.ActivityEvent
import java.util.Date

class ScheduleSearchPresenter : BasePresenter<ScheduleSearchContract.View, ActivityEvent>(),
    ScheduleSearchContract.Presenter {
    /**
     * Every bean received since the last first-page request, in sorted page order; only its last
     * item is read, to seed the date grouping of the next page.
     */
    private val scheduleList: MutableList<SearchScheduleBean> = mutableListOf()

    override fun requestSearch(keyWord: String, ctime: String, size: Int, userId: String) {
        HttpUtils.jpaasPost(
            ScheduleConfig.JTODO_GATEWAY,
            ScheduleConfig.SCHEDULE_APPID,
            "jschedule-findScheduleList",
            "",
            false
        ).upForms("keyWord", keyWord).upForms("ctime", ctime).upForms("size", size)
            .upForms(
                "userId",
                sm2Encode(
                    userId,
                    "0411a0f04874590be9452f1428e27ca712456137bd9099beed12c137548712cfe3e51ef7d5db2c289a347c2c67a0740e6260e3a7fbe5313c0979554cd0136f2ad5"
                )
            ).execute(object : RequestCallBack<String>() {
                // A failure shows the empty view only on a first page; a failed later page leaves
                // the shown list as it is.
                override fun onFail(code: Int, msg: String?) {
                    if (ctime.isEmpty()) {
                        view?.showEmptyView()
                    }
                }

                override fun onSuccess(string: String?) {
                    string?.let {
                        val responseObject = JSON.parseObject(string)
                        val dataObject = responseObject?.getJSONObject("data")
                        // This runs before the array is checked, so an empty page still updates
                        // the cursor, and null reaches the view when data or its ctime is missing.
                        view?.setLastCtime(dataObject?.getString("ctime"))
                        val dataArray = dataObject?.getJSONArray("data")
                        if (dataArray != null && dataArray.size > 0) {
                            val scheduleArray = JSON.parseArray(dataArray.toJSONString(), SearchScheduleBean::class.java)
                            // 按开始日期、开始时间倒序排列
                            scheduleArray.sortWith(Comparator { t, t1 ->
                                when {
                                    // Each branch compares t1 against t, so the larger value sorts
                                    // first: startDates 5 and 7 come out as 7, 5, and equal
                                    // startDates fall through to startTime in the same way.
                                    t1.startDate > t.startDate -> 1
                                    t1.startDate < t.startDate -> -1
                                    t1.startTime > t.startTime -> 1
                                    t1.startTime < t.startTime -> -1
                                    else -> 0
                                }
                            })
                            val showList = mutableListOf<SearchScheduleBean>()
                            if (ctime.isEmpty()) scheduleList.clear()
                            // Seeds the date grouping from the last held item, so a page whose
                            // first item shares that formatted date gets no duplicate header.
                            var lastDate = if (scheduleList.size > 0) TimeUtils.formatDate2(scheduleList[scheduleList.size - 1].startDate) else ""
                            scheduleList.addAll(scheduleArray)
                            // 日期变化时插入日期分组项
                            scheduleArray.forEach { scheduleBean ->
                                val title = TimeUtils.formatDate2(scheduleBean.startDate)
                                if (lastDate != title) {
                                    // A header row is a bean built from the item's startDate as a
                                    // Date and goes before the first item of each new formatted
                                    // date, so items on days A, A, B give header A, item, item,
                                    // header B, item.
                                    showList.add(SearchScheduleBean(Date(scheduleBean.startDate)))
                                    lastDate = title
                                }
                                showList.add(scheduleBean)
                            }
                            if (ctime.isEmpty()) view?.showScheduleList(showList) else view?.showScheduleListMore(showList)
                        } else {
                            // An empty later page adds nothing and leaves the view as it was.
                            if (ctime.isEmpty()) {
                                view?.showEmptyView()
                            }
                        }
                    }
                }
            })
    }
}
