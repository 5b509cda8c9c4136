/*
 * Shows one day of several participants' schedules so that a proposed start–end slot can be
 * checked for overlaps. The launch JSON supplies the slot, the day and the participant ids, with
 * the current user placed first. Names, ids and header views are kept in parallel lists whose
 * index order matches the columns of the schedule view. request() sends ids, day and slot to the
 * presenter, whose showScheduleList result fills the adapter and marks conflicting columns, and
 * dragging the edit block re-marks them locally. Date changes, added people and leaving the screen
 * all go through the startTime/endTime fields, which are returned as the activity result on back.
 */
package com.eldero.android.chat.schedule

import com.alibaba.android.arouter.launcher.ARouter
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.app.jim.base.spi.PersonSelectorSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.base.BaseActivity
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.eldero.android.platform.network.utils.scopeNetLife
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.schedule.R
import com.eldero.android.schedule.bean.ConflictScheduleBean
import com.eldero.android.schedule.config.ScheduleConfig
import com.eldero.android.schedule.contract.ScheduleConflictContract
import com.eldero.android.schedule.databinding.ActivityScheduleConflictsBinding
import com.eldero.android.schedule.presenter.ScheduleConflictPresenter
import com.eldero.android.schedule.adapter.ConflictItemAdapter
import com.ixlevik.android.worklog.utils.DateFormatter
import com.ixlevik.android.worklog.utils.DensityUtils
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Period
import kotlinx.serialization.builtins.ListSerializer
import java.util.Calendar
import kotlin.math.roundToInt

