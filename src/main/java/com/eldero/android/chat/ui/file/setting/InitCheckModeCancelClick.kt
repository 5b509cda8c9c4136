/*
 * Leaves selection mode by unchecking every item first and then toggling the adapter.
 */
package com.eldero.android.chat.ui.file.setting

import android.view.View
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/*** 退出选择模式 ***/
class InitCheckModeCancelClick(val adapter: BindingAdapter):Function1<View,Unit>{
    override fun invoke(it: View) {
        adapter.checkedAll(false)
        adapter.toggle()
    }
}
