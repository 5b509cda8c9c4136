/*
 * A FrameLayout whose inflated layout holds a text view with id tv_current_time. update writes a
 * time into it as "HH:mm", using now by default, and returns the time it wrote.
 */
package com.ixlevik.android.worklog.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.ixlevik.android.worklog.R
import org.joda.time.LocalTime

/**
 * The line marking the current time in a day view, with the time as text.
 */
class WorkLogCurrentTime @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The time text. */
    val timeView: TextView by lazy { findViewById(R.id.tv_current_time) }

    /** Shows [time] and returns it. */
    fun update(time: LocalTime = LocalTime.now()): LocalTime {
        // The lazy lookup runs on the first call, after inflation has added the children.
        timeView.text = time.toString("HH:mm")
        return time
    }
}
