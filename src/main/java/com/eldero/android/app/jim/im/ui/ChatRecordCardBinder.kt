/*
 * Loads the avatar for a business card shown in a chat record item. When invoked with a
 * BusinessCard, it works out which avatar to show inside the activity's lifecycle scope and hands
 * it to the card's avatar view.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.data.model.user.BusinessCard
import com.eldero.android.app.jim.im.databinding.ImItemSendChatRecordCardBinding
import com.eldero.android.app.jim.im.utils.showAvatar
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.platform.network.utils.scopeLife

class ChatRecordCardBinder(
    private val activity: ChatMsgActivity,
    private val binding: ImItemSendChatRecordCardBinding
) : (BusinessCard) -> Unit {
    override fun invoke(cardInfo: BusinessCard) {
        activity.scopeLife {
            // Prefer the icon from the user's remark info, fall back to the card's avatar
            val avatar = cardInfo.userId.takeIf(String::isNotEmpty)
                ?.let { userId -> activity.userService?.getUserRemarkAndIcon(userId)?.icon ?: cardInfo.avatar }
                ?: cardInfo.avatar
            // The loader comes from the activity, and 4 dp is converted to pixels before being
            // passed.
            binding.includeContent.imChatRecordCard.ivAvatar.showAvatar(
                activity.avatarLoader,
                avatar,
                4f.dpToPx()
            )
        }
    }
}
