/*
 * Screen that reads QR codes, either from the live camera preview or from an image the user picks.
 * initView builds the scanner, starts the preview and wires the flashlight, back and picture
 * buttons. The picture path decodes the chosen image and parses it on an IO coroutine. It then
 * finishes with RESULT_OK and the text under "SCAN_RESULT", or with RESULT_CANCELED. mCameraScan
 * is the state shared by the preview, torch and release steps.
 */
package com.eldero.android.app.jim.qrcode.ui.scan

import android.content.Intent
import android.graphics.BitmapFactory
import androidx.activity.addCallback
import androidx.annotation.Keep
import com.eldero.android.app.jim.base.BaseJIMActivity
import com.eldero.android.app.jim.qrcode.databinding.QrcodeAvtivityCaptureBinding
import com.eldero.android.app.jim.utils.onAvoidDuplicateClick
import com.eldero.android.app.router.api.anno.RouterAnno
import com.eldero.android.app.router.impl.Router
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.network.utils.withMain
import com.eldero.android.platform.scankit.CameraScan
import com.eldero.android.platform.scankit.DefaultCameraScan
import com.eldero.android.platform.scankit.analyze.MultiFormatAnalyzer
import com.eldero.android.platform.scankit.config.DecodeConfig
import com.eldero.android.platform.scankit.config.ResolutionPreviewConfig
import com.eldero.android.platform.scankit.manager.DecodeFormatManager
import com.eldero.android.platform.scankit.utils.CodeUtils
import kotlinx.coroutines.Dispatchers

@Keep
@RouterAnno(
    hostAndPath = "qrcode/capture",
    interceptorNames = ["interceptor.permission.qrcode.scan"]
)
class CaptureActivity: BaseJIMActivity<StateHolder, QrcodeAvtivityCaptureBinding>() {


    /**
     * Stays null until initCameraScan runs. Every use goes through ?. so torch, preview and
     * release calls do nothing before then.
     */
    private var mCameraScan: CameraScan? = null

    companion object {
        private const val TAG = "CaptureActivity"
        private const val DARKNESS_THRESHOLD_LUX = 45.0f
        private const val BRIGHTNESS_THRESHOLD_LUX = 100.0f
    }

    private fun initCameraScan() {
        // Restricts decoding to QR codes and lets the whole frame be searched, not just a centre
        // box.
        val decodeConfig = DecodeConfig()
            .setHints(DecodeFormatManager.QR_CODE_HINTS) //只识别二维码
            .setFullAreaScan(true) //全区域识别

        mCameraScan = DefaultCameraScan(this, binding.pvPreview).apply {
            setPreviewConfig(ResolutionPreviewConfig(this@CaptureActivity,720))
            setPlaySound(true) //播放音效
            setVibrate(true) //扫码后显示振动
            setNeedAutoZoom(true) //过远自动缩放
            setNeedTouchZoom(true) //多指触摸时缩放
            setDarknessThresholdLux(DARKNESS_THRESHOLD_LUX) //设置光线分析环境暗的阈值（单位：lux）。
            setBrightnessThresholdLux(BRIGHTNESS_THRESHOLD_LUX) //设置光线分析环境亮的阈值（单位：lux）
            bindFlashlight(binding.ivFlashlight) //绑定闪光灯
            // The analyzer gets the QR-only, full-area config built above.
            setAnalyzer(MultiFormatAnalyzer(decodeConfig))
        }
    }

    private fun onClickFlashlight() {
        toggleTorchState()
    }

    /**
     * Reads the current torch state and flips it, and the icon's selected flag follows the new
     * state: torch off gives enableTorch(true) and isSelected = true.
     */
    private fun toggleTorchState() {
        mCameraScan?.let {
            val isTorch: Boolean = it.isTorchEnabled()
            it.enableTorch(!isTorch)
            binding.ivFlashlight.isSelected = !isTorch
        }
    }

    private fun selectPicture() {
        // A random request code keeps this picker result apart from other results, and parsePhoto
        // receives the intent the picker returns.
        Router.with(this@CaptureActivity)
            .hostAndPath("system/select_picture")
            .requestCodeRandom()
            .forwardForIntentAndResultCodeMatch { intent ->
                parsePhoto(intent)
            }
    }

    private fun parsePhoto(data: Intent) {
        try {
            // A missing URI or an unreadable stream throws here, and the catch below turns that
            // into RESULT_CANCELED.
            val bitmap = contentResolver.openInputStream(data.data!!).use { BitmapFactory.decodeStream(it) }
            // Code parsing runs off the main thread in a scope tied to this screen's lifecycle.
            scopeLife(Dispatchers.IO) {
                val scanResult = CodeUtils.parseCode(bitmap)
                // A null or empty parse result ends the screen as cancelled, so callers never get
                // an empty SCAN_RESULT.
                if (scanResult == null || scanResult.isEmpty()) {
                    setResult(RESULT_CANCELED)
                    finish()
                    return@scopeLife
                }

                // The result intent is set and the screen finished on the main thread.
                withMain {
                    val intent = Intent()
                    intent.putExtra("SCAN_RESULT", scanResult)

                    setResult(RESULT_OK, intent)
                    finish()
                }
            }

        } catch (e: Exception) {
            LogDog.e(e, TAG)

            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onTransmit() {
    }

    override fun initView() {
        super.initView()

        // initCameraScan must come first; if startCamera ran before it, mCameraScan would be null
        // and no preview would start.
        initCameraScan()
        startCamera()
        binding.ivFlashlight.onAvoidDuplicateClick {
            onClickFlashlight()
        }
        // The back arrow goes through the dispatcher, so it and the system back gesture both reach
        // the callback below, which finishes the screen.
        binding.ivLeft.onAvoidDuplicateClick {
            onBackPressedDispatcher.onBackPressed()
        }
        onBackPressedDispatcher.addCallback {
            finish()
        }
        binding.ivRight.onAvoidDuplicateClick {
            selectPicture()
        }
    }

    private fun startCamera() {
        mCameraScan?.startPreview()
    }

    private fun releaseCamera() {
        mCameraScan?.release()
    }

    override fun onDestroy() {
        // The camera is released before the base class tears down the activity.
        releaseCamera()
        super.onDestroy()
    }
}
