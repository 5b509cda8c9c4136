/*
 * Decides what follows a sent business card: with exactly one recipient it opens that chat through
 * the IM service, otherwise it only toasts that the card was sent.
 */
package com.eldero.android.app.jim.user.ui.profile

import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.platform.tiptools.toast.toast
import kotlinx.coroutines.CoroutineScope

/**
 * 发送名片成功
 */
internal class SendBusinessCardSuccessHandler(private val activity: UserProfileActivity) :
    suspend (CoroutineScope, UserProfileActivity.SendBusinessCardSuccess) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, success: UserProfileActivity.SendBusinessCardSuccess) {
        if (success.selectedItems.size == 1) {
            val selectedItem = success.selectedItems[0]

            // Persons map to single chats and groups to group chats; any other selected type
            // throws IllegalStateException from error().
            val chatType = when (selectedItem.type) {
                SelectedType.PERSON -> ChatType.SINGLE
                SelectedType.GROUP -> ChatType.GROUP
                else -> error("不支持的类型")
            }

            when (chatType) {
                ChatType.SINGLE -> {
                    // A single chat gets the item id as the fourth argument; nothing opens if no
                    // IM service is set.
                    activity.viewStates.imService?.jumpToChatActivity(selectedItem.name, activity, ChatType.SINGLE, selectedItem.id)
                }

                ChatType.GROUP -> {
                    // A group chat gets null in the fourth argument and the item id in the fifth.
                    activity.viewStates.imService?.jumpToChatActivity(selectedItem.name, activity, ChatType.GROUP, null, selectedItem.id)
                }

                else -> {
                    toast("已发送")
                }
            }
        } else {
            toast("已发送")
        }
    }
}
