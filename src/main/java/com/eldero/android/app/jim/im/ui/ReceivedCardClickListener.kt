/*
 * Tap callback for received business-card rows; the card arrives with each tap, while the adapter,
 * activity and holder are fixed per row.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.base.data.model.user.BusinessCard
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * A tap opens the profile of the card's user, or toggles selection while in toggle mode.
 */
class ReceivedCardClickListener(private val adapter: BindingAdapter, private val activity: ChatMsgActivity, private val holder: BindingAdapter.BindingViewHolder) : (View, BusinessCard) -> Unit {
    override operator fun invoke(view: View, cardInfo: BusinessCard) {
        // With no user service, taps outside toggle mode do nothing.
        if (!adapter.`toggleMode`) {
            // An empty id is passed when the card belongs to the current user, so that case is
            // told apart from another user's profile.
            activity.userService?.`startUserProfileActivity`(activity, if (activity.viewStates.userInfo?.userId == cardInfo.userId) "" else cardInfo.userId)
        } else {
            // The position is read at tap time, so the toggle hits the row where it now sits.
            adapter.`checkedSwitch`(holder.`bindingAdapterPosition`)
        }
    }
}
