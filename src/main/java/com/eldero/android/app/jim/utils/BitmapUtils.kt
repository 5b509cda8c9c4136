/*
 * Decodes image files at a reduced size, turns a decoded bitmap upright by the file's EXIF
 * orientation, and compresses a bitmap to bytes. getBitmap decodes twice: a bounds-only pass feeds
 * calculateInSampleSize, which picks a power-of-two divisor, and then a real pass decodes at that
 * divisor. exifBitmap is a separate step that callers apply to the result, passing the same path.
 */
package com.eldero.android.app.jim.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayOutputStream

/**
 * 图片解码、旋转与压缩
 */
object BitmapUtils {

    /**
     * 按 [maxWidth] x [maxHeight] 采样解码，失败返回 null
     */
    @JvmStatic
    fun getBitmap(filePath: String?, maxWidth: Int, maxHeight: Int): Bitmap? {
        if (filePath.isNullOrEmpty()) return null
        // The first pass only fills outWidth and outHeight without allocating pixels; the flag
        // must be cleared before the second decode, or no bitmap comes back.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(filePath, options)
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(filePath, options)
    }

    private fun calculateInSampleSize(options: BitmapFactory.Options, maxWidth: Int, maxHeight: Int): Int {
        var height = options.outHeight
        var width = options.outWidth
        var inSampleSize = 1
        // A zero or negative limit turns off downsampling and gives a factor of 1.
        if (maxWidth <= 0 || maxHeight <= 0) return inSampleSize
        // Halves both sides and doubles the factor until both sides fit. For example, 4000x3000
        // into 1080x1920 goes to 2000x1500 with factor 2, then 1000x750 with factor 4. When the
        // bounds pass failed, the outer sizes stay negative and the factor stays 1.
        while (height > maxHeight || width > maxWidth) {
            height = height shr 1
            width = width shr 1
            inSampleSize = inSampleSize shl 1
        }
        return inSampleSize
    }

    /**
     * 按 [filePath] 的 EXIF 方向把 [bitmap] 转正
     */
    @JvmStatic
    fun exifBitmap(bitmap: Bitmap, filePath: String): Bitmap {
        // Any failure while reading EXIF counts as no rotation, and so do flipped or transposed
        // orientations.
        val degree = try {
            when (ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            0
        }
        // The same instance comes back when no rotation is needed, so callers cannot count on
        // getting a new bitmap.
        if (degree == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degree.toFloat()) }
        // Builds a new bitmap, with width and height swapped for 90 and 270 degrees; the input
        // bitmap is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    @JvmStatic
    fun bitmap2Bytes(bitmap: Bitmap?, format: Bitmap.CompressFormat): ByteArray {
        // Null gives an empty array, never null.
        if (bitmap == null) return ByteArray(0)
        val out = ByteArrayOutputStream()
        // Quality 100 is the highest for lossy formats; PNG ignores it.
        bitmap.compress(format, 100, out)
        return out.toByteArray()
    }
}
