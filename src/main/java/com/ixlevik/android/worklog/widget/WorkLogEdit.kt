/*
 * Inflates its layout into itself and starts hidden; WorkLogView shows it, places it and hides it
 * again. Setting startPeriod or endPeriod updates the corner text and asks a WorkLogView parent
 * for a new layout, because that parent sizes and places the box from those two times. Adapters
 * fill the text fields and recolour the box through getEditTouchView.
 */
package com.ixlevik.android.worklog.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.utils.DateFormatter
import com.ixlevik.android.worklog.utils.DensityUtils
import org.joda.time.Period

/**
 * The edit box of the work log / schedule day view: shown over a block being moved ([position] is
 * its index) or as the "create" box on an empty slot ([position] -1), from [startPeriod] to
 * [endPeriod] with those times at its corners.
 */
class WorkLogEdit @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Must stay the first init block. Kotlin runs initializers in declaration order, and the
     * findViewById properties below need the inflated children. The initial Period() values skip
     * the setters, so the text views are not touched before they exist.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_work_log_item_edit, this, true)
        visibility = GONE
    }

    /** The index of the block being edited, or -1 for the create box. */
    var position: Int = -1
        /**
         * Only code in this module can set it. WorkLogView sets it to the held block's index, or
         * to -1 for the create box.
         */
        internal set

    var startPeriod: Period = Period()
        set(value) {
            field = value
            // DateFormatter gives "24:00" for a full-day period, not 23:59.
            tvStartTime.text = DateFormatter.format(value, "HH:mm")
            (parent as? WorkLogView)?.requestLayout()
        }

    var endPeriod: Period = Period()
        set(value) {
            field = value
            // A create box that starts at 23:00 ends at 24h, so its end reads "24:00".
            tvEndTime.text = DateFormatter.format(value, "HH:mm")
            (parent as? WorkLogView)?.requestLayout()
        }

    private val editTouch: FrameLayout = findViewById(R.id.edit_touch)
    val topTouch: View = findViewById(R.id.top_touch)
    val bottomTouch: View = findViewById(R.id.bottom_touch)
    val tvStartTime: TextView = findViewById(R.id.tv_start_time)
    val tvEndTime: TextView = findViewById(R.id.tv_end_time)
    val tvTitle: TextView = findViewById(R.id.tv_title)
    val tvWorkType: TextView = findViewById(R.id.tv_work_type)
    val tvWorkName: TextView = findViewById(R.id.tv_work_name)
    val tvWorkDuration: TextView = findViewById(R.id.tv_work_duration)
    val tvSimpleContent: TextView = findViewById(R.id.tv_simple_content)
    val llFullContent: LinearLayout = findViewById(R.id.ll_full_content)

    init {
        // The 4dp rounded fill sits on the inner touch box, not on this frame, so adapters reach
        // it through getEditTouchView.
        editTouch.background = GradientDrawable().apply {
            cornerRadius = DensityUtils.dpToPx(resources, 4)
            setColor(Color.parseColor("#1677FF"))
        }
    }

    /** The box behind the content, which adapters recolour. */
    fun getEditTouchView(): View = editTouch

    /** Shown over a block. */
    fun isValid(): Boolean = isShowing() && position >= 0

    /**
     * isShowing is also true for the create box; isValid adds the position >= 0 check.
     */
    fun isShowing(): Boolean = visibility == VISIBLE
}
