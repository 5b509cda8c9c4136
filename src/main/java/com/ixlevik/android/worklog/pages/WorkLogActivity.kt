/*
 * Shows one day's work logs as draggable time blocks under a calendar strip, and lets the user
 * open a log's detail page. initView reads the launch extras and wires the timeline view, its
 * adapter and the calendar listeners. onResume and loadWorkLogs ask the presenter for the logs of
 * currentDate for userId. The presenter answers through showWorkLogs, which sorts the logs by
 * start time of day and turns each into a Triple of start Period, end Period and the log, held in
 * the adapter. Dragging a block writes the view's new periods back into that Triple.
 */
package com.ixlevik.android.worklog.pages

import com.alibaba.android.arouter.launcher.ARouter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.view.LayoutInflater
import com.ixlevik.android.worklog.api.ApiConfig
import com.ixlevik.android.worklog.bean.WorkLog
import com.ixlevik.android.worklog.painter.DatePainter
import com.ixlevik.android.worklog.widget.WorkLogItem
import com.eldero.android.app.jim.utils.buildMinVersionO
import com.eldero.android.base.BaseActivity
import com.eldero.android.http.HttpUtils
import com.eldero.android.platform.tiptools.toast.toast
import app.platform.compat.PlatformApiUtil
import com.ixlevik.android.worklog.databinding.ActivityWorkLogBinding
import com.ixlevik.android.worklog.utils.DateFormatter
import java.util.Calendar
import com.ixlevik.android.worklog.listener.CheckClickListener
import com.ixlevik.android.worklog.listener.ViewClickListener
import app.worklog.adapter.WorkLogAdapter
import com.necer.enumeration.CheckModel
import com.ixlevik.android.worklog.painter.DateColors
import org.joda.time.Hours
import org.joda.time.LocalDate
import org.joda.time.Period
import com.ixlevik.android.worklog.listener.AdapterSelectListener
import com.ixlevik.android.worklog.listener.CalendarChangedListener
import com.ixlevik.android.worklog.listener.CalendarStateListener
import com.ixlevik.android.worklog.listener.CreateClickListener
import com.ixlevik.android.worklog.presenter.DataCallback
import com.ixlevik.android.worklog.presenter.FindConfigRequest
import com.ixlevik.android.worklog.presenter.WorkLogContract
import com.ixlevik.android.worklog.presenter.WorkLogPresenter

