/*
 * Treats a toolbar navigation tap as a back press.
 */
package com.eldero.android.app.jim.user.ui.profile

import android.view.View

/** 顶栏：导航点击，交给 onBackPressedDispatcher 处理返回。 */
internal class TopToolbarNavClick(
    private val activity: UserProfileActivity,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        // Registered back callbacks handle it like a system back.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
