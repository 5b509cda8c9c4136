/*
 * Extension helpers that set options on Coil builders in place and return the same builder, so
 * calls chain in any order before build().
 */
package com.eldero.android.app.jim.app

import coil.ImageLoader
import coil.disk.DiskCache
import coil.request.CachePolicy

/**
 * 图片加载器的默认设置：淡入显示，不使用硬件位图（便于截图与变换）
 */
internal fun ImageLoader.Builder.setDefaults(): ImageLoader.Builder = apply {
    crossfade(true)
    allowHardware(false)
}

/**
 * 磁盘缓存的默认大小：可用空间的 2%
 */
internal fun DiskCache.Builder.setDefaults(): DiskCache.Builder = apply {
    maxSizePercent(0.02)
}

/**
 * 缓存策略：磁盘缓存可读写，不按服务器的缓存头决定是否缓存
 */
internal fun ImageLoader.Builder.setupCaches(): ImageLoader.Builder = apply {
    diskCachePolicy(CachePolicy.ENABLED)
    // With false, Coil writes responses to the disk cache even when the server's Cache-Control
    // headers say not to store them.
    respectCacheHeaders(false)
}
