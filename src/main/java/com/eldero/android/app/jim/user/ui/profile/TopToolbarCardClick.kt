/*
 * Opens the business card screen for the profile's user from the top bar.
 */
package com.eldero.android.app.jim.user.ui.profile

import android.view.View
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.user.ui.card.BusinessCardActivity

/** 顶栏：「名片」入口，用户信息存在时打开 [BusinessCardActivity]。 */
internal class TopToolbarCardClick(
    private val activity: UserProfileActivity,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        // The tap does nothing until user info has loaded.
        val u = activity.viewStates.userInfo ?: return
        // The card is opened as a single chat.
        BusinessCardActivity.start(
            activity,
            u.userId,
            u.name,
            u.avatar,
            ChatType.SINGLE,
        )
    }
}
