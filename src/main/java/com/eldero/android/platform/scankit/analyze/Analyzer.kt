/*
 * Declares the single-frame decode step that camera analysis calls per frame.
 */
package com.eldero.android.platform.scankit.analyze

import androidx.camera.core.ImageProxy
import com.google.zxing.Result

/**
 * 分析一帧图像，识别到码时返回结果，否则返回 null
 */
interface Analyzer {
    fun analyze(image: ImageProxy): Result?
}
