/*
 * Click handler that switches the input bar to voice recording. It hides the keyboard and text
 * field, shows the record and text-mode buttons, and closes send and both panels.
 */
package com.eldero.android.app.jim.im.ui.widget

import android.view.View
import com.eldero.android.app.jim.im.databinding.ImViewKeyboardXhsBinding
import com.eldero.android.app.jim.utils.gone
import com.eldero.android.app.jim.utils.visible
import com.eldero.android.platform.softinput.hideSoftInput

internal class KeyboardXhsRecordModeClick(
    private val binding: ImViewKeyboardXhsBinding,
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.apply {
            //隐藏键盘
            etContent.hideSoftInput()
            btnVoice.gone()
            btnText.visible()
            etContent.gone()
            recordBtn.visible()
            rvMore.gone()
            btnSend.gone()
            btnMultimedia.visible()
            emojiRl.gone()
        }
    }
}
