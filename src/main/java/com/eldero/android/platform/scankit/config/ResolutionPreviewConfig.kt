/*
 * Asks for one target resolution shared by the preview and analysis use cases, so both run at the
 * same size. The long side follows the screen's aspect ratio. When the camera lacks that size,
 * CameraX picks the closest higher size, else the closest lower one.
 */
package com.eldero.android.platform.scankit.config

import android.content.Context
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 按目标分辨率配置预览和分析：短边为 [targetSize]，长边按屏幕宽高比；相机没有该分辨率时取最接近的
 */
class ResolutionPreviewConfig(context: Context, targetSize: Int = 1080) : CameraConfig() {

    private val selector: ResolutionSelector

    init {
        val metrics = context.resources.displayMetrics
        // Long side over short side; coerceAtLeast(1) keeps the divisor non-zero.
        val ratio = max(metrics.widthPixels, metrics.heightPixels).toFloat() /
            min(metrics.widthPixels, metrics.heightPixels).coerceAtLeast(1)
        // Camera sizes are given in landscape, long side first.
        val size = Size((targetSize * ratio).roundToInt(), targetSize)
        // For example, a 1080x2400 screen gives a ratio of about 2.22, and targetSize 1080 gives
        // Size(2400, 1080).
        selector = ResolutionSelector.Builder()
            .setResolutionStrategy(
                ResolutionStrategy(size, ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER)
            )
            .build()
    }

    override fun options(builder: Preview.Builder): Preview = builder.setResolutionSelector(selector).build()

    override fun options(builder: ImageAnalysis.Builder): ImageAnalysis = builder.setResolutionSelector(selector).build()
}
