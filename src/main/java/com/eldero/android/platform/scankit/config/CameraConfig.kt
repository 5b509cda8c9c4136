/*
 * Decides the lens and builds the preview and analysis use cases from their builders. Subclasses
 * override one options method to change that builder; the defaults only pick the back lens.
 */
package com.eldero.android.platform.scankit.config

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview

/**
 * 相机配置：可修改选择的相机、预览和分析用例的参数；默认后置相机
 */
open class CameraConfig {

    open fun options(builder: CameraSelector.Builder): CameraSelector =
        builder.requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

    open fun options(builder: Preview.Builder): Preview = builder.build()

    open fun options(builder: ImageAnalysis.Builder): ImageAnalysis = builder.build()
}
