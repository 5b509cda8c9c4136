/*
 * Three layout containers that replace their background with a JmRoundDrawable built from the same
 * attributes. They do this only when the layout sets at least one JmRoundView attribute, so
 * android:background stays otherwise.
 */
package com.eldero.android.app.jim.widgets.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldero.android.app.jim.widgets.R
import com.eldero.android.app.jim.widgets.drawable.JmRoundDrawable

/**
 * 布局中是否写了 JmRoundView 的任一属性；没写时保留 android:background
 */
internal fun hasRoundAttributes(context: Context, attrs: AttributeSet?): Boolean {
    // Views created in code without attributes always keep their own background.
    if (attrs == null) return false
    val a = context.obtainStyledAttributes(attrs, R.styleable.JmRoundView)
    // Every index of the styleable is checked, so any single attribute counts, even one set to
    // zero.
    val has = (0 until a.length()).any { a.hasValue(it) }
    a.recycle()
    return has
}

/**
 * 圆角背景的 ConstraintLayout，属性见 JmRoundView
 */
class JmRoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // fromAttributeSet reads the same attributes again, so the check and the drawable agree on
        // which attributes are present.
        if (hasRoundAttributes(context, attrs)) background = JmRoundDrawable.fromAttributeSet(context, attrs)
    }
}

/**
 * 圆角背景的 LinearLayout，属性见 JmRoundView
 */
class JmRoundLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        if (hasRoundAttributes(context, attrs)) background = JmRoundDrawable.fromAttributeSet(context, attrs)
    }
}

/**
 * 圆角背景的 RelativeLayout，属性见 JmRoundView
 */
class JmRoundRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    init {
        if (hasRoundAttributes(context, attrs)) background = JmRoundDrawable.fromAttributeSet(context, attrs)
    }
}
