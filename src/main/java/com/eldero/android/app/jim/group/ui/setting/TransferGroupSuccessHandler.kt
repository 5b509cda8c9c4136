/*
 * A TimerX callback that dismisses the dialog through DialogManager and ignores both the timer and
 * the millis it receives.
 */
package com.eldero.android.app.jim.group.ui.setting

import com.eldero.android.platform.architecture.ui.fragment.dialog.DialogManager
import com.eldero.android.platform.timerx.TimerX

/**
 * 转让群组成功回调
 */
private object TransferGroupSuccessHandler : (TimerX, Long) -> Unit {
    override fun invoke(timer: TimerX, millis: Long) {
        DialogManager.dismiss()
    }
}
