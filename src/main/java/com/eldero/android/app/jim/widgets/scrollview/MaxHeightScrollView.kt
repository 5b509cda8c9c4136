/*
 * Scroll view whose height can be capped by the scroll_maxHeight attribute, which the constructor
 * reads once in pixels.
 */
package com.eldero.android.app.jim.widgets.scrollview

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.eldero.android.app.jim.widgets.R

internal class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private var maxHeight = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        // 0, the default when the attribute is absent, means no cap.
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_scroll_maxHeight, 0)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Limit the height to maxHeight when one is configured
        val tryHeightSpec = if (maxHeight == 0) heightMeasureSpec else maxHeight
        // AT_MOST lets it shrink to fit. With a 300px cap, 120px of content measures 120px, and
        // 500px measures 300px with the rest scrolling.
        val measureHeightSpec = MeasureSpec.makeMeasureSpec(tryHeightSpec, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, measureHeightSpec)
    }
}
