package com.eldero.android.app.jim.message.ui

/**
 * 头像加载器的构建，缓存目录为 cacheDir/image_cache
 */
internal class AvatarImageLoaderFactory(
    private val fragment: MessageFragment
) : () -> z3.a_2 {
    override fun invoke(): z3.a_2 {
        // Builds the loader with its disk cache in cacheDir/image_cache; requireContext throws if
        // the fragment is detached.
        return z3.a_2.a_3()
            .apply {
                b(
                    fragment.requireContext().cacheDir.resolve("image_cache")
                )
                c()
            }
            .a()
    }
}
