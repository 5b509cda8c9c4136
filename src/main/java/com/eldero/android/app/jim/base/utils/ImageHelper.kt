/*
 * Image helpers: getImageSize turns an image URL's width and height parameters into a bounded
 * display size, reading the thumbnail keys when the URL has LONG_GRAPH_FLAG; the rest hold default
 * drawables, a bitmap config fallback and a preview-URL rewrite.
 */
package com.eldero.android.app.jim.base.utils

import android.graphics.Bitmap
import android.net.Uri
import com.eldero.android.app.jim.base.R

const val LONG_GRAPH_FLAG = "longGraph=1"
val defaultImageRes = R.drawable.load_default_image

val defaultAvatarRes = R.drawable.ic_default_avatar

val defaultOvalLogoRes = R.drawable.ic_default_oval_avatar

val defaultFileLogoRes = R.drawable.file_ic_file_file

val defaultOrganizationLogoRes = R.drawable.ic_organization_default

fun String.getImageSize(maxWidth:Int = 160, maxHeight:Int = 160, minWidth:Int = 40, minHeight:Int = 40): Pair<Int, Int> {

    var sourceWidth = maxWidth
    var sourceHeight = maxHeight
    // Missing, empty or non-positive values keep the maximums, and a non-numeric value in either
    // parameter resets both.
    try {
        sourceWidth = getImageSizeQueryParameter(this, "thumbnailWidth", "width").let {
            if (it.isNotEmpty() && it.toInt() > 0) {
                it.toInt()
            } else {
                sourceWidth
            }
        }
        sourceHeight = getImageSizeQueryParameter(this, "thumbnailHeight", "height").let {
            if (it.isNotEmpty() && it.toInt() > 0) {
                it.toInt()
            } else {
                sourceHeight
            }
        }
    } catch (e: NumberFormatException) {
        sourceWidth = maxWidth
        sourceHeight = maxHeight
    }

    // With the defaults, 800x400 gives (160, 80), 60x600 gives (16, 160) and 200x100 is halved to
    // (100, 50).
    var targetSize: Pair<Int, Int> = if (sourceWidth >= sourceHeight && sourceWidth / 2 >= maxWidth) {
        //宽大于高，宽按maxWidth计算
        Pair(maxWidth, sourceHeight * maxWidth / sourceWidth)
    } else if (sourceWidth < sourceHeight && sourceHeight / 2 > maxHeight) {
        //高大于等于宽，高按maxHeight计算
        Pair(sourceWidth * maxHeight / sourceHeight, maxHeight)
    } else {
        //都小于最大值，按照1/2比例缩放
        Pair(sourceWidth / 2, sourceHeight / 2)
    }

    // Raising a short side scales the other by the same ratio, possibly past the maximum: 1000x100
    // gives (160, 16), then (400, 40); coerceAtLeast(1) avoids division by zero.
    if (targetSize.second < minHeight) {
        //设置了最小高度
        targetSize = Pair(targetSize.first * minHeight / targetSize.second.coerceAtLeast(1), minHeight)
    }
    if (targetSize.first < minWidth) {
        //设置了最小宽度
        targetSize = Pair(minWidth, targetSize.second * minWidth / targetSize.first.coerceAtLeast(1))
    }

    return targetSize
}


private fun getImageSizeQueryParameter(url: String, key_long: String, key: String): String {
    val uri = Uri.parse(url)
    var queryParameterName = ""
    queryParameterName = if (uri.isOpaque) {
        queryParameterName
    } else {

        // 当超长图时，服务端传的参数为thumbnailWidth和thumbnailHeight
        uri.getQueryParameter(if (url.contains(LONG_GRAPH_FLAG)) key_long else key) ?: queryParameterName
    }
    // Anything from a "?" in the value is cut, so "300?x=1" yields "300".
    if (queryParameterName.isNotEmpty() && queryParameterName.contains("?")) {
        return queryParameterName.substring(0, queryParameterName.indexOf("?"))
    }
    return queryParameterName
}

val Bitmap.safeConfig: Bitmap.Config
    get() = config ?: kotlin.run {
        Bitmap.Config.ARGB_8888
    }


/**
 * 非gif的jpg地址替换为预览图地址
 */
fun String.previewUrl(): String {
    // Every ".jpg" is rewritten, so "b.jpg" becomes "bpreview.jpg"; any ".gif" leaves the string
    // unchanged.
    return if (!this.contains(".gif") && this.contains(".jpg")) {
        this.replace(".jpg", "preview.jpg")
    } else {
        this
    }
}
