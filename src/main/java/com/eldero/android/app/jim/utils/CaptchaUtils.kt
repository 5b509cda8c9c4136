/*
 * Makes a random code, draws it on a new bitmap with noise lines, and later checks typed input
 * against it. createBitmap must run before verify. Each call replaces code, so only the most
 * recently drawn image can verify.
 */
package com.eldero.android.app.jim.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import kotlin.random.Random

/**
 * 图形验证码：随机字符画在带干扰线的位图上
 */
class CaptchaUtils(
    private val width: Int = 200,
    private val height: Int = 70,
    private val length: Int = 4
) {

    /** 当前验证码文本 */
    var code: String = ""
        /**
         * Only createBitmap sets it, so it stays empty until the first image is drawn, and verify
         * rejects every input until then.
         */
        private set

    fun createBitmap(): Bitmap {
        code = (1..length).joinToString("") { CHARS[Random.nextInt(CHARS.length)].toString() }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = height * 0.6f }
        // Splits the width into length+1 slots and puts each character half a slot in. With 200 px
        // and 4 characters, step is 50 and x is 25, 75, 125, 175.
        val step = width / (length + 1)
        code.forEachIndexed { i, c ->
            paint.color = randomColor()
            paint.isFakeBoldText = Random.nextBoolean()
            paint.textSkewX = Random.nextFloat() - 0.5f
            // The baseline falls at a random height between 60% and 80% of the bitmap, with a
            // random skew of -0.5 to 0.5 per character.
            canvas.drawText(c.toString(), step * (i + 0.5f), height * (0.6f + Random.nextFloat() * 0.2f), paint)
        }
        repeat(LINES) {
            paint.color = randomColor()
            paint.strokeWidth = 2f
            canvas.drawLine(
                Random.nextInt(width).toFloat(), Random.nextInt(height).toFloat(),
                Random.nextInt(width).toFloat(), Random.nextInt(height).toFloat(), paint
            )
        }
        return bitmap
    }

    /** 忽略大小写比较 */
    fun verify(input: String?): Boolean = code.isNotEmpty() && code.equals(input, ignoreCase = true)

    /**
     * Each channel is below 200, so no line or character is pure white against the white
     * background.
     */
    private fun randomColor() = Color.rgb(Random.nextInt(200), Random.nextInt(200), Random.nextInt(200))

    private companion object {
        const val CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ"
        const val LINES = 4
    }
}
