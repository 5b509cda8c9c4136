/*
 * Loads a business card's avatar into the search card view. It prefers the icon stored locally for
 * the card's user and falls back to the card's own avatar, drawn with 4dp rounded corners and the
 * default avatar while loading or on error.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.base.data.model.user.BusinessCard
import com.eldero.android.app.jim.base.utils.defaultAvatarRes
import com.eldero.android.app.jim.im.databinding.ImIncludeChatSearchCardBinding
import com.eldero.android.app.jim.utils.dpToPx

/**
 * 名片类型加载头像
 *
 * 优先使用本地备注 ICON，若无，则使用服务端返回头像
 */
private suspend fun bindSearchCardAvatar(
    cardInfo: BusinessCard,
    binding: ImIncludeChatSearchCardBinding,
    fragment: ChatSearchAllFragment
) {
    // An empty user ID becomes null, so the local lookup is skipped; a null result or icon keeps
    // the card's avatar.
    val userId = cardInfo.userId.takeIf { it.isNotEmpty() }
    var avatar = cardInfo.avatar
    if (userId != null) {
        val userService = fragment.viewStates.userService
        if (userService != null) {
            // 获取本地ICON
            avatar = userService.getUserRemarkAndIcon(userId)?.icon ?: avatar
        }
    }
    binding.ivAvatar.load(avatar) {
        crossfade(true)
        transformations(dpToPx(4f).let { RoundedCornersTransformation(it, it, it, it) })
        error(defaultAvatarRes)
        placeholder(defaultAvatarRes)
    }
}
