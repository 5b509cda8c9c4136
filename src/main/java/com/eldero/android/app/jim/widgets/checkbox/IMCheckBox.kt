/*
 * Checkbox with a custom button drawable that freezes its checked state while disabled. setEnabled
 * records the lock, and setChecked and toggle do nothing while it is set, so changes made from
 * code are dropped too.
 */
package com.eldero.android.app.jim.widgets.checkbox

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.eldero.android.app.jim.widgets.R

internal class IMCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    private var isLocked = false

    init {
        setButtonDrawable(context.resources.getDrawable(R.drawable.widget_btn_im_check_normal, null))
    }

    override fun setChecked(checked: Boolean) {
        // A dropped call is not replayed when the box is enabled again.
        if (!isLocked) {
            super.setChecked(checked)
        }
    }

    override fun toggle() {
        if (!isLocked) {
            super.toggle()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        isLocked = !enabled
    }
}
