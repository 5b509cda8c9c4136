/*
 * Click action that hides the meeting notice's root, then has the fragment recompute the collapse
 * bar height for the changed layout.
 */
package com.eldero.android.app.jim.message.ui

import android.view.View
import com.eldero.android.app.jim.message.databinding.MessageItemMeetingNoticeBinding
import com.eldero.android.app.jim.utils.gone

// SnackBar 关闭按钮点击事件
internal class SnackBarDismissHandler(
    private val binding: MessageItemMeetingNoticeBinding,
    private val fragment: MessageFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        binding.root.gone()
        fragment.updateCollapseBarHeight()
    }
}
