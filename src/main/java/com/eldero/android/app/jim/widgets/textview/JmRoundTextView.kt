/*
 * A TextView whose background becomes a JmRoundDrawable built from the JmRoundView attributes
 * whenever any of them is set in the layout. With none set, its android:background is left
 * untouched. The class is open, so subclasses get the same background handling.
 */
package com.eldero.android.app.jim.widgets.textview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.eldero.android.app.jim.widgets.drawable.JmRoundDrawable
import com.eldero.android.app.jim.widgets.layout.hasRoundAttributes

/**
 * 圆角、描边与按下色背景的 TextView，属性见 JmRoundView（jm_radius、jm_borderColor 等）
 */
open class JmRoundTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        if (hasRoundAttributes(context, attrs)) {
            background = JmRoundDrawable.fromAttributeSet(context, attrs)
        }
    }
}
