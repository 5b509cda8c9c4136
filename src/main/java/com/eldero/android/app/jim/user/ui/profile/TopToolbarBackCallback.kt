/*
 * Closes the profile screen when a back press reaches this callback.
 */
package com.eldero.android.app.jim.user.ui.profile

import androidx.activity.OnBackPressedCallback

/** 顶栏：系统返回回调（initTopToolbar 中通过 addCallback 注册），关闭页面。 */
internal class TopToolbarBackCallback(
    private val activity: UserProfileActivity,
) : Function1<OnBackPressedCallback, Unit> {
    override fun invoke(onBackPressedCallback: OnBackPressedCallback) {
        // The callback argument is not consulted.
        activity.finish()
    }
}
