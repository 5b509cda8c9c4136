/*
 * Turns a string into a black-and-white QR bitmap, with an optional logo stamped on top.
 * createQRImage checks its input and lets ZXing encode a module matrix at the requested size. It
 * then copies the matrix pixel by pixel into an ARGB bitmap and hands that bitmap to addLogo,
 * which draws into it in place and returns the same object. Only WriterException is turned into
 * null; other exceptions propagate.
 */
package com.eldero.android.jmeeting.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * QR code images of the meeting links.
 */
object QRCodeUtils {

    /**
     * A [width] x [height] QR code of [content], with [logo] drawn at its centre (a fifth of the
     * width); null when the content cannot be encoded.
     */
    fun createQRImage(content: String?, width: Int, height: Int, logo: Bitmap?): Bitmap? {
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) return null
        return try {
            // Level H is the highest QR error-correction level, so the code can still be read with
            // part of it hidden under the logo.
            val hints = mapOf(
                EncodeHintType.CHARACTER_SET to "utf-8",
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
                EncodeHintType.MARGIN to 1,
            )
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    // Pixels are stored row-major: for width 300, pixel (2, 1) lands at index 302.
                    pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            if (logo != null && logo.width > 0 && logo.height > 0) addLogo(bitmap, logo) else bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
    }

    private fun addLogo(src: Bitmap, logo: Bitmap): Bitmap {
        // The scale brings the logo to a fifth of the QR width. A 500 px code with a 200 px logo
        // gives 0.5, so the logo is drawn 100 px wide, with its height scaled by the same factor.
        val scale = src.width / 5f / logo.width
        val canvas = Canvas(src)
        canvas.save()
        // Scaling about the centre, then drawing the logo centred in unscaled coordinates, keeps
        // its centre on the bitmap's centre.
        canvas.scale(scale, scale, src.width / 2f, src.height / 2f)
        canvas.drawBitmap(logo, (src.width - logo.width) / 2f, (src.height - logo.height) / 2f, null)
        canvas.restore()
        return src
    }
}
