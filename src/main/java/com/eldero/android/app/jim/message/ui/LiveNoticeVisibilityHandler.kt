/*
 * Reacts to a show flag for the live notice inside the snack-bar notice binding. It switches the
 * notice root between visible and gone, then has the fragment recompute the collapse bar height.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.message.databinding.MessageItemSnackBarNoticeBinding
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.jim.utils.visible

// 根据状态控制直播提示展示隐藏，并绑定关闭按钮事件
internal class LiveNoticeVisibilityHandler(
    private val binding: MessageItemSnackBarNoticeBinding,
    private val fragment: MessageFragment
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        val remindBinding = binding.includeLiveNotice
        if (show) remindBinding.root.visible() else remindBinding.root.gone()
        // Called on both branches, after the visibility has already changed.
        fragment.updateCollapseBarHeight()
        // The close listener is bound again on every call; it only clears the stored live
        // snack-bar flag.
        remindBinding.ivRemindClose.onAvoidDuplicateClick(block = LiveSnackBarCloseListener)
    }
}
