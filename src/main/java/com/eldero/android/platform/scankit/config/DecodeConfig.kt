/*
 * Settings read by MultiFormatAnalyzer; the setters return this so calls chain, as
 * DecodeConfig().setFullAreaScan(true).setHints(h). The analyzer takes hints once when it is
 * built, so hints set later do not reach an existing analyzer.
 */
package com.eldero.android.platform.scankit.config

import com.eldero.android.platform.scankit.manager.DecodeFormatManager
import com.google.zxing.DecodeHintType

/**
 * 解码配置
 */
class DecodeConfig {

    /** 解码参数，默认识别所有码制 */
    var hints: Map<DecodeHintType, Any> = DecodeFormatManager.ALL_HINTS
        private set

    /** 是否识别整幅画面；否则只识别中间 [areaRectRatio] 大小的正方形区域 */
    var isFullAreaScan = false
        private set

    /** 识别区域占画面短边的比例 */
    var areaRectRatio = 0.8f
        private set

    fun setHints(hints: Map<DecodeHintType, Any>): DecodeConfig = apply { this.hints = hints }

    fun setFullAreaScan(fullAreaScan: Boolean): DecodeConfig = apply { isFullAreaScan = fullAreaScan }

    /**
     * The ratio is applied to the short side of each frame.
     */
    fun setAreaRectRatio(ratio: Float): DecodeConfig = apply { areaRectRatio = ratio }
}
