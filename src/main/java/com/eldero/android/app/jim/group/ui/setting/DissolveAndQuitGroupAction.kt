/*
 * Dissolves the group and leaves it: invoke sends a DissolveAndQuitGroup intent for the activity's
 * group on its dialogScope. The scope's error handler logs the failure and shows a toast.
 */
package com.eldero.android.app.jim.group.ui.setting

import com.eldero.android.app.jim.group.domain.setting.GroupChatSettingIntent
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.tiptools.toast.toast

internal class DissolveAndQuitGroupAction(
    private val activity: GroupChatSettingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.requester.transmit(
            activity.dialogScope().catch { error ->
                LogDog.e(error)
                toast("解散并退出群聊失败！")
            },
            GroupChatSettingIntent.DissolveAndQuitGroup(activity.groupId ?: error("groupId is null"))
        )
    }
}
