/*
 * Coil transformation that first shrinks the image by sampling and box-blurs the small copy. It
 * then scales the blur back to the input size and, when a direction is given, fades that blurred
 * copy over a copy of the sharp original. cacheKey, equals and hashCode all cover radius, sampling
 * and direction, so Coil treats two instances with the same three values as the same
 * transformation.
 */
package com.eldero.android.app.jim.base.coiltransformations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 模糊图片。[radius] 为模糊半径（像素，按采样后尺寸），[sampling] 为先缩小的倍数；
 * 给出 [gradientDirection] 时模糊程度沿该方向由无到全
 */
class BlurTransformation @JvmOverloads constructor(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val radius: Float = DEFAULT_RADIUS,
    private val sampling: Float = DEFAULT_SAMPLING,
    private val gradientDirection: GradientDirection? = null
) : Transformation {

    /**
     * Out-of-range values throw IllegalArgumentException at construction. The 25 cap also bounds
     * each channel sum in blurLine to 51 × 255 = 13005.
     */
    init {
        require(radius in 0.0..25.0) { "radius must be in [0, 25]." }
        require(sampling > 0) { "sampling must be > 0." }
    }

    /**
     * Changing any of the three parameters gives a different key, so Coil caches each variant
     * separately.
     */
    override val cacheKey: String = "${BlurTransformation::class.java.name}-$radius-$sampling-$gradientDirection"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // For example, 400 × 300 with sampling 3 gives 133 × 100; max(1, …) keeps a 1 px input
        // from shrinking to 0.
        val width = max(1, (input.width / sampling).roundToInt())
        val height = max(1, (input.height / sampling).roundToInt())
        // Copied to ARGB_8888 so the blur always works on that pixel format; filtered (bilinear)
        // scaling smooths the shrink.
        val scaled = Bitmap.createScaledBitmap(input.copy(Bitmap.Config.ARGB_8888, false), width, height, true)
        // The radius rounds to whole pixels, so 0.4 becomes 0 and boxBlur returns the scaled copy
        // unblurred. Scaling back multiplies the spread: radius 10 at sampling 4 blurs about 40 px
        // of the original.
        val blurred = Bitmap.createScaledBitmap(boxBlur(scaled, radius.roundToInt()), input.width, input.height, true)
        // Without a direction, the whole image is the blur.
        val direction = gradientDirection ?: return blurred

        // the blurred copy fades in along the direction, over the sharp original
        val w = input.width.toFloat()
        val h = input.height.toFloat()
        val shader = when (direction) {
            // Alpha runs from 0 at the start edge to full at the end edge; the other three
            // directions only swap the endpoints.
            GradientDirection.TOP_TO_BOTTOM -> LinearGradient(0f, 0f, 0f, h, 0x00000000, -0x1000000, Shader.TileMode.CLAMP)
            GradientDirection.BOTTOM_TO_TOP -> LinearGradient(0f, h, 0f, 0f, 0x00000000, -0x1000000, Shader.TileMode.CLAMP)
            GradientDirection.LEFT_TO_RIGHT -> LinearGradient(0f, 0f, w, 0f, 0x00000000, -0x1000000, Shader.TileMode.CLAMP)
            GradientDirection.RIGHT_TO_LEFT -> LinearGradient(w, 0f, 0f, 0f, 0x00000000, -0x1000000, Shader.TileMode.CLAMP)
        }
        // The mask starts as the blurred image, then gets its alpha cut by the gradient.
        val mask = Bitmap.createBitmap(input.width, input.height, Bitmap.Config.ARGB_8888)
        Canvas(mask).apply {
            drawBitmap(blurred, 0f, 0f, null)
            drawRect(0f, 0f, w, h, Paint().apply {
                this.shader = shader
                // DST_IN keeps the blurred pixels but scales their alpha by the gradient's, so
                // blur is absent at the start edge and full at the end.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            })
        }
        // A mutable copy is drawn on, so the input bitmap itself is left untouched.
        val output = input.copy(Bitmap.Config.ARGB_8888, true)
        // The default paint draws source-over, laying the faded blur on top of the sharp pixels.
        Canvas(output).drawBitmap(mask, 0f, 0f, null)
        return output
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BlurTransformation &&
            radius == other.radius &&
            sampling == other.sampling &&
            gradientDirection == other.gradientDirection
    }

    override fun hashCode(): Int {
        var result = radius.hashCode()
        result = 31 * result + sampling.hashCode()
        result = 31 * result + (gradientDirection?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "BlurTransformation(radius=$radius, sampling=$sampling, gradientDirection=$gradientDirection)"

    private companion object {
        const val DEFAULT_RADIUS = 10f
        const val DEFAULT_SAMPLING = 1f
        /**
         * Three horizontal-then-vertical rounds; repeated box blurs approach a Gaussian.
         */
        const val PASSES = 3

        /**
         * 三次盒式模糊，近似高斯模糊
         */
        fun boxBlur(source: Bitmap, radius: Int): Bitmap {
            // Returns the very same bitmap, not a copy.
            if (radius < 1) return source
            val w = source.width
            val h = source.height
            val pixels = IntArray(w * h)
            source.getPixels(pixels, 0, w, 0, 0, w, h)
            val buffer = IntArray(w * h)
            // Each round goes pixels → buffer → pixels, so the final result is always back in
            // pixels for setPixels.
            repeat(PASSES) {
                blurLine(pixels, buffer, w, h, radius, horizontal = true)
                blurLine(buffer, pixels, w, h, radius, horizontal = false)
            }
            val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            out.setPixels(pixels, 0, w, 0, 0, w, h)
            return out
        }

        /**
         * Sliding-window average along each row (horizontal) or column: the sum is updated by one
         * pixel in and one pixel out per step instead of being recomputed.
         */
        private fun blurLine(src: IntArray, dst: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
            val lines = if (horizontal) h else w
            val len = if (horizontal) w else h
            val window = 2 * r + 1
            for (line in 0 until lines) {
                // Clamps to the line's ends, so edge pixels repeat to fill the window.
                fun at(i: Int): Int {
                    val c = i.coerceIn(0, len - 1)
                    return if (horizontal) line * w + c else c * w + line
                }
                var a = 0; var red = 0; var g = 0; var b = 0
                // Initial window centred on index 0; for r = 2, clamping makes it p0, p0, p0, p1,
                // p2.
                for (i in -r..r) {
                    val p = src[at(i)]
                    a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
                }
                for (i in 0 until len) {
                    // Integer division truncates: r = 1 over values 10, 20, 40 gives 70 / 3 = 23.
                    dst[at(i)] = ((a / window) shl 24) or ((red / window) shl 16) or ((g / window) shl 8) or (b / window)
                    // Shifts the window one step: adds index i + r + 1 and drops index i − r.
                    val add = src[at(i + r + 1)]
                    val remove = src[at(i - r)]
                    a += (add ushr 24) - (remove ushr 24)
                    red += ((add shr 16) and 0xFF) - ((remove shr 16) and 0xFF)
                    g += ((add shr 8) and 0xFF) - ((remove shr 8) and 0xFF)
                    b += (add and 0xFF) - (remove and 0xFF)
                }
            }
        }
    }
}
