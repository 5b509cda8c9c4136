/*
 * Maps minutes of the day to y with timeToDistance (8dp inset, then 54dp per hour) and back with
 * distanceToMinutes. onMeasure and onLayout size and place every block, the edit box and the
 * current-time line from their times. notifyAllItem builds one WorkLogItem per adapter item. A
 * long press calls startEdit, which copies a block's times into the shared editView and hides the
 * block. onEditTouch then moves the box, and on release writes the times back and rebuilds
 * everything from the adapter. editView.position is the shared flag that tells the create box (-1)
 * from a held block.
 */
package com.ixlevik.android.worklog.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.utils.DateFormatter
import com.ixlevik.android.worklog.utils.DensityUtils
import kotlin.math.roundToInt
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Period

/**
 * Day view of the work log and the schedule: 24 hour rows (54dp each, times on the left), one
 * block per adapter item from its start to its end time of day. A tap on a block tells
 * onItemClickListener; a long press picks it up to move it in 15-minute steps (onItemChangeListener
 * hears the new times on release). A tap on an empty slot shows the create box there, and a tap on
 * that box tells onCreateClickListener. On today the current time is marked.
 */
class WorkLogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Supplies and binds the blocks. */
    abstract class Adapter<out T> {
        /**
         * The view keeps no copy of the data. getItemCount and getItem are read during rebuilds
         * and when a block is picked up.
         */
        abstract fun getItemCount(): Int
        abstract fun getItem(position: Int): T
        /**
         * Called once per item on every rebuild, on a new WorkLogItem.
         */
        abstract fun bindView(item: @UnsafeVariance T, view: WorkLogItem)
        /**
         * Called when a block is picked up, after the box already holds that block's times.
         */
        abstract fun bindEdit(item: @UnsafeVariance T, view: WorkLogEdit)
        /**
         * Called after the box's times are set to the new slot.
         */
        abstract fun bindCreate(view: WorkLogEdit)
        /**
         * Called after each 15-minute step of a drag, with the box already holding the new times.
         */
        abstract fun updateWorkLoad(view: WorkLogEdit)
        /**
         * vibrate runs once on pick-up; shortVibrate runs on each step.
         */
        abstract fun vibrate()
        abstract fun shortVibrate()
    }

    /**
     * At density 2.0 an hour is 108px and the inset is 16px. The full height is then 16 + 24 × 108
     * + 16 = 2624px.
     */
    private val hourHeight = DensityUtils.dpToPx(resources, 54)
    private val topInset = DensityUtils.dpToPx(resources, 8)
    /**
     * Blocks, the edit box and the hour lines start at this x. The hour labels are drawn inside it
     * at 8dp.
     */
    private val leftGutter = DensityUtils.dpToPx(resources, 50).roundToInt()
    private val rightMargin = DensityUtils.dpToPx(resources, 8).roundToInt()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#EEEEEE"); strokeWidth = 1f }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#999999")
        textSize = DensityUtils.dpToPx(resources, 11)
    }

    /**
     * Setting an adapter rebuilds all blocks at once; null leaves the view with no blocks.
     */
    var adapter: Adapter<Any?>? = null
        set(value) {
            field = value
            notifyAllItem()
        }

    var onCreateClickListener: OnClickListener? = null
    /**
     * Gets the block and its index in itemViewList at the moment of the click.
     */
    var onItemClickListener: ((WorkLogItem, Int) -> Unit)? = null
    /**
     * Gets the block after its times have been updated. By then that view has already been removed
     * by the rebuild.
     */
    var onItemChangeListener: ((WorkLogItem, Int) -> Unit)? = null

    /** The blocks, in adapter order. */
    val itemViewList = ArrayList<WorkLogItem>()

    /** The edit / create box. */
    val editView: WorkLogEdit = WorkLogEdit(context)

    /** The current-time line, shown on today only. */
    val currentTime: WorkLogCurrentTime =
        LayoutInflater.from(context).inflate(R.layout.layout_work_log_current_time, this, false) as WorkLogCurrentTime

    /** The day shown. */
    var currentDate: LocalDate = LocalDate.now()
        /**
         * Changes only through setCurrentDate, and only decides whether the current-time line
         * shows.
         */
        private set

    /**
     * rawY is in screen coordinates, so the box moving under the finger does not shift the
     * measured distance.
     */
    private var dragStartY = 0f
    private var dragStartMinutes = 0
    /**
     * Set on ACTION_DOWN over a held box; cleared on release, on cancel and by resetEdit.
     */
    private var dragging = false

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down lets the detector see the matching up event, so it can report a
        // tap.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Only taps that reach this view, not a block, open the create box where the tap
            // landed.
            showCreate(distanceToMinutes(e.y))
            return true
        }
    })

    init {
        // FrameLayout skips onDraw by default, and this view needs onDraw for the hour grid.
        setWillNotDraw(false)
        // currentTime is child 0, so it draws under everything. editView stays last because blocks
        // are always inserted before it.
        addView(currentTime)
        addView(editView)
        editView.setOnClickListener {
            // For a held block, onEditTouch consumes every event, so this listener fires only for
            // the create box; the check keeps that so.
            if (editView.position < 0) onCreateClickListener?.onClick(editView)
        }
        @SuppressLint("ClickableViewAccessibility")
        editView.setOnTouchListener { _, event -> onEditTouch(event) }
        // Shows or hides the line for the starting date, which is today.
        updateCurrentTime()
    }

    fun setCurrentDate(date: LocalDate) {
        currentDate = date
        updateCurrentTime()
    }

    /** Rebuilds every block from the adapter. */
    fun notifyAllItem() {
        // Removes only the block views; currentTime and editView stay.
        itemViewList.forEach { removeView(it) }
        itemViewList.clear()
        // With no adapter the view keeps no blocks and only asks for a new layout.
        val adapter = adapter ?: return requestLayout()
        for (i in 0 until adapter.getItemCount()) {
            val item = WorkLogItem(context)
            adapter.bindView(adapter.getItem(i), item)
            // The index is looked up at click time, so it is the block's position in the current
            // list.
            item.setOnClickListener { onItemClickListener?.invoke(item, itemViewList.indexOf(item)) }
            item.setOnLongClickListener {
                startEdit(itemViewList.indexOf(item))
                true
            }
            itemViewList += item
            // Inserted just before editView, so the box always draws on top of every block.
            addView(item, indexOfChild(editView))
        }
        requestLayout()
    }

    /** Hides the edit box and puts its block back. */
    fun clearEdit() {
        // Makes the block hidden during a drag visible again. An index that is out of range is
        // ignored.
        if (editView.position >= 0) itemViewList.getOrNull(editView.position)?.visibility = VISIBLE
        hideEditView()
    }

    /** Forgets any edit in progress and redraws the blocks from the adapter. */
    fun resetEdit() {
        // -1 makes onEditTouch ignore the box. The rebuild that follows removes every block view
        // handed out before.
        editView.position = -1
        dragging = false
        notifyAllItem()
    }

    fun hideEditView() {
        editView.visibility = GONE
    }

    /** Scrolls so that [time] is at the top. */
    fun setPeriod(time: LocalTime) = scrollToTime(time)

    fun scrollToTime(time: LocalTime) {
        // Puts the time half an hour below the top, and early times are clamped to 0. At density
        // 2.0, 9:00 is 16 + 9 × 108 − 54 = 934px.
        val y = (timeToDistance(time.hourOfDay * 60 + time.minuteOfHour) - hourHeight / 2).roundToInt().coerceAtLeast(0)
        // Posted, so the scroll runs after pending layout has given this view its full height.
        post {
            // Only a ScrollView or NestedScrollView ancestor is scrolled; with neither, nothing
            // happens.
            when (val scroller = findScroller()) {
                is NestedScrollView -> scroller.scrollTo(0, y)
                is ScrollView -> scroller.scrollTo(0, y)
            }
        }
    }

    fun scrollToNow() = scrollToTime(LocalTime.now())

    private fun findScroller(): ViewGroup? {
        var p = parent
        while (p != null) {
            // Returns the nearest matching ancestor, even when it is several levels up.
            if (p is NestedScrollView || p is ScrollView) return p as ViewGroup
            p = p.parent
        }
        return null
    }

    private fun updateCurrentTime() {
        // The date is compared at call time, so the line shows only when currentDate is today.
        currentTime.visibility = if (currentDate == LocalDate.now()) VISIBLE else GONE
        // Sets the text only. onLayout computes the line's y again from the clock.
        currentTime.update()
        requestLayout()
    }

    private fun minutesOf(period: Period): Int = period.toStandardMinutes().minutes

    /**
     * Example at 108px per hour: 570 minutes gives 16 + 9.5 × 108 = 1042px.
     */
    private fun timeToDistance(minutes: Int): Float = topInset + minutes / 60f * hourHeight

    /**
     * The inverse, rounded to the nearest minute and clamped: a y above the inset gives 0, and a y
     * past the last hour gives 1440.
     */
    private fun distanceToMinutes(y: Float): Int = (((y - topInset) / hourHeight) * 60).roundToInt().coerceIn(0, 24 * 60)

    /**
     * 570 gives 9h30m; 1440 gives 24h0m, which formats as "24:00".
     */
    private fun periodOf(minutes: Int): Period = Period(minutes / 60, minutes % 60, 0, 0)

    /** Shows the create box on the half hour at [minutes], one hour long. */
    private fun showCreate(minutes: Int) {
        // Puts back any block that is being held before the box is reused.
        clearEdit()
        // Rounds down to the half hour and caps the start at 23:00, so the one-hour box ends by
        // 24:00. A tap at 14:47 (887 minutes) gives 870, a box from 14:30 to 15:30.
        val start = (minutes / 30 * 30).coerceAtMost(23 * 60)
        // -1 marks the create box: onEditTouch then ignores it, and the click listener reports it.
        editView.position = -1
        editView.startPeriod = periodOf(start)
        editView.endPeriod = periodOf(start + 60)
        adapter?.bindCreate(editView)
        editView.visibility = VISIBLE
        requestLayout()
    }

    /** Picks up block [position] to move it. */
    private fun startEdit(position: Int) {
        // Nothing happens when there is no adapter or the index is stale.
        val adapter = adapter ?: return
        val item = itemViewList.getOrNull(position) ?: return
        // Clearing first means at most one block is ever hidden.
        clearEdit()
        editView.position = position
        editView.startPeriod = item.startPeriod
        editView.endPeriod = item.endPeriod
        adapter.bindEdit(adapter.getItem(position), editView)
        editView.visibility = VISIBLE
        // INVISIBLE hides the block while it is still measured and laid out, so the box covers its
        // place.
        item.visibility = INVISIBLE
        adapter.vibrate()
        requestLayout()
    }

    private fun onEditTouch(event: MotionEvent): Boolean {
        // For the create box, returning false lets the click listener handle the tap.
        if (editView.position < 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragStartY = event.rawY
                dragStartMinutes = minutesOf(editView.startPeriod)
                dragging = true
            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                val length = minutesOf(editView.endPeriod) - minutesOf(editView.startPeriod)
                // Finger travel is turned into minutes, then truncated toward zero to a multiple
                // of 15. At 108px per hour, 50px down is 28 minutes and becomes 15; 50px up
                // becomes -15.
                val moved = ((event.rawY - dragStartY) / hourHeight * 60).roundToInt() / 15 * 15
                // Keeps the block's length inside the day, so a 60-minute block can start no later
                // than 1380 (23:00).
                val start = (dragStartMinutes + moved).coerceIn(0, 24 * 60 - length)
                // Updates, and vibrates, only when the start moves to another step.
                if (start != minutesOf(editView.startPeriod)) {
                    editView.startPeriod = periodOf(start)
                    editView.endPeriod = periodOf(start + length)
                    adapter?.updateWorkLoad(editView)
                    adapter?.shortVibrate()
                }
            }
            // A cancel is treated like a release, so the moved times are kept.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                val position = editView.position
                val item = itemViewList.getOrNull(position)
                if (item != null) {
                    item.startPeriod = editView.startPeriod
                    item.endPeriod = editView.endPeriod
                    clearEdit()
                    // resetEdit rebuilds the blocks from the adapter before the listener runs. The
                    // item passed on is no longer in the view, and the new blocks show whatever
                    // times the adapter binds.
                    resetEdit()
                    onItemChangeListener?.invoke(item, position)
                }
            }
        }
        // Every event on a held box is consumed, so its click listener never runs.
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height ignores the spec: inset, then 24 hours, then the inset again, whatever the
        // content.
        val height = (timeToDistance(24 * 60) + topInset).roundToInt()
        val contentWidth = (width - leftGutter - rightMargin).coerceAtLeast(0)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Children without times, that is currentTime, get the span 0..0.
            val (start, end) = childSpan(child) ?: (0 to 0)
            val childHeight = if (child === currentTime) LayoutParams.WRAP_CONTENT
            else (timeToDistance(end) - timeToDistance(start)).roundToInt().coerceAtLeast(1)
            child.measure(
                MeasureSpec.makeMeasureSpec(if (child === currentTime) width else contentWidth, MeasureSpec.EXACTLY),
                if (childHeight == LayoutParams.WRAP_CONTENT) MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                else MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
            )
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child === currentTime) {
                val now = LocalTime.now()
                // Centres the line on the y of the current minute.
                val y = (timeToDistance(now.hourOfDay * 60 + now.minuteOfHour) - child.measuredHeight / 2f).roundToInt()
                child.layout(0, y, child.measuredWidth, y + child.measuredHeight)
                continue
            }
            val (start, _) = childSpan(child) ?: continue
            val y = timeToDistance(start).roundToInt()
            // Blocks that overlap in time share the same x and stack on each other; later children
            // draw on top.
            child.layout(leftGutter, y, leftGutter + child.measuredWidth, y + child.measuredHeight)
        }
    }

    private fun childSpan(child: View): Pair<Int, Int>? = when (child) {
        is WorkLogItem -> minutesOf(child.startPeriod) to minutesOf(child.endPeriod)
        is WorkLogEdit -> minutesOf(child.startPeriod) to minutesOf(child.endPeriod)
        else -> null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 0..24 is inclusive, so 25 lines are drawn and the last hour has a bottom line.
        for (hour in 0..24) {
            val y = timeToDistance(hour * 60)
            canvas.drawLine(leftGutter.toFloat(), y, width.toFloat(), y, linePaint)
            val label = if (hour == 24) "24:00" else DateFormatter.format(periodOf(hour * 60), "HH:mm")
            // The baseline sits a third of the text size below the line, so each label sits about
            // centred on it.
            canvas.drawText(label, DensityUtils.dpToPx(resources, 8), y + textPaint.textSize / 3, textPaint)
        }
    }
}
