/*
 * Handles a failed screenshot-protection change by logging the error, showing a failure toast and
 * putting the switch back.
 */
package com.eldero.android.app.jim.group.ui.setting

import com.eldero.android.app.jim.group.databinding.GroupItemChatSettingSwitchBinding
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.tiptools.toast.toast

private class SwitchCheckedErrorHandler41(
    private val binding: GroupItemChatSettingSwitchBinding,
    private val isChecked: Boolean
) : (GScope, Throwable) -> Unit {
    override fun invoke(scope: GScope, error: Throwable) {
        LogDog.e(error)
        toast("防截屏操作失败！")
        // Sets the opposite of the requested state, so a failed attempt to turn the switch on
        // (isChecked true) leaves it off.
        binding.switchButton.setCheckedWithoutCallback(!isChecked)
    }
}
