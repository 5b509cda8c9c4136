/*
 * Avatar loader for received business-card rows; the URI is chosen and shown inside the activity's
 * scopeLife block, where the user service lookup runs.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.data.model.user.BusinessCard
import com.eldero.android.app.jim.im.databinding.ImItemReceiveChatRecordCardBinding
import com.eldero.android.app.jim.im.utils.showAvatar
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.platform.network.utils.scopeLife

/**
 * One instance exists per row binding, and it is invoked with the card that row shows.
 */
class ReceivedCardAvatarLoader(private val activity: ChatMsgActivity, private val binding: ImItemReceiveChatRecordCardBinding) : (BusinessCard) -> Unit {
    override operator fun invoke(cardInfo: BusinessCard) {
        // Example: userId u1 whose remark has a null icon shows cardInfo.avatar, the same result
        // as a card with an empty userId.
        activity.scopeLife {
            // Prefer the icon stored with the user's remark, falling back to the card's own avatar
            val userId = cardInfo.userId.ifEmpty { null }
            // An empty userId skips the remark lookup. A missing user service or a null remark
            // icon also falls back to the card avatar.
            val uri = if (userId == null) cardInfo.avatar else activity.userService?.getUserRemarkAndIcon(userId)?.icon ?: cardInfo.avatar
            // The avatar is drawn with a 4dp value, converted to pixels for the current screen
            // density.
            binding.`includeContent`.`imChatRecordCard`.`ivAvatar`.`showAvatar`(activity.avatarLoader, uri, 4f.dpToPx())
        }
    }
}
