/*
 * Click handler that toggles the function list. It first closes the emoji panel and restores the
 * text layout, then updates the send button. It reports the list state with a 160 dp height, or 0
 * when closed, and hides the soft keyboard.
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

internal class KeyboardXhsMoreClick(
    private val binding: ImViewKeyboardXhsBinding,
    private val keyboard: KeyboardXhsView,
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.apply {
            // Emoji is closed first so it does not stay open beside the function list.
            emojiRl.gone()
            btnVoice.visible()
            btnText.gone()
            etContent.visible()
            recordBtn.gone()
            //点击切换为功能列表，需要隐藏键盘
            rvMore.apply {
                if (isGone) visible()
                else gone()
            }
            //显示和隐藏发送按钮
            with(btnSend) {
                // Send shows only with text and both panels closed; e.g. text present and list
                // just opened gives gone.
                if (keyboard.getContentEt().length > 0 && emojiRl.isGone && rvMore.isGone) visible()
                else gone()
            }
            //键盘升降监听
            keyboard.onKeyboardChangeListener?.invoke(
                rvMore.isVisible,
                if (rvMore.isGone) 0 else dpToPx(160)
            )
            //隐藏键盘
            etContent.hideSoftInput()
        }
    }
}
