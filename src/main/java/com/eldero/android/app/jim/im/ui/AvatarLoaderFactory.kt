package com.eldero.android.app.jim.im.ui

import imageloader.ImageLoader

/**
 * Builds a fresh loader on each call, keeping cached avatars under the activity's cache directory.
 */
class AvatarLoaderFactory(private val activity: ChatMsgActivity) : () -> ImageLoader {
    override fun invoke(): ImageLoader {
        return ImageLoader.Builder().apply {
            cacheDirectory(activity.cacheDir.resolve("image_cache"))
            configureDefaults()
        }.build()
    }

}
