/*
 * Takes the result of the person selector and, when there is one, starts the create-group-chat
 * screen with the selected items wrapped in a CreateGroupChatInput.
 */
package com.eldero.android.app.jim.contact.ui

import androidx.activity.result.ActivityResultLauncher
import com.eldero.android.app.jim.base.data.model.contact.CreateGroupChatInput
import com.eldero.android.app.jim.base.data.model.contact.SelectIncludeMySelfOutput

/** 创建群聊结果处理。 */
internal class CreateGroupChatSelectionHandler(
    private val createGroupChatLauncher: ActivityResultLauncher<com.eldero.android.app.jim.base.data.model.contact.CreateGroupChatInput>
) : Function1<SelectIncludeMySelfOutput?, Unit> {
    /**
     * 将创建群聊结果参数投递到对应 launcher。
     * @param output 选人页面结果，包含已选条目列表。
     */
    override fun invoke(output: SelectIncludeMySelfOutput?) {
        // A null output skips the launch entirely; only a non-null result opens the next screen.
        output?.let {
            createGroupChatLauncher.launch(CreateGroupChatInput(it.selectedItems))
        }
    }
}
