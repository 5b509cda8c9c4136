/*
 * All shown state is selectedDate plus the WEEK/MONTH state. days() rebuilds the grid from them on
 * every measure, draw and tap, so nothing is cached. select and setState request a new layout
 * because the row count sets the height. Every selection passes through select, which tells the
 * changed listener. onDraw gives the painter each day with its cell rectangle and its flags.
 */
package com.ixlevik.android.worklog.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.ixlevik.android.worklog.painter.DatePainter
import com.ixlevik.android.worklog.utils.DensityUtils
import com.necer.calendar.BaseCalendar
import com.necer.enumeration.CalendarState
import com.necer.enumeration.CheckModel
import com.necer.enumeration.DateChangeBehavior
import com.necer.listener.OnCalendarChangedListener
import com.necer.listener.OnCalendarStateChangedListener
import com.necer.painter.CalendarPainter
import kotlin.math.abs
import kotlin.math.roundToInt
import org.joda.time.LocalDate

/**
 * The calendar above the work log and schedule day views: the week of the selected day, or its
 * whole month (Sunday first). A tap selects a day; a horizontal fling turns the week or month. Each
 * change of selection tells the changed listener the shown year and month and the selected day.
 */
class WorkLogCalendar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), BaseCalendar {

    /**
     * Each row is 44dp. onMeasure, onDraw and dateAt all use this value, so changing it moves
     * height and hit-testing together.
     */
    private val rowHeight = DensityUtils.dpToPx(resources, 44)

    /** Draws the days. */
    var calendarPainter: CalendarPainter = DatePainter(context)

    /**
     * The only mode that changes drawing is SINGLE_DEFAULT_UNCHECKED, which stops the selected day
     * being flagged as selected.
     */
    private var checkModel = CheckModel.SINGLE_DEFAULT_CHECKED
    private var state = CalendarState.WEEK
    /**
     * Starts on today and changes only through select. In both modes the grid is built around it.
     */
    private var selectedDate: LocalDate = LocalDate.now()
    private var changedListener: OnCalendarChangedListener? = null
    private var stateListener: OnCalendarStateChangedListener? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down lets the detector get the rest of the gesture, which it needs to
        // see a tap or a fling.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A tap below the last row gives no date and is ignored.
            dateAt(e.x, e.y)?.let { select(it, DateChangeBehavior.CLICK) }
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A fling that is more vertical than horizontal is not consumed, so the view stays
            // put.
            if (abs(velocityX) <= abs(velocityY)) return false
            // A negative x velocity (finger moving left) goes forward. A week step adds seven
            // days. A month step keeps the day of month where it exists; otherwise Joda moves it
            // to the last day of the new month.
            val step = if (velocityX < 0) 1 else -1
            val date = if (state == CalendarState.WEEK) selectedDate.plusWeeks(step) else selectedDate.plusMonths(step)
            select(date, DateChangeBehavior.PAGE)
            return true
        }
    })

    fun setCheckMode(checkModel: CheckModel) {
        this.checkModel = checkModel
        invalidate()
    }

    fun setOnCalendarChangedListener(listener: OnCalendarChangedListener?) {
        changedListener = listener
        // Posted, so the listener hears INITIALIZE with the selection on a later main-thread pass,
        // not inside this setter.
        post { notifyChanged(DateChangeBehavior.INITIALIZE) }
    }

    fun setOnCalendarStateChangedListener(listener: OnCalendarStateChangedListener?) {
        stateListener = listener
    }

    fun getCalendarState(): CalendarState = state

    /** The selected day. */
    fun getSelectedDate(): LocalDate = selectedDate

    fun toMonth() = setState(CalendarState.MONTH)

    fun toWeek() = setState(CalendarState.WEEK)

    /** Selects [date] (as "yyyy-MM-dd"). */
    fun jumpDate(date: String) = select(LocalDate.parse(date), DateChangeBehavior.API)

    fun jumpDate(date: LocalDate) = select(date, DateChangeBehavior.API)

    private fun setState(newState: CalendarState) {
        // Setting the same state returns early, so the state listener hears only real changes.
        if (state == newState) return
        state = newState
        // The height changes between one row and the month's row count.
        requestLayout()
        invalidate()
        stateListener?.onCalendarStateChange(newState)
    }

    private fun select(date: LocalDate, behavior: DateChangeBehavior) {
        selectedDate = date
        // A move into another month can change the row count, and with it the height.
        requestLayout()
        invalidate()
        notifyChanged(behavior)
    }

    private fun notifyChanged(behavior: DateChangeBehavior) {
        // Year and month come from the selected day. In week mode, a week that spans two months
        // reports the selected day's month.
        changedListener?.onCalendarChange(this, selectedDate.year, selectedDate.monthOfYear, selectedDate, behavior)
    }

    /** The days shown, row by row. */
    private fun days(): List<LocalDate> {
        // Week mode starts on the Sunday on or before the selected day. Month mode starts on the
        // Sunday on or before the 1st of the month.
        val first = if (state == CalendarState.WEEK) weekStart(selectedDate) else weekStart(selectedDate.withDayOfMonth(1))
        // Rows are counted by stepping a week at a time from first until past the month's last
        // day. A 31-day month whose 1st is a Saturday starts 6 days before the 1st and gives 6
        // rows. A 28-day month that starts on a Sunday gives 4.
        val rows = if (state == CalendarState.WEEK) 1 else {
            val last = selectedDate.dayOfMonth().withMaximumValue()
            var count = 0
            var day = first
            while (!day.isAfter(last)) {
                count++
                day = day.plusWeeks(1)
            }
            count
        }
        return (0 until rows * 7).map { first.plusDays(it) }
    }

    /**
     * Joda numbers days 1 (Monday) to 7 (Sunday), so % 7 maps Sunday to 0. A Wednesday (3) steps
     * back 3 days to the Sunday before it.
     */
    private fun weekStart(date: LocalDate): LocalDate = date.minusDays(date.dayOfWeek % 7)

    private fun dateAt(x: Float, y: Float): LocalDate? {
        val days = days()
        // Columns are width/7 wide. The column index is clamped to 0..6, so touches at the edges
        // land in the outer columns.
        val column = (x / (width / 7f)).toInt().coerceIn(0, 6)
        // Rows are not clamped. A y below the grid gives an index past the list, and getOrNull
        // then returns null.
        val row = (y / rowHeight).toInt()
        return days.getOrNull(row * 7 + column)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is rows × 44dp: 44dp in week mode, or 4 to 6 rows in month mode. Width is taken
        // from the spec whatever the mode.
        val rows = days().size / 7
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (rows * rowHeight).roundToInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val today = LocalDate.now()
        val cellWidth = width / 7f
        // The painter's checked list always holds just the selected day.
        val checked = mutableListOf(selectedDate)
        days().forEachIndexed { index, date ->
            val rect = RectF(
                index % 7 * cellWidth, index / 7 * rowHeight,
                (index % 7 + 1) * cellWidth, (index / 7 + 1) * rowHeight,
            )
            val isSelected = date == selectedDate && checkModel != CheckModel.SINGLE_DEFAULT_UNCHECKED
            // In month mode, days from the neighbouring months that fill the first and last rows
            // are flagged as not current. In week mode every day counts as current.
            val isCurrentMonth = state == CalendarState.WEEK || date.monthOfYear == selectedDate.monthOfYear
            calendarPainter.onDrawDay(canvas, rect, date, date == today, isSelected, isCurrentMonth, checked)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)
}
