/*
 * Abstract contract for a camera scanner: start, release and torch control, plus the result
 * callback type and the Intent key under which the default handling returns the scanned text.
 */
package com.eldero.android.platform.scankit

import com.google.zxing.Result

/**
 * 相机扫码
 */
abstract class CameraScan {

    /** 开始预览和识别 */
    abstract fun startPreview()

    /** 停止相机并释放资源 */
    abstract fun release()

    /** 闪光灯是否打开 */
    abstract fun isTorchEnabled(): Boolean

    /** 打开或关闭闪光灯 */
    abstract fun enableTorch(torch: Boolean)

    /** 识别结果的回调 */
    fun interface OnScanResultCallback {
        /**
         * @return true 表示已自行处理；false 时按默认处理：以 [SCAN_RESULT] 带回结果并关闭页面
         */
        fun onScanResultCallback(result: Result): Boolean
    }

    companion object {
        /** 扫码结果在页面返回的 Intent 中的键 */
        const val SCAN_RESULT = "SCAN_RESULT"
    }
}
