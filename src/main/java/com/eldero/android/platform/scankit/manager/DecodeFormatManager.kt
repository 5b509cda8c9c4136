package com.eldero.android.platform.scankit.manager

import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType

/**
 * 常用的解码参数
 */
object DecodeFormatManager {

    /** 只识别二维码 */
    @JvmField
    val QR_CODE_HINTS: Map<DecodeHintType, Any> = createDecodeHints(BarcodeFormat.QR_CODE)

    /** 识别所有支持的码制 */
    @JvmField
    val ALL_HINTS: Map<DecodeHintType, Any> = createDecodeHints(*BarcodeFormat.values())

    /** [formats] 的解码参数：尽力识别（TRY_HARDER），UTF-8 */
    @JvmStatic
    fun createDecodeHints(vararg formats: BarcodeFormat): Map<DecodeHintType, Any> = mapOf(
        DecodeHintType.POSSIBLE_FORMATS to formats.toList(),
        DecodeHintType.TRY_HARDER to true,
        DecodeHintType.CHARACTER_SET to "UTF-8"
    )
}
