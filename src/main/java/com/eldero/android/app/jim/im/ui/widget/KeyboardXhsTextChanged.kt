/*
 * On-text-changed handler. It refreshes the send button and turns the text red with a toast once
 * it passes 5000 characters. It also notifies the keyboard's at-listener when a single "@" is
 * typed.
 */
package com.eldero.android.app.jim.im.ui.widget

import android.graphics.Color
import androidx.core.view.isGone
import com.eldero.android.app.jim.im.databinding.ImViewKeyboardXhsBinding
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.tiptools.toast.toast

internal class KeyboardXhsTextChanged(
    private val binding: ImViewKeyboardXhsBinding,
    private val keyboard: KeyboardXhsView,
) : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(text: CharSequence?, start: Int, before: Int, count: Int) {
        binding.apply {
            //显示和隐藏发送按钮
            with(btnSend) {
                if (keyboard.getContentEt().length > 0 && emojiRl.isGone) visible()
                else gone()
            }
            etContent.setTextColor(
                if ((text?.length ?: 0) > 5000) {
                    toast("字数超过上限")
                    Color.parseColor("#FF3B30")
                } else {
                    Color.parseColor("#333333")
                }
            )
            //输入单个"@"时通知监听
            if (before == 0 && count == 1 && "@" == text.toString()[start].toString()) {
                keyboard.onAtInputListener?.invoke()
            }
        }
    }
}
