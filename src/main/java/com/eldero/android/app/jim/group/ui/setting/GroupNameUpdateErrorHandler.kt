/*
 * Handles a failed group name update as a two-argument callback that ignores its scope and reacts
 * only to the error.
 */
package com.eldero.android.app.jim.group.ui.setting

import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.tiptools.toast.toast

import kotlin.jvm.functions.Function2

internal object GroupNameUpdateErrorHandler : Function2<GScope, Throwable, Unit> {
    override fun invoke(scope: GScope, error: Throwable) {
        // Logs the throwable under a fixed tag, then shows a fixed failure toast.
        LogDog.e(error, "GroupChatConversationSettingActivity")
        toast("群聊名称修改失败！")
    }
}
