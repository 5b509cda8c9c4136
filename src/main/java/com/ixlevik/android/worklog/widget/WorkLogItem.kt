/*
 * Inflates its layout into itself, then the view properties below are looked up in declaration
 * order. Its two times draw nothing themselves. A WorkLogView parent reads them in onMeasure and
 * onLayout to size and place the block, so each setter asks that parent for a new layout. The
 * adapter's bindView fills the text, the meeting line and the background.
 */
package com.ixlevik.android.worklog.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.utils.DensityUtils
import org.joda.time.Period

/**
 * One block of the work log / schedule day view, from [startPeriod] to [endPeriod] (times of day).
 * Its background is a rounded GradientDrawable that adapters recolour.
 */
class WorkLogItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_work_log_item, this, true)
        // The rounded fill is this frame's own background, unlike WorkLogEdit, where it sits on an
        // inner child.
        background = GradientDrawable().apply {
            cornerRadius = DensityUtils.dpToPx(resources, 4)
            setColor(Color.parseColor("#1677FF"))
        }
    }

    var startPeriod: Period = Period()
        set(value) {
            // WorkLogView sets start and then end when a drag ends, which makes two layout
            // requests. Android runs them as a single pass.
            field = value
            (parent as? WorkLogView)?.requestLayout()
        }

    var endPeriod: Period = Period()
        set(value) {
            field = value
            (parent as? WorkLogView)?.requestLayout()
        }

    /**
     * These lookups depend on the inflate in the init block above, which runs first because it is
     * declared first.
     */
    val tvTitle: TextView = findViewById(R.id.tv_title)
    val tvWorkType: TextView = findViewById(R.id.tv_work_type)
    val tvWorkName: TextView = findViewById(R.id.tv_work_name)
    val tvWorkDuration: TextView = findViewById(R.id.tv_work_duration)
    val tvSimpleContent: TextView = findViewById(R.id.tv_simple_content)
    val llFullContent: LinearLayout = findViewById(R.id.ll_full_content)
    val tbdBg: ImageView = findViewById(R.id.schedule_tbd_bg)
    val tvMeetingName: TextView = findViewById(R.id.tv_meeting_name)
    val ivMeetingIcon: ImageView = findViewById(R.id.iv_meeting_icon)
    private val llMeeting: LinearLayout = findViewById(R.id.ll_meeting)

    /** The meeting-room line of a schedule. */
    fun getLlMeeting(): LinearLayout = llMeeting
}
