/*
 * Builds a new Coil DiskCache at cacheDir/image_cache on each call, shaped as a () -> DiskCache
 * function. The fragment must be attached, because requireContext() throws otherwise.
 */
package com.eldero.android.app.jim.message.ui

import coil.disk.DiskCache

/**
 * 头像加载器的构建，缓存目录为 cacheDir/image_cache
 */
internal class AvatarImageLoaderFactory(
    private val fragment: MessageFragment
) : () -> DiskCache {
    override fun invoke(): DiskCache {
        return DiskCache.Builder()
            .apply {
                directory(
                    fragment.requireContext().cacheDir.resolve("image_cache")
                )
            }
            .build()
    }
}