class ScheduleConflictActivity :
    BaseActivity<ScheduleConflictPresenter, ActivityScheduleConflictsBinding>(),
    ScheduleConflictContract.View {
    /**
     * Slot bounds as "yyyy-MM-dd HH:mm" text, read from the launch JSON and rewritten by
     * setStartAndEndTime whenever the edit block or the day changes.
     */
    private var startTime: String? = ""
    private var endTime: String? = ""
    /**
     * Sent with every query; request turns null into "".
     */
    private var scheduleId: String? = ""
    /**
     * The selected day. It is set from startTime at start, moved by the arrows and the picker, and
     * joined with the edit block's hour and minute in setStartAndEndTime.
     */
    private val calendar by lazy { Calendar.getInstance() }
    /**
     * Column order: position i matches participantsList[i] and participantsTextViews[i], and the
     * conflict code reads ConflictScheduleBean.index as a position in these lists.
     */
    val userIdsList = mutableListOf<String>()
    /**
     * Holds "" for a launch id whose user could not be resolved, so positions stay aligned with
     * userIdsList.
     */
    val participantsList = mutableListOf<String?>()
    val participantsTextViews = mutableListOf<TextView>()
    /**
     * Initial state for the person selector and source of the invite list. An unresolved launch id
     * gets no entry here, so this list is not indexed in step with the column lists.
     */
    val selectedList = java.util.ArrayList<SelectedItem>()
    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday (1) maps to index 0 and Saturday (7) to index
     * 6.
     */
    private val weekDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
    /**
     * Lazy, so binding is only read on first use.
     */
    private val conflictItemAdapter: ConflictItemAdapter by lazy {
        ConflictItemAdapter(binding.scheduleView)
    }
    /**
     * Current-time marker, inflated against the container for its layout params but not attached;
     * initTimeScale adds it and updateLayoutParams places it.
     */
    private val currentTime: View by lazy {
        LayoutInflater.from(this@ScheduleConflictActivity)
            .inflate(R.layout.current_time_scale_item, binding.llTimeContainer, false)
    }
    /**
     * The 25 hour labels from initTimeScale; updateLayoutParams hides the ones that overlap a
     * marker.
     */
    private val timeViewList = java.util.ArrayList<View>()
    /**
     * Service lookups may give null, so every use goes through ?.
     */
    private val userService by lazy { service(UserSpi::class) }
    private val personSelectorService by lazy { service(PersonSelectorSpi::class) }
    /**
     * The current user always comes first, at index 0, so the launch "users" array skips that id
     * to avoid a duplicate column. The method returns early when there is no current user.
     */
    private suspend fun initParameter() {
        val user = userService?.queryCurrentUserInfo() ?: return
        participantsList.add(user.name)
        userIdsList.add(user.userId)
        selectedList.add(
            SelectedItem(
                user.userId,
                user.name,
                user.avatar,
                enSelected = true,
                isSelected = true,
                selectedTime = System.currentTimeMillis(),
            )
        )
        // Expected keys are startTime, endTime, scheduleId and a users array; the ?. chain leaves
        // any missing field null.
        val initParameter = intent.getStringExtra("initParameter")
        // Only a non-empty value shows the add-people and create controls further down.
        val from = intent.getStringExtra("from")
        val json: JSONObject? = JSON.parseObject(initParameter)
        startTime = json?.getString("startTime")
        endTime = json?.getString("endTime")
        scheduleId = json?.getString("scheduleId")
        val jsonArray = json?.getJSONArray("users")
        if (jsonArray != null) {
            for (userId in jsonArray) {
                // Null entries in the users array are skipped.
                if (userId == null || user.userId == userId) continue
                // The id is added before the lookup, so the column exists even when no name is
                // found.
                userIdsList.add(userId.toString())
                // Tries the local remark/icon first, then falls back to a fetch with the current
                // user's token, mapped into the same UserRemarkAndIcon shape.
                val item = userService?.getUserRemarkAndIcon(
                    userId.toString(),
                ) ?: userService?.getOtherSideUserInfo(
                    user.accessToken,
                    userId.toString()
                )?.let {
                    UserRemarkAndIcon(it.userId, it.remark, it.name, it.avatar)
                }

                if (item != null) {
                    participantsList.add(item.realName)
                    selectedList.add(
                        SelectedItem(
                            item.userId,
                            item.realName,
                            item.icon,
                            enSelected = true,
                            isSelected = true,
                            selectedTime = System.currentTimeMillis(),
                        )
                    )
                } else {
                    // Empty name keeps this list aligned with userIdsList; no SelectedItem is
                    // added.
                    participantsList.add("")
                }
            }
        }
        binding.tvAddPepole.visibility = if (from.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.rlCreateSchedule.visibility = if (from.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun initParticipants() {
        // Screen width minus 76dp is split into up to four columns, and a single participant still
        // gets half. From five on, 100dp is reserved and each column is a quarter. Example at
        // density 3 on 1080px: three people give (1080-228)/3 = 284px, and five give (1080-300)/4
        // = 195px each.
        val itemWidth = when (participantsList.size) {
            1 -> (getScreenWidth() - (38 + 18 + 20).dpToPx()) / 2
            2 -> (getScreenWidth() - (38 + 18 + 20).dpToPx()) / 2
            3 -> (getScreenWidth() - (38 + 18 + 20).dpToPx()) / 3
            4 -> (getScreenWidth() - (38 + 18 + 20).dpToPx()) / 4
            else -> (getScreenWidth() - (38 + 36 + 26).dpToPx()) / 4
        }
        // The grid draws its column lines at the same width, so headers line up with it.
        binding.scheduleView.initVerticalLine(participantsList.size, itemWidth)

        // Headers are rebuilt from scratch and participantsTextViews is reset in step, so this can
        // run again after each list change.
        binding.llUserContainer.removeAllViews()
        participantsTextViews.clear()
        participantsList.forEach {
            val participantsItem = LayoutInflater.from(this)
                .inflate(R.layout.participants_item, binding.llUserContainer, false)
            participantsItem.layoutParams = LinearLayout.LayoutParams(
                itemWidth,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            binding.llUserContainer.addView(participantsItem)
            val people = participantsItem.findViewById<TextView>(R.id.tv_participant_name)
            people.text = it
            participantsTextViews.add(people)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initScheduleEditView() {
        // Without both bounds no edit block is placed.
        if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) return
        val startCalendar = Calendar.getInstance()
        // Only hour and minute survive into the Periods, e.g. "... 09:30" gives Period(9, 30, 0,
        // 0); the day itself is carried by calendar.
        startCalendar.time =
            DateFormatter.parse(startTime!!, "yyyy-MM-dd HH:mm")
        val endCalendar = Calendar.getInstance()
        endCalendar.time =
            DateFormatter.parse(endTime!!, "yyyy-MM-dd HH:mm")
        val startPeriod =
            Period(startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), 0, 0)
        val endPeriod =
            Period(endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE), 0, 0)
        binding.scheduleView.initEditView(
            startPeriod,
            endPeriod,
        )
        binding.tvTimeInterval.text = DateFormatter.format(
            startPeriod,
            "HH:mm"
        ) + " - " + DateFormatter.format(endPeriod, "HH:mm")
        // Scrolls so the slot's start is in view.
        binding.scheduleView.scrollToTime(DateFormatter.toClockTime(startPeriod))
    }

    private fun initTimeScale() {
        // 25 labels, 0 to 24 inclusive, each 54dp below the last, so 24:00 sits at 24 × 54 =
        // 1296dp.
        for (i in 0..24) {
            val timeScaleItem = LayoutInflater.from(this@ScheduleConflictActivity)
                .inflate(R.layout.time_scale_item, binding.llTimeContainer, false)

            val lp = timeScaleItem.layoutParams as FrameLayout.LayoutParams
            lp.topMargin = 54.dpToPx() * i
            binding.llTimeContainer.addView(timeScaleItem)
            val timeTv = timeScaleItem.findViewById<TextView>(R.id.tv_time)
            // LocalTime wraps plusHours(24) back to 00:00, so the last label is written literally.
            timeTv.text = if (i == 24) "24:00" else LocalTime.MIDNIGHT.plusHours(i).toString("HH:mm")
            timeViewList.add(timeScaleItem)
        }
        // Added after the labels as a later child, so it is drawn above them.
        binding.llTimeContainer.addView(currentTime)
        updateLayoutParams(currentTime)
        // The marker is re-placed on every current-time update from the schedule view.
        binding.scheduleView.setOnCurrentTimeUpdateListener {
            updateLayoutParams(currentTime)
        }
    }

    fun request() {
        // Ids are joined with a trailing comma that deleteRange then drops, e.g. ["u1","u2"] gives
        // "u1,u2," and then "u1,u2".
        val userIds = StringBuilder()

        userIdsList.forEach {
            userIds.append(it).append(",")
        }
        val scheduleDate = TimeUtils.formatDate2(calendar.time.time)
        // Recomputes startTime/endTime from the edit block on calendar's day before they are sent.
        setStartAndEndTime()
        presenter.requestScheduleByPersonIds(
            userIds.deleteRange(
                userIds.length - 1,
                userIds.length
            ).toString(),
            scheduleDate,
            startTime ?: "",
            endTime ?: "",
            scheduleId ?: ""
        )
    }

    /**
     * Expands organizations into people. It posts a JSON array of group ids, resolves each
     * returned user id the way initParameter does, appends those not yet present, then rebuilds
     * headers and queries again.
     */
    private fun requestAllUserIdsByGroups(userIds: String) {
        HttpUtils.post("/api-gateway/jpaas-jim-web-server/front/user/getAllUserIdsByGroups")
            .upJson(userIds).execute(object : RequestCallBack<String>() {
                override fun onSuccess(t: String?) {
                    try {
                        // Runs in scopeLife so the suspend user lookups can be awaited.
                        scopeLife {
                            val result: JSONObject = JSON.parseObject(t) ?: return@scopeLife
                            val user = userService?.queryCurrentUserInfo() ?: return@scopeLife
                            // getBooleanValue reads a missing "success" as false, which leaves
                            // everything unchanged.
                            val success = result.getBooleanValue("success")
                            if (success) {
                                val data: JSONObject = result.getJSONObject("data") ?: return@scopeLife
                                val allUserIds = data.getJSONArray("userIds") ?: return@scopeLife
                                for (i in 0 until allUserIds.size) {
                                    val userId = allUserIds.getString(i)
                                    val item = userService?.getUserRemarkAndIcon(
                                        userId,
                                    ) ?: userService?.getOtherSideUserInfo(
                                        user.accessToken,
                                        userId.toString()
                                    )?.let {
                                        UserRemarkAndIcon(it.userId, it.remark, it.name, it.avatar)
                                    }
                                    // Duplicates are skipped by id, and ids that cannot be
                                    // resolved are dropped from all lists here.
                                    if (item != null && !userIdsList.contains(item.userId)) {
                                        userIdsList.add(item.userId)
                                        participantsList.add(item.realName)
                                        selectedList.add(
                                            SelectedItem(
                                                item.userId,
                                                item.realName,
                                                item.icon,
                                                enSelected = true,
                                                isSelected = true,
                                                selectedTime = System.currentTimeMillis(),
                                            )
                                        )
                                    }
                                }
                                initParticipants()
                                request()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // On failure nothing is added and no new query is made.
                override fun onFail(error: Int, errMsg: String) {
                }

            })
    }

    @SuppressLint("SetTextI18n")
    fun setStartAndEndTime() {
        val startTime = DateFormatter.toTimeOfDay(binding.scheduleView.editView.startPeriod,
            LocalDate.fromDateFields(calendar.time)
        )
        val endTime = DateFormatter.toTimeOfDay(binding.scheduleView.editView.endPeriod,
            LocalDate.fromDateFields(calendar.time)
        )
        // The local vals shadow the fields, so this. is needed to write the fields.
        this.startTime = DateFormatter.format(startTime, "yyyy-MM-dd HH:mm")
        this.endTime = DateFormatter.format(endTime, "yyyy-MM-dd HH:mm")
        val time = TimeUtils.stringToDate1(this.startTime)
        // Keeps the schedule view's day equal to the slot's day.
        binding.scheduleView.setCurrentDate(LocalDate(time.time))
        binding.tvTimeInterval.text =
            DateFormatter.format(
                startTime,
                "HH:mm"
            ) + " - " + DateFormatter.format(endTime, "HH:mm")
    }

    /**
     * Maps a time of day to a y offset: 54dp per hour, the minutes as a fraction of an hour, plus
     * 8dp. For example, 9:30 gives 9 × 54 + 0.5 × 54 + 8 = 521dp, in pixels.
     */
    private fun timeToDistance(time: Period): Float {
        val hour = time.hours * 54.dpToPx()
        val minute = time.minutes / 60f * 54.dpToPx()
        return hour + minute + 8.dpToPx()
    }

    private fun updateLayoutParams(view: View) {
        // The marker's day comes from startTime, not calendar, so setStartAndEndTime or request
        // must run first after a day change, as the click handlers do.
        val startCalendarDate = LocalDate(TimeUtils.stringToDate1(startTime).time)
        val date = LocalDate(System.currentTimeMillis())

        if (startCalendarDate == date) {
            view.isVisible = true
            val currentTime = LocalTime(System.currentTimeMillis())
            // Half the measured height is subtracted to centre the marker on the time. Before the
            // first layout, the height is 0.
            val distance =
                timeToDistance(Period(currentTime.hourOfDay, currentTime.minuteOfHour, 0, 0)) - view.measuredHeight / 2
            val lp = view.layoutParams as FrameLayout.LayoutParams
            lp.topMargin = distance.toInt()

            val timeText = view.findViewById<TextView>(R.id.tv_time)
            timeText.isVisible = true
            timeText.text = currentTime.toString("HH:mm")

            // Screen rectangles of the edit block's start and end labels and of the schedule
            // view's current-time label; hour labels that overlap them are hidden.
            val startTimeRect = with(binding.scheduleView.editView.startTimeView) {
                val location = IntArray(2)
                this.getLocationOnScreen(location)
                Rect(
                    location[0],
                    location[1],
                    location[0] + width,
                    location[1] + height
                )
            }
            val startTimeIntRange = startTimeRect.top..startTimeRect.bottom

            val endTimeRect = with(binding.scheduleView.editView.endTimeView) {
                val location = IntArray(2)
                this.getLocationOnScreen(location)
                Rect(
                    location[0],
                    location[1],
                    location[0] + width,
                    location[1] + height
                )
            }
            val endTimeIntRange = endTimeRect.top..endTimeRect.bottom

            val currentTimeRect = with(binding.scheduleView.currentTime.timeView) {
                val location = IntArray(2)
                this.getLocationOnScreen(location)
                Rect(
                    location[0],
                    location[1],
                    location[0] + width,
                    location[1] + height
                )
            }
            val currentTimeIntRange = currentTimeRect.top..currentTimeRect.bottom

            timeViewList.forEach {
                val tvRect = with(it) {
                    val location = IntArray(2)
                    this.getLocationOnScreen(location)
                    Rect(
                        location[0],
                        location[1],
                        location[0] + width,
                        location[1] + height
                    ).apply {
                        // Each hour label's rectangle is shrunk by 7dp at top and bottom, so only
                        // close overlaps count.
                        top += DensityUtils.toPx(view.resources, 7).roundToInt()
                        bottom -= DensityUtils.toPx(view.resources, 7).roundToInt()
                    }
                }

                // A hit means the label's top or bottom edge lies inside the other range.
                val containStart = tvRect.top in startTimeIntRange || tvRect.bottom in startTimeIntRange
                val containEnd =
                    tvRect.top in endTimeIntRange || tvRect.bottom in endTimeIntRange
                val containCurrent = tvRect.top in currentTimeIntRange || tvRect.bottom in currentTimeIntRange

                // The current-time overlap always hides a label, while start/end overlaps hide it
                // only while the edit block is shown. isInvisible keeps the label's space.
                val invisible =
                    containCurrent || ((containStart || containEnd) && binding.scheduleView.editView.isShow)

                it.isInvisible = invisible
            }
        } else {
            view.isGone = true
        }
    }

    // True when the selected date lies before today.
    private fun isBeforeToday(): Boolean {
        val today = Calendar.getInstance()
        // Year is compared first, then day of year, so time of day is ignored; December 31 of last
        // year counts as before January 1 of this year.
        return calendar[Calendar.YEAR] < today[Calendar.YEAR] ||
            (calendar[Calendar.YEAR] == today[Calendar.YEAR] &&
                calendar[Calendar.DAY_OF_YEAR] < today[Calendar.DAY_OF_YEAR])
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Selector result handler: decodes the chosen items, appends new persons, and expands any
        // organizations through requestAllUserIdsByGroups.
        val launcher = personSelectorService?.registerSelectForIncludeMySelf(this) { output ->
            if (output == null) return@registerSelectForIncludeMySelf
            // selectedItems arrives as JSON text of a SelectedItem list.
            val selectedItems =
                AppConfig.jsonDecoder.decodeFromString(ListSerializer(SelectedItem.serializer()), output.selectedItems)
            val persons = selectedItems.filter { it.type == SelectedType.PERSON }
            val organizations = selectedItems.filter { it.type == SelectedType.ORGANIZATION }
            for (person in persons) {
                // Persons already present, including the current user, are skipped by id.
                if (userIdsList.contains(person.id)) continue
                userIdsList.add(person.id)
                participantsList.add(person.name)
                selectedList.add(person)
            }

            // With no organizations, the screen redraws and queries again only when the selection
            // held at least one person, even if all of them were already present.
            if (organizations.isEmpty()) {
                if (persons.isNotEmpty()) {
                    initParticipants()
                    request()
                }
                return@registerSelectForIncludeMySelf
            }

            // Organization ids go out as a JSON array; that request redraws and queries again once
            // it returns.
            val jsonArray = JSONArray().apply {
                organizations.forEach {
                    this.add(it.id)
                }
            }

            val scope = jsonArray.toJSONString()
            requestAllUserIdsByGroups(scope)
        }
        // initParameter suspends, so everything that reads startTime or the lists waits for it
        // inside scopeNetLife.
        scopeNetLife {
            initParameter()
            // calendar takes the slot's day and time.
            val time = TimeUtils.stringToDate1(startTime)
            binding.scheduleView.setCurrentDate(LocalDate(time.time))
            calendar.time = time
            initDatePicker()
            binding.tvDatePicker.setOnClickListener {
                // The dialog has no date listener; its positive button is re-wired after show(),
                // because an AlertDialog's buttons exist only once it is shown. The handler
                // therefore dismisses the dialog itself.
                val datePicker =
                    DatePickerDialog(
                        this@ScheduleConflictActivity,
                        null,
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH]
                    )
                datePicker.show()
                datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE)
                    .setOnClickListener {
                        calendar.set(
                            datePicker.datePicker.year,
                            datePicker.datePicker.month,
                            datePicker.datePicker.dayOfMonth,
                        )
                        initDatePicker()
                        // Past days clear the schedule items, show the notice and skip the query;
                        // setStartAndEndTime still moves the slot onto the new day.
                        if (isBeforeToday()) {
                            conflictItemAdapter.list.clear()
                            conflictItemAdapter.notifyAllChange(false)
                            binding.tvNoAllow.visibility = View.VISIBLE
                            setStartAndEndTime()
                        } else {
                            binding.tvNoAllow.visibility = View.GONE
                            request()
                        }
                        updateLayoutParams(currentTime)
                        datePicker.dismiss()
                    }
            }
            // The arrows move calendar one day back or forward and branch on past versus today or
            // later, as the picker does.
            binding.ivLeftArrow.setOnClickListener {
                calendar.add(Calendar.DATE, -1)
                initDatePicker()
                if (isBeforeToday()) {
                    conflictItemAdapter.list.clear()
                    conflictItemAdapter.notifyAllChange(false)
                    binding.tvNoAllow.visibility = View.VISIBLE
                    setStartAndEndTime()
                } else {
                    binding.tvNoAllow.visibility = View.GONE
                    request()
                }
                updateLayoutParams(currentTime)
            }
            binding.ivRightArrow.setOnClickListener {
                calendar.add(Calendar.DATE, 1)
                initDatePicker()
                if (isBeforeToday()) {
                    binding.tvNoAllow.visibility = View.VISIBLE
                    setStartAndEndTime()
                } else {
                    binding.tvNoAllow.visibility = View.GONE
                    request()
                }
                updateLayoutParams(currentTime)
            }
            with(binding.svTop) {
                // Each scroll view is handed the other, linking them both ways.
                this.setScrollView(binding.svBottom)
                binding.svBottom.setScrollView(this)
            }
            // These run after initParameter, since the marker and the edit block read startTime.
            initTimeScale()
            initScheduleEditView()
            initParticipants()

            // Re-marks conflicts locally, without a query. An item conflicts when it starts before
            // the block ends and ends after the block starts, so touching edges do not count.
            // Example: block 10:00–11:00 and item 11:00–12:00 give 11:00 < 11:00, which is false,
            // so there is no conflict.
            binding.scheduleView.setOnEditItemChangeListener { editItemView ->
                setStartAndEndTime()
                val conflictIndexList = arrayListOf<Int>()
                conflictItemAdapter.list.forEach {item ->
                    val startTime = editItemView.startPeriod
                    val endTime = editItemView.endPeriod
                    val editItemStartTime = LocalTime.MIDNIGHT.plus(startTime)
                    val editItemEndTime = LocalTime.MIDNIGHT.plus(endTime)
                    val beClash = item.third
                    if (DateFormatter.toClockTime(item.first).compareTo(editItemEndTime) < 0 && DateFormatter.toClockTime(item.second).compareTo(editItemStartTime) > 0) {
                        if (!conflictIndexList.contains(beClash.index)) {
                            conflictIndexList.add(beClash.index)
                        }
                        // The flag is written back into the bean, so the adapter's redraw reflects
                        // it.
                        beClash.beClash = 1
                    } else {
                        beClash.beClash = 0
                    }
                }
                conflictItemAdapter.notifyAllChange(false)
                // A column gets the conflict icon when any of its items overlaps the block.
                participantsTextViews.forEachIndexed { index, textView ->
                    if (conflictIndexList.contains(index)) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.schedule_conflict_icon,
                            0
                        )
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
                // The title names the first conflicting column, and with more it adds how many
                // others; three conflicting columns give "<first>等2人有日程冲突".
                if (conflictIndexList.size == 1) {
                    binding.scheduleView.editView.tvTitle.text =
                        "${participantsList[conflictIndexList[0]]}有日程冲突"
                    binding.tvIsConflict.text = "时段内有日程冲突"
                    binding.tvIsConflict.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_has_conflict,
                        0,
                        0,
                        0
                    )
                } else if (conflictIndexList.size > 1) {
                    binding.scheduleView.editView.tvTitle.text =
                        "${participantsList[conflictIndexList[0]]}等${conflictIndexList.size - 1}人有日程冲突"
                    binding.tvIsConflict.text = "时段内有日程冲突"
                    binding.tvIsConflict.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_has_conflict,
                        0,
                        0,
                        0
                    )
                } else {
                    binding.scheduleView.editView.tvTitle.text = ""
                    binding.tvIsConflict.text = "时段内无日程冲突"
                    binding.tvIsConflict.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_no_conflict,
                        0,
                        0,
                        0
                    )
                }
            }
            binding.scheduleView.setAdapter(conflictItemAdapter)
            binding.imgLeftBack.setOnClickListener {
                onBackPressed()
            }
            // Only wired when the selector service exists. The current selectedList is passed as
            // the selector's starting selection.
            launcher?.let { addLauncher ->
                binding.tvAddPepole.onAvoidDuplicateClick {
                    val initialJson = AppConfig.jsonDecoder.encodeToString(
                        ListSerializer(SelectedItem.serializer()),
                        selectedList
                    )
                    val payload =
                        PersonSelectorScene.CreateGroup(3000, "选择联系人", initialJson)
                    addLauncher.launch(payload)
                }
            }
            binding.btnCreate.setOnClickListener {
                // Builds the invite list as {userId, name, icon} objects from selectedList.
                val inviteList = JSONArray()
                selectedList.forEach {
                    val invitee = JSONObject()
                    invitee["userId"] = it.id
                    invitee["name"] = it.name
                    invitee["icon"] = it.avatar
                    inviteList.add(invitee)
                }
                // The array is serialized twice: first to JSON text, then to a quoted JSON string
                // literal, so the script passes it to setItem as a string. The script is kept in
                // shared config until onDestroy clears it.
                ScheduleConfig.inviteListJs = "window.sessionStorage.setItem('inviteList',${JSON.toJSONString(JSON.toJSONString(inviteList))});"
                // The slot bounds are passed as query parameters in the URL fragment.
                ARouter.getInstance().build("/chat/InternalMatterActivity")
                    .withString("url", "${ScheduleConfig.SCHEDULE_URL}#/pages/editSchedule/index?startTime=${startTime}&endTime=${endTime}")
                    .navigation()
            }
            // First query, run once every listener and view is set up.
            request()
        }
    }

    /**
     * Fills both date labels from calendar. Calendar.MONTH is 0-based, hence the +1; e.g. MONTH 0
     * with DAY_OF_WEEK 1 shows month 1 and 星期日.
     */
    private fun initDatePicker() {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val weekIndex =
            calendar.get(Calendar.DAY_OF_WEEK) - 1
        val weekDay = weekDays[weekIndex]
        binding.tvDatePicker.text = "${year}年${month}月${day}日 $weekDay"
        binding.tvDate.text = "${month}月${day}日"
    }

    override fun onBackPressed() {
        // The current slot is always returned with RESULT_OK, and the result is set before super
        // finishes the activity.
        val intent = Intent()
        intent.putExtra("startTime", this.startTime)
        intent.putExtra("endTime", this.endTime)
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared script so later pages do not pick up this invite list.
        ScheduleConfig.inviteListJs = ""
    }

    override fun setPresenter() {
        presenter = ScheduleConflictPresenter()
    }

    override fun initData() {
    }

    override fun showEmptyView() {
    }

    override fun showErrorView() {
    }

    @SuppressLint("SetTextI18n")
    override fun showScheduleList(list: List<ConflictScheduleBean>) {
        conflictItemAdapter.list.clear()
        val beClashIndexList = arrayListOf<Int>()
        list.forEach {
            val startCalendar = Calendar.getInstance()
            // Only hour and minute are kept, e.g. "14:05" gives Period(14, 5, 0, 0).
            startCalendar.time =
                DateFormatter.parse(it.startTime, "HH:mm")
            val endCalendar = Calendar.getInstance()
            endCalendar.time =
                DateFormatter.parse(it.endTime, "HH:mm")
            val startPeriod =
                Period(
                    startCalendar.get(Calendar.HOUR_OF_DAY),
                    startCalendar.get(Calendar.MINUTE),
                    0,
                    0
                )
            val endPeriod =
                Period(
                    endCalendar.get(Calendar.HOUR_OF_DAY),
                    endCalendar.get(Calendar.MINUTE),
                    0,
                    0
                )
            conflictItemAdapter.list.add(
                Triple(
                    startPeriod,
                    endPeriod,
                    it
                )
            )
            // Collects each conflicting column index once.
            if (it.beClash == 1 && !beClashIndexList.contains(it.index)) {
                beClashIndexList.add(it.index)
            }
        }
        conflictItemAdapter.notifyAllChange(true)

        participantsTextViews.forEachIndexed { index, textView ->
            if (beClashIndexList.contains(index)) {
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.schedule_conflict_icon,
                    0
                )
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        if (beClashIndexList.size == 1) {
            binding.scheduleView.editView.tvTitle.text =
                "${participantsList[beClashIndexList[0]]}有日程冲突"
            binding.tvIsConflict.text = "时段内有日程冲突"
            binding.tvIsConflict.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_has_conflict,
                0,
                0,
                0
            )
        } else if (beClashIndexList.size > 1) {
            binding.scheduleView.editView.tvTitle.text =
                "${participantsList[beClashIndexList[0]]}等${beClashIndexList.size - 1}人有日程冲突"
            binding.tvIsConflict.text = "时段内有日程冲突"
            binding.tvIsConflict.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_has_conflict,
                0,
                0,
                0
            )
        } else {
            binding.scheduleView.editView.tvTitle.text = ""
            binding.tvIsConflict.text = "时段内无日程冲突"
            binding.tvIsConflict.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_no_conflict,
                0,
                0,
                0
            )
        }
    }

    override fun toastMessage(message: String?) {
    }

    override fun getBinding(inflater: LayoutInflater): ActivityScheduleConflictsBinding =
        ActivityScheduleConflictsBinding.inflate(inflater!!)
}
