/*
 * Gives the Weex engine an image loader: each setImage call is posted to the target view's message
 * queue, where an empty URL clears the view and any other URL goes to Glide, bound to the view's
 * context.
 */
package com.eldero.android.weex.extend

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.taobao.weex.adapter.IWXImgLoaderAdapter
import com.taobao.weex.common.WXImageStrategy
import com.taobao.weex.dom.WXImageQuality

/**
 * The Weex engine's images, loaded with Glide (protocol-relative URLs get https). An empty URL
 * clears the view.
 */
class ImageLoaderAdapter : IWXImgLoaderAdapter {

    override fun setImage(url: String?, view: ImageView?, quality: WXImageQuality?, strategy: WXImageStrategy?) {
        val imageView = view ?: return
        imageView.post {
            if (url.isNullOrEmpty()) {
                imageView.setImageDrawable(null)
                return@post
            }
            val source = if (url.startsWith("//")) "https:$url" else url
            Glide.with(imageView.context).load(source).into(imageView)
        }
    }
}
