/*
 * Turns the result of a member selection into a group-chat creation request, passing the selected
 * items on to the launcher it was given.
 */
package com.eldero.android.app.jim.message.ui

import androidx.activity.result.ActivityResultLauncher
import com.eldero.android.app.jim.base.data.model.contact.CreateGroupChatInput
import com.eldero.android.app.jim.base.data.model.contact.SelectIncludeMySelfOutput

// 创建群聊确认
class CreateGroupChatHandler(
    private val launcher: ActivityResultLauncher<CreateGroupChatInput>
) : (SelectIncludeMySelfOutput?) -> Unit {
    override fun invoke(output: SelectIncludeMySelfOutput?) {
        // A null output launches nothing.
        if (output == null) return
        launcher.launch(CreateGroupChatInput(output.selectedItems))
    }
}
