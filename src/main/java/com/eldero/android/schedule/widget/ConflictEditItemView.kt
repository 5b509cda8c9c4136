/*
 * Holds the proposed start and end times and shows them in its two time labels. Each change also
 * asks the parent ConflictScheduleView for a new layout, because that view sizes and places this
 * block from the two periods.
 */
package com.eldero.android.schedule.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.eldero.android.schedule.R
import com.ixlevik.android.worklog.utils.DateFormatter
import org.joda.time.Period

/**
 * The proposed time range of the conflict view: a block over every participant's column from
 * [startPeriod] to [endPeriod] (times of day), with those times at its edges and the conflict
 * summary as its title.
 */
class ConflictEditItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The initial 9:00 value does not pass through the setter, so the label keeps its inflated
     * text until the first assignment.
     */
    var startPeriod: Period = Period(9, 0, 0, 0)
        set(value) {
            field = value
            startTimeView.text = DateFormatter.format(value, "HH:mm")
            (parent as? ConflictScheduleView)?.requestLayout()
        }

    var endPeriod: Period = Period(10, 0, 0, 0)
        set(value) {
            field = value
            endTimeView.text = DateFormatter.format(value, "HH:mm")
            (parent as? ConflictScheduleView)?.requestLayout()
        }

    /**
     * Looked up on first use, so the view's layout must already be inflated when a period is first
     * set.
     */
    val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    val startTimeView: TextView by lazy { findViewById(R.id.tv_start_time) }
    val endTimeView: TextView by lazy { findViewById(R.id.tv_end_time) }

    /** Shown on the view. */
    val isShow: Boolean get() = parent != null && visibility == VISIBLE
}
