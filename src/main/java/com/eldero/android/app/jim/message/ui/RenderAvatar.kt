package com.eldero.android.app.jim.message.ui

import android.widget.ImageView
import com.eldero.android.app.jim.utils.dpToPx

// 统一的头像加载逻辑（圆角 8dp）
suspend fun renderAvatar(fragment: MessageFragment, avatar: Any?, ivAvatar: ImageView) {
    // The same radius is used for all four corners so the avatar is evenly rounded.
    val radius = dpToPx(8f)
    val request = h4.f_2.a_2(fragment.requireContext()).apply {
        c = avatar
        e(ivAvatar)
        f(k4.b_2(radius, radius, radius, radius))
    }.a()
    // The fragment's own loader is used here, unlike the state binders, which get one from the
    // context.
    fragment.avatarImageLoader.a(request)
}
