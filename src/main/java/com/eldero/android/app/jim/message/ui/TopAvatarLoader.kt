/*
 * Loads the current user's avatar into the top toolbar and attaches a click handler to the avatar
 * container. The handler is built from the fragment and guarded against repeated clicks.
 */
package com.eldero.android.app.jim.message.ui

import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.message.databinding.MessageFragmentMessageBinding
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick

/**
 * 加载顶部用户头像并设置点击事件。
 */
internal suspend fun loadTopAvatar(
    messageBinding: MessageFragmentMessageBinding,
    fragment: MessageFragment,
    user: CurrentUser
) {
    val avatarBinding = messageBinding.includeTopToolbar.includeTopAvatar
    // The request is built with the fragment's context, so the fragment must be attached.
    fragment.avatarImageLoader.execute(ImageRequest.Builder(fragment.requireContext()).apply {
        data(user.avatar)
        target(avatarBinding.ivAvatar)
        // 5 dp is converted to pixels once and used for all four corners, so every corner gets the
        // same rounding.
        val radius = 5f.dpToPx()
        transformations(RoundedCornersTransformation(radius, radius, radius, radius))
    }.build())
    // The click handler is set only after execute returns.
    avatarBinding.root.onAvoidDuplicateClick(block = OwnProfileClickListener(fragment))
}
