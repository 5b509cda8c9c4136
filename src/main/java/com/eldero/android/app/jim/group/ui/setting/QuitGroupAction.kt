/*
 * Leaves the activity's group by sending a QuitGroup intent through the requester on a
 * dialogScope. A missing groupId throws IllegalStateException, and request errors are logged and
 * shown as a toast.
 */
package com.eldero.android.app.jim.group.ui.setting

import com.eldero.android.app.jim.group.domain.setting.GroupChatSettingIntent
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.dialogScope
import com.eldero.android.platform.tiptools.toast.toast

internal class QuitGroupAction(
    private val activity: GroupChatSettingActivity,
) : () -> Unit {
    override fun invoke() {
        activity.requester.transmit(
            activity.dialogScope().catch { error ->
                LogDog.e(error)
                toast("退出群聊失败！")
            },
            GroupChatSettingIntent.QuitGroup(activity.groupId ?: error("groupId is null"))
        )
    }
}
