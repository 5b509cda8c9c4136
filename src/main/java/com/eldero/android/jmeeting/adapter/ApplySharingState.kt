/*
 * Updates a participant tile when its sharing flag changes. It derives item.isSharing from the
 * screen-share source flag and the isSharing argument, and posts the position on the
 * "isScreenShare" bus. It then calls the item's sharing listener and switches the binding's
 * renderer, share panel, avatar and initials views.
 */
package com.eldero.android.jmeeting.adapter

import com.eldero.android.jmeeting.databinding.ParticipantItemBinding
import com.eldero.android.jmeeting.utils.bus.FlowBus
import com.eldero.android.jmeeting.utils.gone
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.utils.visible
import kotlinx.coroutines.CoroutineScope
import io.livekit.android.room.participant.LocalParticipant

suspend fun applySharingState(item: ParticipantItem, scope: CoroutineScope, position: Int, binding: ParticipantItemBinding, isSharing: Boolean) {
    // This check runs before item.isSharing is reassigned below, so the position is posted only
    // when the item was not already sharing; repeat calls do not post again.
    if (!item.speakerView && item.isScreenShareSource && !isSharing && !item.isSharing) {
        //通知该位置开始屏幕共享
        FlowBus.with<Int>("isScreenShare").post(scope,position)
    }
    // For example, a SCREEN_SHARE source with isSharing false yields true, while any other source
    // yields false.
    item.isSharing = item.isScreenShareSource && !isSharing
    item.memberBean.videoOpen = !isSharing
    item.memberBean.isSharing = item.isSharing
    if (!item.speakerView && !item.miniView) {
        //通知正在分享中
        item.isSharingListener?.invoke(item.isSharing, item)
    }
    if (item.isSharing && item.participant is LocalParticipant) {
        //本地参会者正在共享屏幕
        binding.renderer.gone()
        if (item.speakerView || item.miniView) {
            binding.llShareScreen.visible()
            binding.ivMemberAvatar.gone()
            binding.tvMemberInitials.gone()
            if (item.speakerView) {
                binding.tvStopShareScreen.setSingleClick {
                    item.stopScreenShareListener?.invoke()
                }
            }
        } else {
            binding.llShareScreen.gone()
            if (item.memberBean.userType == 0) {
                binding.ivMemberAvatar.visible()
                binding.tvMemberInitials.gone()
            } else {
                binding.ivMemberAvatar.gone()
                binding.tvMemberInitials.visible()
            }
        }
    } else {
        binding.llShareScreen.gone()
        // The renderer gets !isSharing while the avatar or initials get isSharing, so the two
        // always receive opposite arguments.
        binding.renderer.visibleOrInvisible(!isSharing)
        if (item.memberBean.userType == 0) {
            binding.ivMemberAvatar.visibleOrInvisible(isSharing)
            binding.tvMemberInitials.gone()
        } else {
            binding.ivMemberAvatar.gone()
            binding.tvMemberInitials.visibleOrInvisible(isSharing)
        }
    }
}
