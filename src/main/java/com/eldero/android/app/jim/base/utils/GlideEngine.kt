/*
 * Supplies PictureSelector with a Glide-backed ImageEngine, shared as one lazily created instance
 * that createGlideEngine returns. Plain loads go straight into the ImageView. Folder and grid
 * thumbnails are decoded at a fixed size, center-cropped and shown with the default placeholder
 * until they arrive. The preview overload decodes a bitmap first and reports loading through the
 * optional callback. It then uses the bitmap's shape to decide whether the long-image view or the
 * normal view shows it.
 */
package com.eldero.android.app.jim.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector 用 Glide 加载图片
 */
class GlideEngine private constructor() : ImageEngine {

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * 预览大图：长图交给 [longImageView] 分块显示，其余显示在 [imageView]
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        // asBitmap is needed because choosing between the two views depends on the decoded width
        // and height.
        Glide.with(context).asBitmap().load(url).into(object : CustomViewTarget<ImageView, Bitmap>(imageView) {
            override fun onResourceLoading(placeholder: android.graphics.drawable.Drawable?) {
                callback?.onShowLoading()
            }

            // A failed load only hides the loading indicator; neither view is changed.
            override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                callback?.onHideLoading()
            }

            override fun onResourceCleared(placeholder: android.graphics.drawable.Drawable?) {}

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback?.onHideLoading()
                // An image counts as long when it is taller than three widths: 400x1300 is long
                // because 1300 > 1200, while 400x1200 is not. The width check keeps a zero-width
                // bitmap on the normal path.
                val isLong = resource.width > 0 && resource.height > resource.width * LONG_IMAGE_RATIO
                if (isLong && longImageView != null) {
                    longImageView.visibility = View.VISIBLE
                    imageView.visibility = View.GONE
                    longImageView.setQuickScaleEnabled(true)
                    longImageView.setZoomEnabled(true)
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                    longImageView.setImage(ImageSource.cachedBitmap(resource), ImageViewState(0f, PointF(0f, 0f), 0))
                } else {
                    // This branch also takes long images when no long view was given. Each branch
                    // hides the other view, so the two never show at once.
                    longImageView?.visibility = View.GONE
                    imageView.visibility = View.VISIBLE
                    imageView.setImageBitmap(resource)
                }
            }
        })
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // Folder covers are decoded at 180x180 pixels, then center-cropped and rounded with
        // 8-pixel corners, in that order.
        Glide.with(context).asBitmap().load(url)
            .override(180, 180)
            .transform(CenterCrop(), RoundedCorners(8))
            .placeholder(defaultImageRes)
            .into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // Grid cells are decoded at 200x200 pixels, which keeps a long list of thumbnails small in
        // memory.
        Glide.with(context).load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(defaultImageRes)
            .into(imageView)
    }

    companion object {
        private const val LONG_IMAGE_RATIO = 3

        /**
         * The private constructor makes this lazily built instance the only one.
         */
        private val instance by lazy { GlideEngine() }

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}
