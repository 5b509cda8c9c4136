/*
 * Decodes codes from camera frames with ZXing, reading only the first image plane as luminance.
 * analyze copies the plane's bytes and wraps them in a luminance source that covers either the
 * whole frame or a centred square, then hands it to decode. One reader is built with the config's
 * hints and reused for every frame, so decode is synchronized and resets the reader each time. The
 * hints are read only at construction. isFullAreaScan and areaRectRatio are read on every frame.
 */
package com.eldero.android.platform.scankit.analyze

import androidx.camera.core.ImageProxy
import com.eldero.android.platform.scankit.config.DecodeConfig
import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import kotlin.math.min

/**
 * 以 ZXing [MultiFormatReader] 识别相机帧（YUV 的亮度平面），识别的码制和区域由 [decodeConfig] 决定
 */
class MultiFormatAnalyzer(private val decodeConfig: DecodeConfig = DecodeConfig()) : Analyzer {

    private val reader = MultiFormatReader().apply { setHints(decodeConfig.hints) }

    override fun analyze(image: ImageProxy): Result? {
        val plane = image.planes[0]
        val rowStride = plane.rowStride
        // The duplicate has its own position, so reading it leaves the image's buffer untouched;
        // rewind makes the copy start at the first byte.
        val buffer = plane.buffer.duplicate().apply { rewind() }
        val data = ByteArray(buffer.remaining())
        buffer.get(data)
        val width = image.width
        val height = image.height
        // Rows are rowStride bytes apart; the luminance source reads the frame inside them.
        val dataHeight = data.size / rowStride
        val source = if (decodeConfig.isFullAreaScan) {
            PlanarYUVLuminanceSource(data, rowStride, dataHeight, 0, 0, width, min(height, dataHeight), false)
        } else {
            // Centred square on the short side. For example, 640x480 at 0.8 gives size 384, left
            // 128 and top 48.
            val size = (min(width, height) * decodeConfig.areaRectRatio).toInt()
            val left = (width - size) / 2
            val top = (min(height, dataHeight) - size) / 2
            PlanarYUVLuminanceSource(data, rowStride, dataHeight, left, top.coerceAtLeast(0), size, size, false)
        }
        return decode(source)
    }

    /** Tries the hybrid binarizer first, then the global histogram one, which suits low contrast. */
    @Synchronized
    fun decode(source: LuminanceSource): Result? {
        return try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: ReaderException) {
            try {
                reader.decodeWithState(BinaryBitmap(GlobalHistogramBinarizer(source)))
            } catch (e: ReaderException) {
                null
            }
        } finally {
            // Runs on success and failure alike, so no decode state carries into the next frame.
            reader.reset()
        }
    }
}
