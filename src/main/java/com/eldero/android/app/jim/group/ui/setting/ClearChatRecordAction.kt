/*
 * Clears a group's chat history: invoke sends a ClearChatRecord intent for the activity's group
 * through its requester, with an error handler that logs the error and shows a toast, and then
 * dismisses the current dialog.
 */
package com.eldero.android.app.jim.group.ui.setting

import com.eldero.android.app.jim.group.domain.setting.GroupChatSettingIntent
import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.netLifeScope
import com.eldero.android.platform.tiptools.toast.toast

internal class ClearChatRecordAction(
    private val activity: GroupChatSettingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.requester.transmit(
            activity.netLifeScope().catch { error ->
                LogDog.e(error)
                toast("清空聊天记录失败！")
            },
            GroupChatSettingIntent.ClearChatRecord(activity.groupId ?: error("groupId is null"))
        )
        // This line is skipped when groupId is null, because the error call throws before it.
        DialogManager.dismiss()
    }
}