class WorkLogActivity :
    BaseActivity<WorkLogPresenter, ActivityWorkLogBinding>(),
    WorkLogContract {


    /**
     * Lazy, so the binding is read only on first use; touching this before the binding exists
     * fails.
     */
    private val workLogView by lazy {
        binding.workLogView
    }

    /**
     * Created once around the timeline view; showWorkLogs and the drag listener both change its
     * items list and then call refreshPeriod.
     */
    private val workLogAdapter: WorkLogAdapter by lazy {
        WorkLogAdapter(workLogView)
    }

    /**
     * Set in initView with an empty-string fallback, so it is always initialized once initView has
     * run; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var userId: String
    private lateinit var jToDoId: String
    private lateinit var jToDoName: String

    override var workLogs = ArrayList<WorkLog>()
    override var displayDays = 5


    //记录当前所展现的日期
    internal var currentDate = LocalDate()
    /**
     * Holds the FROM extra, or "worklog" when that extra is absent or empty.
     */
    private var from: String = ""

    private val createClickListener = CreateClickListener(this, 0)

    /**
     * Builds the detail URL from the matter URL plus a logId query, indexing the activity's
     * workLogs property rather than the list passed to showWorkLogs.
     */
    private val itemClickListener: ((WorkLogItem, Int) -> Unit) =
        { _: WorkLogItem, i: Int ->
            ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", "${ApiConfig.MATTER_URL}&logId=${workLogs[i].id}").navigation()
        }


    //设置拖拽时的信息
    private val itemChangeListener: ((WorkLogItem, Int) -> Unit) = { view: WorkLogItem, i: Int ->
        workLogAdapter.let {
            // A Triple is immutable, so the entry is replaced: start and end come from the dragged
            // view, and the WorkLog in third is kept.
            it.items[i] = Triple(
                view.startPeriod,
                view.endPeriod,
                it.items[i].third
            )
            // Redraws the blocks so the new period shows on screen.
            it.refreshPeriod()
        }
    }


    companion object Launcher {
        fun start(
            activity: Activity,
            jToDoId: String,
            jToDoName: String,
            userId: String,
            from:String
        ) {
            // These extra keys must match the ones initView reads back.
            Intent(activity, WorkLogActivity::class.java).apply {
                putExtra("J_To_DO_ID", jToDoId)
                putExtra("J_To_DO_NAME", jToDoName)
                putExtra("USER_ID", userId)
                putExtra("FROM",from)

            }.let { activity.startActivity(it) }

        }

        //震动
        @Suppress("DEPRECATION")
        fun WorkLogActivity.vibrate(milliseconds: Long) {
            // Does nothing on devices without a vibrator; otherwise buildMinVersionO() picks
            // between the effect built by PlatformApiUtil and the deprecated millisecond overload,
            // which the suppression covers.
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (vibrator.hasVibrator()) {
                if (buildMinVersionO()) {
                    vibrator.vibrate(PlatformApiUtil.createDefaultVibration(milliseconds))
                } else {
                    vibrator.vibrate(milliseconds)
                }
            }
        }
    }

    /**
     * Clears the adapter first so an earlier day's blocks vanish even when the new list is empty.
     * It then bubble-sorts the logs by start time of day only, ignoring the date part. Each start
     * is parsed with a minute pattern, so its seconds and milliseconds are zero.
     */
    @Suppress("UNCHECKED_CAST")
    override fun showWorkLogs(workLogs: ArrayList<WorkLog>) {
        workLogAdapter.items.clear()
        workLogAdapter.refreshPeriod()
        binding.statusView.hideView()


        if (workLogs.size > 0) {
            //将所获取读工作日志进行排序处理
            val sortArray = workLogs.toArray()
            if (sortArray.isNotEmpty()) {
                for (i in sortArray.indices) {
                    for (j in 0 until sortArray.size - 1 - i) {
                        val next = sortArray[j + 1]
                        val current = sortArray[j] as WorkLog
                        val currentCale = Calendar.getInstance()
                        currentCale.time = DateFormatter.parse(current.start, "yyyy-MM-dd HH:mm")
                        val currentTime = Period(
                            currentCale[Calendar.HOUR_OF_DAY],
                            currentCale[Calendar.MINUTE],
                            currentCale[Calendar.SECOND],
                            currentCale[Calendar.MILLISECOND]
                        )
                        val nextLog = next as WorkLog
                        val nextCale = Calendar.getInstance()
                        nextCale.time = DateFormatter.parse(nextLog.start, "yyyy-MM-dd HH:mm")
                        // Example: current 09:30 and next 10:00 give a diff of -1 hour +30
                        // minutes; toStandardHours truncates to 0 and toStandardMinutes gives -30,
                        // so the sum is -30 and they swap. With 10:00 before 09:30 the sum is +30
                        // and they stay.
                        val diff = currentTime.minus(
                            Period(
                                nextCale[Calendar.HOUR_OF_DAY],
                                nextCale[Calendar.MINUTE],
                                nextCale[Calendar.SECOND],
                                nextCale[Calendar.MILLISECOND]
                            )
                        )
                        //把两条日志开始时间的差值换算成小时数
                        val hourSpan: Hours = diff.toStandardHours()
                        //差值（分钟）小于0时交换
                        if (hourSpan.hours * 60 + diff.toStandardMinutes().minutes < 0) {
                            // Swapping whenever the earlier start sits first moves later starts
                            // toward the front, so after all passes the array runs from latest to
                            // earliest; equal starts give zero and are not swapped.
                            val temp = sortArray[j + 1]
                            sortArray[j + 1] = sortArray[j]
                            sortArray[j] = temp
                        }
                    }
                }
            }
            //反转后写回原列表
            val sortedList = sortArray.toList().asReversed()
            // toList made a separate copy, so clearing the passed list does not empty sortedList;
            // after addAll the caller's list holds the logs earliest first.
            workLogs.clear()
            workLogs.addAll(sortedList as List<WorkLog>)


            // Each log becomes start and end Periods of hour, minute, second and millisecond,
            // added in the sorted order.
            for (workLog in workLogs) {
                val startCale: Calendar = Calendar.getInstance().apply {
                    time = DateFormatter.parse(workLog.start, "yyyy-MM-dd HH:mm")
                }
                val endCale: Calendar = Calendar.getInstance().apply {
                    time = DateFormatter.parse(workLog.end, "yyyy-MM-dd HH:mm")
                }

                workLogAdapter.items.add(
                    Triple(

                        Period(
                            startCale[Calendar.HOUR_OF_DAY],
                            startCale[Calendar.MINUTE],
                            startCale[Calendar.SECOND],
                            startCale[Calendar.MILLISECOND]
                        ),
                        Period(
                            endCale[Calendar.HOUR_OF_DAY],
                            endCale[Calendar.MINUTE],
                            endCale[Calendar.SECOND],
                            endCale[Calendar.MILLISECOND]
                        ),
                        workLog
                    )
                )
            }
            workLogAdapter.refreshPeriod()
        } else {
            // With no logs the adapter is already empty, and toastMessage also hides the status
            // view.
            toastMessage("无日志信息！")
        }

    }

    override fun getBinding(inflater: LayoutInflater): ActivityWorkLogBinding {
        return ActivityWorkLogBinding.inflate(inflater)
    }

    /**
     * Posts to the findConfig endpoint; the DataCallback wraps the presenter as it is when
     * initData runs.
     */
    override fun initData() {
        //获取工作日志的配置
        val workLogPresenter = presenter
        val callback = DataCallback(workLogPresenter)
        HttpUtils
            .post("${ApiConfig.BASE_URL}work_log/findConfig")
            .execute(
                FindConfigRequest(callback)
            )
    }

    override fun initView() {
        //判断该页面是从哪个页面跳转过来
        from = intent.getStringExtra("FROM")?:""
        if (from.isEmpty()){
            from = "worklog"
        }

        // Missing extras become empty strings rather than null.
        userId = intent.getStringExtra("USER_ID") ?: ""
        jToDoId = intent.getStringExtra("J_To_DO_ID") ?: ""
        jToDoName = intent.getStringExtra("J_To_DO_NAME") ?: ""


        binding.imgLeftBack.setOnClickListener(ViewClickListener(1, this))

        workLogView.apply {

            onCreateClickListener = createClickListener
            onItemClickListener = itemClickListener
            onItemChangeListener = itemChangeListener
            adapter = workLogAdapter
        }
        // Draws the empty timeline before any logs arrive.
        workLogAdapter.refreshPeriod()

        // apply returns the calendar view itself, which the unfold button's CheckClickListener
        // receives below. Launches through start never put "selectedModel", so they get
        // SINGLE_DEFAULT_CHECKED. The painter cast throws ClassCastException if the calendar uses
        // another painter.
        val binding_ = binding.workLogCalendar.apply {

            //设置选中模式
            setCheckMode(intent.getSerializableExtra("selectedModel") as CheckModel? ?: CheckModel.SINGLE_DEFAULT_CHECKED)
            (calendarPainter as DatePainter).setColors(DateColors.PRIMARY, DateColors.SECONDARY)
            setOnCalendarChangedListener(CalendarChangedListener(this@WorkLogActivity))
            setOnCalendarStateChangedListener(CalendarStateListener(this@WorkLogActivity))
        }
        binding.ivUnfoldCalendar.setOnClickListener(CheckClickListener(1, binding_))

        // The adapter's vibrator hook is an AdapterSelectListener holding this activity.
        workLogAdapter.vibrator = AdapterSelectListener(this)
    }

    /** Loads the shown day's logs. */
    internal fun loadWorkLogs() {
        // Shows loading, then passes currentDate as both first and last day, so only one day is
        // fetched; LocalDate.toString gives yyyy-MM-dd.
        binding.statusView.showLoading()
        presenter.getWorkLogList(
            currentDate.toString(),
            currentDate.toString(),
            userId
        )
    }

    /**
     * Repeats the loadWorkLogs request on every resume, so the list is fetched again whenever the
     * user returns to this screen.
     */
    override fun onResume() {
        super.onResume()
        binding.statusView.showLoading()
        //获取日志信息
        presenter.getWorkLogList(
            currentDate.toString(),
            currentDate.toString(),
            userId
        )
    }

    override fun setPresenter() {
        presenter = WorkLogPresenter()
    }

    override fun showEmptyView() {
        binding.statusView.showEmpty()
    }

    override fun showErrorView() {
        binding.statusView.showError()
    }

    /**
     * Hiding the status view here also ends any loading state started by loadWorkLogs or onResume.
     */
    override fun toastMessage(message: String) {
        message.toast()
        binding.statusView.hideView()
    }
}
