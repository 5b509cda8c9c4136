/*
 * Click handler for the select-all control, which passes checkedAll true or false depending on the
 * text view's label.
 */
package com.eldero.android.chat.ui.file.setting

import android.view.View
import com.google.android.material.textview.MaterialTextView
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/*** 全选 ***/
class InitCheckModeAllClick(val adapter: BindingAdapter, val textView:MaterialTextView):Function1<View,Unit>{
    override fun invoke(it: View) {
        // Checks all only when the label equals 全选 exactly; any other label unchecks all.
        adapter.checkedAll(textView.text=="全选")
    }
}
