/*
 * Dissolves the activity's group by sending a DissolveGroup intent on its dialogScope. A null
 * groupId throws IllegalStateException instead, and request errors are logged and shown as a
 * toast.
 */
package com.eldero.android.app.jim.group.ui.setting

import com.eldero.android.app.jim.group.domain.setting.GroupChatSettingIntent
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.tiptools.toast.toast

internal class DissolveGroupAction(
    private val activity: GroupChatSettingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.requester.transmit(
            activity.dialogScope().catch { error ->
                LogDog.e(error)
                toast("解散群聊失败！")
            },
            GroupChatSettingIntent.DissolveGroup(activity.groupId ?: error("groupId is null"))
        )
    }
}
