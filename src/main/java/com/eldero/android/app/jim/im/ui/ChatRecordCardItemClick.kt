/*
 * Handles a tap on a business card item. Outside the adapter's toggle mode it opens the profile of
 * the card's user; in toggle mode it toggles the item's checked state.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.base.data.model.user.BusinessCard
import com.eldero.android.platform.recyclerviewx.BindingAdapter

class ChatRecordCardItemClick(
    private val adapter: BindingAdapter,
    private val activity: ChatMsgActivity,
    private val holder: BindingAdapter.BindingViewHolder
) : (View, BusinessCard) -> Unit  {
    override fun invoke(v: View, cardInfo: BusinessCard) {
        if (!adapter.toggleMode) {
            // A card belonging to the current user passes an empty string instead of its id, so an
            // id "a" with current user "a" yields "".
            activity.userService?.startUserProfileActivity(
                activity,
                cardInfo.userId.takeUnless { activity.viewStates.userInfo?.userId == it }.orEmpty()
            )
        } else {
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
