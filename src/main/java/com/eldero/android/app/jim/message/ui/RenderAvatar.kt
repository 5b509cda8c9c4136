/*
 * Loads an avatar into an image view with 8dp rounded corners, through the fragment's own avatar
 * image loader.
 */
package com.eldero.android.app.jim.message.ui

import android.widget.ImageView
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.eldero.android.app.jim.utils.dpToPx

// 统一的头像加载逻辑（圆角 8dp）
suspend fun renderAvatar(fragment: MessageFragment, avatar: Any?, ivAvatar: ImageView) {
    // Converted to pixels once and used for all four corners.
    val radius = dpToPx(8f)
    val request = ImageRequest.Builder(fragment.requireContext()).apply {
        data(avatar)
        target(ivAvatar)
        transformations(RoundedCornersTransformation(radius, radius, radius, radius))
    }.build()
    // execute suspends until the request completes, unlike the enqueue calls elsewhere, so callers
    // must run in a coroutine.
    fragment.avatarImageLoader.execute(request)
}
