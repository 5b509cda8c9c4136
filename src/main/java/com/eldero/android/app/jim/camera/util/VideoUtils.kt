/*
 * Compresses a video file into a "video" folder under the app cache directory, keeping the source
 * file name. Output dimensions come from the file's metadata and are swapped when the rotation is
 * 90 or 270, with screen size filling any missing value. If the retriever or the number parsing
 * throws IllegalArgumentException, screen size is used instead. Both paths use bitrate level 4 of
 * the table, and the retriever is released at the end.
 */
package com.eldero.android.app.jim.camera.util

import android.content.Context
import android.media.MediaMetadataRetriever
import com.eldero.android.app.jim.utils.getScreenHeight
import com.eldero.android.app.jim.utils.getScreenWidth
import com.eldero.android.platform.logdog.LogDog
import java.io.File
import java.io.IOException
import videocompress.VideoCompressListener
import videocompress.VideoCompressor

/**
 * Bitrate values in ascending order, where the index is the level; index 4 gives 1600000, the
 * level compressVideo passes.
 */
val ENCODING_BITRATE_LEVEL_ARRAY = intArrayOf(
    500000,
    800000,
    1000000,
    1200000,
    1600000,
    2000000,
    2500000,
    4000000,
    8000000,
)

/**
 * 获取编码码率 [position] 数组中的索引值
 */
private fun getEncodingBitrateLevel(position: Int): Int {
    // A position outside 0..8 throws ArrayIndexOutOfBoundsException.
    return ENCODING_BITRATE_LEVEL_ARRAY[position]
}

fun File.compressVideo(context: Context, listener: VideoCompressListener) {
    val sourcePath = this.path
    // Two sources with the same name map to the same target path.
    val targetFilePath = context.cacheDir.resolve("video").resolve(this.name).path
    val videoCompressor = VideoCompressor(context, sourcePath, targetFilePath)

    val mediaMetadataRetriever = MediaMetadataRetriever()
    try {
        mediaMetadataRetriever.setDataSource(this.path)
        // extractMetadata can return null, which the elvis fallbacks below replace with screen
        // size.
        var outWidth = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        var outHeight = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        val outRotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
        // 旋转 90/270 度时宽高互换
        val outWidthPara = if (outRotation == "90" || outRotation == "270") {
            // For a 1920x1080 recording with rotation 90, the width becomes 1080 and the height
            // 1920.
            outHeight ?: getScreenHeight().toString()
        } else {
            outWidth ?: getScreenWidth().toString()
        }
        val outHeightPara = if (outRotation == "90" || outRotation == "270") {
            outWidth ?: getScreenWidth().toString()
        } else {
            outHeight ?: getScreenHeight().toString()
        }
        // NumberFormatException from toInt is an IllegalArgumentException, so a non-numeric
        // metadata value also ends in the catch branch.
        videoCompressor.compress(
            outWidth = outWidthPara.toInt(),
            outHeight = outHeightPara.toInt(),
            bitRate = getEncodingBitrateLevel(4),
            compressListener = listener,
        )
    } catch (e: IllegalArgumentException) {
        // setDataSource throws IllegalArgumentException for a path it cannot use; this fallback
        // ignores rotation.
        videoCompressor.compress(
            outWidth = getScreenWidth(),
            outHeight = getScreenHeight(),
            bitRate = getEncodingBitrateLevel(4),
            compressListener = listener,
        )
    }

    try {
        // Release failures are only logged, so the caller's listener is not affected.
        mediaMetadataRetriever.release()
    } catch (e: IOException) {
        LogDog.e("MediaMetadataRetriever release failed", throwable = e)
    }
}
