/*
 * A FrameLayout block that marks an overlapping time slot in an activity list. It holds the slot's
 * start and end periods and its column range. The parent places it by turning that range into
 * fractions of its width.
 */
package com.eldero.android.schedule.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.ixlevik.android.worklog.R
import org.joda.time.Period

/**
 * 功能活动列表中，重复时间段的绘制类
 */
class ConflictItemView: FrameLayout {

    // 时间属性
    var startPeriod = Period()
    var endPeriod = Period()
    /**
     * Looked up once, on first access, and then cached, so the tv_title child must already exist
     * when this is first read.
     */
    val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }

    // 位置属性
    var columnStart = 0
    var columnEnd = 0
    var columnPosition = 0
    /**
     * Divisor for both measure methods, so it must be positive; 0 would give Infinity or NaN.
     * Example: columnStart 1, columnEnd 2 and columnSize 7 give a start of 1/7 and a width of
     * (2-1+1)/7 = 2/7 ≈ 0.2857, because columnEnd is inclusive.
     */
    var columnSize = 1

    constructor(context: Context) : super(context) { init(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) {
    }

    /**
     * 返回距离父容器最左端的距离
     * 例如 1 - 5列，从第二列开始(columnStart = 1)，宽度占两格(columnEnd = 2)，父容器有7列（columnSize = 7）
     * 则该方法返回 1/7 = 0.142857142857....
     */
    fun getColumnMeasureStart() = (columnStart / columnSize.toFloat())

    /**
     * 第几列开始到第几列结束除于父容器的总列数，来返回占父容器的百分比
     */
    fun getColumnMeasureWidth() = ((columnEnd - columnStart + 1) / columnSize.toFloat())

    /**
     * True only while the view is attached to a parent.
     */
    fun isShow() = parent != null

    /**
     * Narrows the return type so callers can set FrameLayout fields directly; the cast throws if
     * no params are set yet or they are of another type.
     */
    override fun getLayoutParams(): FrameLayout.LayoutParams {
        return super.getLayoutParams() as FrameLayout.LayoutParams
    }
}
