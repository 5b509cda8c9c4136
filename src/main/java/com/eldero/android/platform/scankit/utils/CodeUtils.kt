/*
 * Draws QR codes into bitmaps and reads QR codes back from bitmaps.
 */
package com.eldero.android.platform.scankit.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.eldero.android.platform.scankit.manager.DecodeFormatManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.WriterException
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * 二维码的生成和图片识别
 */
object CodeUtils {

    /**
     * 生成 [size] x [size] 像素的二维码图片（黑码白底，UTF-8，容错级别 H）；内容无法编码时返回 null
     */
    @JvmStatic
    @JvmOverloads
    fun createQRCode(content: String, size: Int, codeColor: Int = Color.BLACK): Bitmap? {
        // MARGIN 1 leaves a one-module quiet zone. Level H lets the code survive the most damage,
        // at the cost of capacity.
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.MARGIN to 1
        )
        val matrix = try {
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        } catch (e: WriterException) {
            // Content too long for the size or level ends here with null rather than an exception.
            return null
        }
        val pixels = IntArray(size * size)
        for (y in 0 until size) {
            for (x in 0 until size) {
                // Pixels are stored row-major. For example, with size 3, x=2 and y=1 goes to index
                // 5.
                pixels[y * size + x] = if (matrix[x, y]) codeColor else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    /**
     * 识别图片中的二维码，返回其内容；未识别到时返回 null
     */
    @JvmStatic
    fun parseCode(bitmap: Bitmap?): String? {
        bitmap ?: return null
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // A new reader on every call, so calls share no state. Only QR codes are looked for.
        val reader = MultiFormatReader().apply { setHints(DecodeFormatManager.QR_CODE_HINTS) }
        return try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            try {
                // Second try with the global binarizer after the hybrid one finds nothing.
                reader.decodeWithState(BinaryBitmap(GlobalHistogramBinarizer(source))).text
            } catch (e: ReaderException) {
                // Null when neither binarizer yields a QR code.
                null
            }
        }
    }
}
