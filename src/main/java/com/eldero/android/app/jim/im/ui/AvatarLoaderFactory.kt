package com.eldero.android.app.jim.im.ui

import coil.disk.DiskCache

/**
 * Builds a fresh disk cache on each call, keeping cached avatars under the activity's cache directory.
 */
class AvatarLoaderFactory(private val activity: ChatMsgActivity) : () -> DiskCache {
    override fun invoke(): DiskCache {
        // DiskCache.Builder's default size limits apply.
        return DiskCache.Builder().apply {
            directory(activity.cacheDir.resolve("image_cache"))
        }.build()
    }

}
