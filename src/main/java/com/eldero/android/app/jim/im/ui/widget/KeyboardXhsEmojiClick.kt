/*
 * Click handler that toggles the emoji panel. It puts back the voice button and text field and
 * closes the function list before flipping the emoji panel. It then updates the send button and
 * reports the panel state with a 295 dp height, or 0 when closed. Last, it hides the soft
 * keyboard.
 */
package com.eldero.android.app.jim.im.ui.widget

import android.view.View
import androidx.core.view.isGone
import com.eldero.android.app.jim.im.databinding.ImViewKeyboardXhsBinding
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.isVisible
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.softinput.hideSoftInput

internal class KeyboardXhsEmojiClick(
    private val binding: ImViewKeyboardXhsBinding,
    private val keyboard: KeyboardXhsView,
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.apply {
            //如果是点击切换到表情模式
            btnVoice.visible()
            btnText.gone()
            etContent.visible()
            recordBtn.gone()
            rvMore.gone()
            emojiRl.apply {
                // Only a gone panel is shown; a visible or invisible one is hidden.
                if (isGone) visible()
                else gone()
            }
            //如果是显示常用表情就弹出来
            if (emojiRl.isVisible) keyboard.showCommonEmoji()
            //显示和隐藏发送按钮
            with(btnSend) {
                // With text present, opening the panel hides send and closing it shows send again.
                if (keyboard.getContentEt().length > 0 && emojiRl.isGone) visible()
                else gone()
            }
            //键盘升降监听
            keyboard.onKeyboardChangeListener?.invoke(
                emojiRl.isVisible,
                if (emojiRl.isGone) 0 else dpToPx(295)
            )
            //隐藏键盘
            etContent.hideSoftInput()

        }
    }
}
