package com.eldero.android.app.jim.user.ui.profile

import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.user.domain.UserProfileIntent
import com.eldero.android.platform.network.utils.netLifeScope

internal class SpecialAttentionClick(
    private val activity: UserProfileActivity,
    private val thisApply: LinearLayoutCompat,
    private val userInfo: User
) : (View) -> Unit {
    /**
     * Sends the inverse of the current flag, so each tap asks to flip special attention; the flag
     * in userInfo is not changed here. Errors go to RenderUserInfoErrorHandler, and the request
     * is tied to the layout's network scope.
     */
    override fun invoke(it: View) {
        activity.requester.transmit(
            thisApply.netLifeScope().catch(RenderUserInfoErrorHandler),
            UserProfileIntent.RequestSpecialAttention(
                userInfo.userId,
                !userInfo.isSpecialAttention()
            )
        )
    }
}
