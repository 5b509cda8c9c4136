/*
 * Click handler that returns the input bar to typing. It shows the text field and voice button and
 * hides the record button and function list. It then opens the soft keyboard and refreshes the
 * send button.
 */
package com.eldero.android.app.jim.im.ui.widget

import android.view.View
import androidx.core.view.isGone
import com.eldero.android.app.jim.im.databinding.ImViewKeyboardXhsBinding
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.softinput.showSoftInput

internal class KeyboardXhsTextModeClick(
    private val binding: ImViewKeyboardXhsBinding,
    private val keyboard: KeyboardXhsView,
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.apply {
            //点击切换到键盘模式
            btnVoice.visible()
            btnText.gone()
            etContent.visible()
            recordBtn.gone()
            // The emoji panel is not closed here, so send stays gone if emoji was already open.
            rvMore.gone()
            //显示键盘
            etContent.showSoftInput()
            //显示和隐藏发送按钮
            with(btnSend) {
                if (keyboard.getContentEt().length > 0 && emojiRl.isGone) visible()
                else gone()
            }
        }
    }
}
