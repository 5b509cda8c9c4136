/*
 * Click handler that starts whatever Intent IntentUtils.getDialIntent builds from the profile
 * user's mobile number.
 */
package com.eldero.android.app.jim.user.ui.profile

import android.view.View

import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.utils.IntentUtils

internal class DialClick(
    private val activity: UserProfileActivity,
    private val userInfo: User
) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.startActivity(IntentUtils.getDialIntent(userInfo.mobile))
    }
}
