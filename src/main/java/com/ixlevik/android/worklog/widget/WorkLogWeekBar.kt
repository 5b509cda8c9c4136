/*
 * Seven TextViews of width 0 and weight 1 split the bar into equal columns, matching
 * WorkLogCalendar's width/7 cells so each label sits over its day. The labels are centred 12sp
 * grey text.
 */
package com.ixlevik.android.worklog.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The weekday names above the calendar, Sunday first.
 */
class WorkLogWeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        // The order must match WorkLogCalendar's weekStart, which puts Sunday in column 0.
        arrayOf("日", "一", "二", "三", "四", "五", "六").forEach { name ->
            addView(TextView(context).apply {
                text = name
                gravity = Gravity.CENTER
                textSize = 12f
                setTextColor(Color.parseColor("#999999"))
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
