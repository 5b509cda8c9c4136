/*
 * setAdapter stores the adapter and rebuilds one child per item through notifyAllItem.
 * initVerticalLine sets the columns and initEditView shows the proposed range. onMeasure and
 * onLayout then size and place every child from its periods through timeToDistance, and onDraw
 * draws the hour and column lines behind them. Touches on the edit block go to onEditTouch, which
 * rewrites its periods in whole quarter-hours; the block's setters then trigger a new layout.
 * While the view is attached, a ticker refreshes the current-time marker once a minute.
 */
package com.eldero.android.schedule.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import com.eldero.android.schedule.R
import com.eldero.android.schedule.bean.ConflictScheduleBean
import com.ixlevik.android.worklog.utils.DensityUtils
import com.ixlevik.android.worklog.widget.WorkLogCurrentTime
import kotlin.math.roundToInt
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Period

/**
 * Day view of several participants side by side (one column each, initVerticalLine): every
 * schedule is a block in its owner's column (ConflictScheduleBean.index), from its start to its end
 * time of day, 54dp an hour below an 8dp inset as the time scale beside it. The proposed range
 * (editView) spans all columns; dragging it moves it, dragging its top or bottom edge resizes it, in
 * 15-minute steps, and the edit listener hears every change. On today the current time is marked.
 */
class ConflictScheduleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Supplies and binds the blocks. */
    abstract class Adapter<out T> {
        /**
         * Read by notifyAllItem to know how many blocks to create.
         */
        abstract fun getItemCount(): Int
        abstract fun getItem(position: Int): T
        /**
         * Called for every item when the blocks are rebuilt, and for a single item by notifyItem.
         */
        abstract fun bindView(item: @UnsafeVariance T, view: ConflictItemView)
        abstract fun bindEdit(item: @UnsafeVariance T, view: ConflictEditItemView)
        /**
         * Called by initEditView each time the proposed range is shown.
         */
        abstract fun bindCreate(view: ConflictEditItemView)
        /**
         * Called, together with shortVibrate, each time a drag changes the range by a quarter-hour
         * step.
         */
        abstract fun updateWorkLoad(view: ConflictEditItemView)
        abstract fun vibrate()
        abstract fun shortVibrate()
    }

    /**
     * Pixels per hour of the scale; with the 8dp inset, 90 minutes sits 8 + 81 = 89dp from the
     * top.
     */
    private val hourHeight = DensityUtils.dpToPx(resources, 54)
    private val topInset = DensityUtils.dpToPx(resources, 8)
    /**
     * Colour of both the hour lines and the column separators.
     */
    private val linePaint = Paint().apply { color = Color.parseColor("#EEEEEE"); strokeWidth = 1f }

    private var adapter: Adapter<Any?>? = null
    /**
     * Never below 1, because initVerticalLine coerces it, so the width divisions by it cannot
     * divide by zero.
     */
    private var columnCount = 1
    /**
     * Zero means no fixed width: the view takes the width it is given and splits it evenly among
     * the columns.
     */
    private var columnWidth = 0
    /**
     * The block views this view created, in adapter order, so notifyAllItem removes exactly those
     * and notifyItem finds one by position.
     */
    private val itemViewList = ArrayList<ConflictItemView>()
    private var onEditItemChange: ((ConflictEditItemView) -> Unit)? = null
    private var onCurrentTimeUpdate: (() -> Unit)? = null
    /**
     * The day shown; the current-time marker is visible only when this is today.
     */
    private var currentDate: LocalDate = LocalDate.now()

    /**
     * Inflated with this view as parent for its layout params but not attached; init adds it.
     */
    val editView: ConflictEditItemView =
        LayoutInflater.from(context).inflate(R.layout.layout_conflicts_item_edit, this, false) as ConflictEditItemView

    val currentTime: WorkLogCurrentTime =
        LayoutInflater.from(context).inflate(R.layout.layout_conflicts_current_time, this, false) as WorkLogCurrentTime

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reschedules itself after every run, so once started it repeats every 60 seconds until its
     * callbacks are removed.
     */
    private val ticker = object : Runnable {
        override fun run() {
            updateCurrentTime()
            onCurrentTimeUpdate?.invoke()
            handler.postDelayed(this, 60_000L)
        }
    }

    /**
     * 0 none, 1 top edge, 2 bottom edge, 3 whole block; chosen on ACTION_DOWN.
     */
    private var dragMode = 0
    /**
     * The finger's raw Y and the range in minutes when the gesture began; every move is measured
     * from these, not from the previous move.
     */
    private var dragStartY = 0f
    private var dragStart = 0
    private var dragEnd = 0

    init {
        // A ViewGroup skips onDraw unless this flag is cleared, and onDraw draws the grid.
        setWillNotDraw(false)
        editView.background = GradientDrawable().apply {
            cornerRadius = DensityUtils.dpToPx(resources, 4)
            setColor(Color.parseColor("#331677FF"))
            setStroke(DensityUtils.dpToPx(resources, 1).roundToInt(), Color.parseColor("#1677FF"))
        }
        // Hidden until initEditView shows it.
        editView.visibility = GONE
        addView(currentTime)
        addView(editView)
        updateCurrentTime()
        @SuppressLint("ClickableViewAccessibility")
        editView.setOnTouchListener { _, event -> onEditTouch(event) }
    }

    fun setAdapter(adapter: Adapter<Any?>) {
        this.adapter = adapter
        notifyAllItem()
    }

    fun setOnEditItemChangeListener(listener: (ConflictEditItemView) -> Unit) {
        onEditItemChange = listener
    }

    fun setOnCurrentTimeUpdateListener(listener: () -> Unit) {
        onCurrentTimeUpdate = listener
    }

    fun setCurrentDate(date: LocalDate) {
        currentDate = date
        updateCurrentTime()
    }

    /** [count] participant columns of [itemWidth] pixels. */
    fun initVerticalLine(count: Int, itemWidth: Int) {
        // A count of zero or less is treated as one column.
        columnCount = count.coerceAtLeast(1)
        columnWidth = itemWidth
        requestLayout()
        invalidate()
    }

    /** Shows the proposed range from [start] to [end]. */
    fun initEditView(start: Period, end: Period) {
        // Each setter updates its label and requests a layout from this view.
        editView.startPeriod = start
        editView.endPeriod = end
        adapter?.bindCreate(editView)
        editView.visibility = VISIBLE
        requestLayout()
    }

    fun notifyAllItem() {
        // Only views in itemViewList are removed, so the marker and the edit block stay.
        itemViewList.forEach { removeView(it) }
        itemViewList.clear()
        // Without an adapter the view is left with no blocks.
        val adapter = adapter ?: return requestLayout()
        for (i in 0 until adapter.getItemCount()) {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_conflicts_item, this, false) as ConflictItemView
            // Makes sure every block has a GradientDrawable background with 4dp corners.
            if (view.background !is GradientDrawable) {
                view.background = GradientDrawable().apply { cornerRadius = DensityUtils.dpToPx(resources, 4) }
            }
            val item = adapter.getItem(i)
            adapter.bindView(item, view)
            // The column comes from a Triple item whose third value is a ConflictScheduleBean; any
            // other item goes to column 0.
            val column = ((item as? Triple<*, *, *>)?.third as? ConflictScheduleBean)?.index ?: 0
            view.columnStart = column
            view.columnEnd = column
            view.columnSize = columnCount
            itemViewList += view
            // Inserted at the edit block's index, so blocks draw above the time marker but below
            // the edit block, which also gets touches first.
            addView(view, indexOfChild(editView))
        }
        requestLayout()
    }

    /**
     * Rebinds one existing block without recreating it; an index outside the built blocks or the
     * adapter's count is ignored.
     */
    fun notifyItem(index: Int) {
        val adapter = adapter ?: return
        val view = itemViewList.getOrNull(index) ?: return
        if (index < adapter.getItemCount()) adapter.bindView(adapter.getItem(index), view)
    }

    fun scrollToTime(time: LocalTime) {
        // Offset by half an hour so the target time sits just below the top: 9:00 gives 8 + 486 -
        // 27 = 467dp.
        val y = (timeToDistance(time.hourOfDay * 60 + time.minuteOfHour) - hourHeight / 2).roundToInt().coerceAtLeast(0)
        // Posted so it runs after pending layout. It then scrolls the nearest ScrollView or
        // NestedScrollView ancestor; with neither, nothing happens.
        post {
            var p = parent
            while (p != null) {
                when (p) {
                    is NestedScrollView -> return@post p.scrollTo(p.scrollX, y)
                    is ScrollView -> return@post p.scrollTo(p.scrollX, y)
                }
                p = p.parent
            }
        }
    }

    private fun updateCurrentTime() {
        // Also sets the label and requests a layout, since onLayout places the marker at the
        // current clock time.
        currentTime.visibility = if (currentDate == LocalDate.now()) VISIBLE else GONE
        currentTime.timeView.text = LocalTime.now().toString("HH:mm")
        requestLayout()
    }

    /**
     * Total minutes of a time-of-day Period, so 9 h 30 m gives 570.
     */
    private fun minutesOf(period: Period) = period.toStandardMinutes().minutes

    /**
     * Maps minutes since midnight to a Y offset in pixels, below the top inset.
     */
    private fun timeToDistance(minutes: Int) = topInset + minutes / 60f * hourHeight

    private fun onEditTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // rawY is used because the edit view moves during the drag, which would shift
                // event.y.
                dragStartY = event.rawY
                dragStart = minutesOf(editView.startPeriod)
                dragEnd = minutesOf(editView.endPeriod)
                // A touch within 12dp of the top or bottom edge resizes the block; a touch
                // anywhere else moves it.
                val edge = DensityUtils.dpToPx(resources, 12)
                dragMode = when {
                    event.y < edge -> 1
                    event.y > editView.height - edge -> 2
                    else -> 3
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // The pixel distance becomes minutes, then is cut toward zero to whole
                // quarter-hours: a 40dp drag down gives 44 minutes and so 30, and the same drag up
                // gives -30.
                val moved = ((event.rawY - dragStartY) / hourHeight * 60).roundToInt() / 15 * 15
                var start = dragStart
                var end = dragEnd
                when (dragMode) {
                    // The top edge stays at least 15 minutes above the end and never before
                    // midnight.
                    1 -> start = (dragStart + moved).coerceIn(0, dragEnd - 15)
                    // The bottom edge stays at least 15 minutes below the start and at most 24:00.
                    2 -> end = (dragEnd + moved).coerceIn(dragStart + 15, 24 * 60)
                    else -> {
                        // A move keeps the length, so a 60-minute block cannot start after 23:00.
                        val length = dragEnd - dragStart
                        start = (dragStart + moved).coerceIn(0, 24 * 60 - length)
                        end = start + length
                    }
                }
                // Only a real step change updates the block, so small moves within one
                // quarter-hour do not vibrate again.
                if (start != minutesOf(editView.startPeriod) || end != minutesOf(editView.endPeriod)) {
                    // Minutes go back into hours and minutes: 570 becomes 9 h 30 m, and an end of
                    // 1440 becomes 24 h.
                    editView.startPeriod = Period(start / 60, start % 60, 0, 0)
                    editView.endPeriod = Period(end / 60, end % 60, 0, 0)
                    adapter?.updateWorkLoad(editView)
                    adapter?.shortVibrate()
                }
            }
            // The listener gets the final range once per gesture, even when the range did not
            // change.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onEditItemChange?.invoke(editView)
        }
        // Consuming every event keeps the whole gesture on the edit view.
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The first tick comes a minute after attach and is not aligned to a clock minute.
        handler.postDelayed(ticker, 60_000L)
    }

    override fun onDetachedFromWindow() {
        // Stops the ticker so no updates run while the view is detached.
        handler.removeCallbacks(ticker)
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a fixed column width the view is exactly as wide as all its columns, whatever width
        // its parent offers.
        val width = if (columnWidth > 0) columnWidth * columnCount else MeasureSpec.getSize(widthMeasureSpec)
        // The full day plus an inset at top and bottom: 8 + 1296 + 8 = 1312dp.
        val height = (timeToDistance(24 * 60) + topInset).roundToInt()
        // A block covers columnEnd - columnStart + 1 cells; the edit block and the marker take the
        // full width.
        val cellWidth = if (columnWidth > 0) columnWidth else width / columnCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            when (child) {
                is ConflictItemView -> child.measure(
                    MeasureSpec.makeMeasureSpec((cellWidth * (child.columnEnd - child.columnStart + 1)).coerceAtLeast(1), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(span(child.startPeriod, child.endPeriod), MeasureSpec.EXACTLY),
                )
                is ConflictEditItemView -> child.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(span(child.startPeriod, child.endPeriod), MeasureSpec.EXACTLY),
                )
                else -> child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            }
        }
        setMeasuredDimension(width, height)
    }

    /**
     * Height between two times, at least 1px, so an empty or reversed range still gets a valid
     * measure.
     */
    private fun span(start: Period, end: Period): Int =
        (timeToDistance(minutesOf(end)) - timeToDistance(minutesOf(start))).roundToInt().coerceAtLeast(1)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Uses the same cell width as onMeasure, so blocks land in the columns they were sized
        // for.
        val cellWidth = if (columnWidth > 0) columnWidth else width / columnCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val y: Int
            // x stays 0 for the edit block and the marker, which span every column.
            var x = 0
            when (child) {
                is ConflictItemView -> {
                    y = timeToDistance(minutesOf(child.startPeriod)).roundToInt()
                    x = cellWidth * child.columnStart
                }
                is ConflictEditItemView -> y = timeToDistance(minutesOf(child.startPeriod)).roundToInt()
                else -> {
                    val now = LocalTime.now()
                    // The marker is centred on the clock time read at layout time.
                    y = (timeToDistance(now.hourOfDay * 60 + now.minuteOfHour) - child.measuredHeight / 2f).roundToInt()
                }
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 25 lines, one for each hour from midnight to the closing 24:00.
        for (hour in 0..24) {
            val y = timeToDistance(hour * 60)
            canvas.drawLine(0f, y, width.toFloat(), y, linePaint)
        }
        val cellWidth = if (columnWidth > 0) columnWidth else width / columnCount
        // columnCount - 1 separators between columns, and none with a single column.
        for (column in 1 until columnCount) {
            val x = (cellWidth * column).toFloat()
            canvas.drawLine(x, 0f, x, height.toFloat(), linePaint)
        }
    }
}
