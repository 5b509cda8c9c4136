/*
 * Builds the Coil disk cache for avatar images, stored in image_cache under the fragment context's
 * cache directory and capped at 2% of free disk space.
 */
package com.eldero.android.app.jim.contact.ui

import coil.disk.DiskCache

/**
 * 头像 ImageLoader 使用的磁盘缓存
 * 缓存目录：应用缓存目录/image_cache
 */
class AvatarImageLoaderFactory(
    private val fragment: ContactFragment
) : () -> DiskCache {
    override fun invoke(): DiskCache =
        DiskCache.Builder().apply {
            directory(fragment.requireContext().cacheDir.resolve("image_cache"))
            maxSizePercent(0.02)
        }.build()
}
