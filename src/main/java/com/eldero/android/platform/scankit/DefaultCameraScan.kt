/*
 * Runs a CameraX camera for scanning. startPreview binds a preview and an analysis use case to the
 * activity's lifecycle, and each frame goes to the Analyzer on one background thread. A result
 * passes through onAnalyzed, which may zoom in and drop it, and is then posted to LiveData, so
 * handleAnalyzeResult runs on the main thread. The volatile analyzing flag links the two threads:
 * onAnalyzed clears it to skip later frames, and the main thread sets it again only when a
 * callback keeps the screen. release undoes the binding, sensor listener, executor and player.
 */
package com.eldero.android.platform.scankit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.eldero.android.platform.scankit.analyze.Analyzer
import com.eldero.android.platform.scankit.config.CameraConfig
import com.google.zxing.Result
import java.util.concurrent.Executors
import kotlin.math.hypot

/**
 * CameraX 扫码：[previewView] 预览，[ImageAnalysis] 的每一帧交给 [Analyzer] 识别。
 *
 * 识别到结果后停止识别，可选播放提示音、振动；未设置 [setOnScanResultCallback] 或回调返回 false 时，
 * 以 [CameraScan.SCAN_RESULT] 把结果文字带回并关闭页面。
 */
class DefaultCameraScan(
    private val activity: FragmentActivity,
    private val previewView: PreviewView
) : CameraScan() {

    private val context: Context = activity
    /**
     * A single thread, so frames are analysed one at a time and in order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Carries a result from the analysis thread to the main thread. Observed with the activity as
     * owner, so delivery happens only while it is at least started.
     */
    private val resultLiveData = MutableLiveData<Result>()
    private var cameraConfig = CameraConfig()
    private var analyzer: Analyzer? = null
    /**
     * Stays null until the provider future completes and binding succeeds.
     */
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var callback: OnScanResultCallback? = null
    private var flashlightView: View? = null

    @Volatile
    private var analyzing = true
    private var playSound = false
    private var vibrate = false
    private var needAutoZoom = false
    private var needTouchZoom = false
    /**
     * The two thresholds give hysteresis. With the defaults, a reading of 70 lux matches neither
     * branch, so the button keeps its current state.
     */
    private var darknessThresholdLux = 45f
    private var brightnessThresholdLux = 100f
    /**
     * Created on the first beep and reused until release.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var lightSensorListener: SensorEventListener? = null

    init {
        // LiveData.observe must run on the main thread, so the scanner has to be constructed
        // there.
        resultLiveData.observe(activity) { handleAnalyzeResult(it) }
        // The touch listener is installed once here. needTouchZoom is read on each event, so
        // setNeedTouchZoom works at any time.
        initTouchZoom()
    }

    /**
     * The config is read only when startPreview builds the use cases, so a config set later waits
     * for the next startPreview.
     */
    fun setPreviewConfig(config: CameraConfig): DefaultCameraScan = apply { cameraConfig = config }

    fun setAnalyzer(analyzer: Analyzer): DefaultCameraScan = apply { this.analyzer = analyzer }

    fun setOnScanResultCallback(callback: OnScanResultCallback?): DefaultCameraScan = apply { this.callback = callback }

    /** 识别到结果时是否播放提示音 */
    fun setPlaySound(playSound: Boolean): DefaultCameraScan = apply { this.playSound = playSound }

    /** 识别到结果时是否振动 */
    fun setVibrate(vibrate: Boolean): DefaultCameraScan = apply { this.vibrate = vibrate }

    /** 码太小（太远）时是否自动放大后再识别 */
    fun setNeedAutoZoom(needAutoZoom: Boolean): DefaultCameraScan = apply { this.needAutoZoom = needAutoZoom }

    /** 是否支持双指缩放 */
    fun setNeedTouchZoom(needTouchZoom: Boolean): DefaultCameraScan = apply { this.needTouchZoom = needTouchZoom }

    /** 环境光低于该值（lux）时显示闪光灯按钮 */
    fun setDarknessThresholdLux(lux: Float): DefaultCameraScan = apply { darknessThresholdLux = lux }

    /** 环境光高于该值（lux）且闪光灯关闭时隐藏闪光灯按钮 */
    fun setBrightnessThresholdLux(lux: Float): DefaultCameraScan = apply { brightnessThresholdLux = lux }

    /** 闪光灯按钮：随环境光明暗显示、隐藏 */
    fun bindFlashlight(view: View?): DefaultCameraScan = apply {
        flashlightView = view
        // The button starts hidden until the sensor reports darkness; with no light sensor it
        // stays hidden.
        view?.visibility = View.INVISIBLE
        // Registers at most once; binding another view just changes which view the listener
        // updates.
        registerLightSensor()
    }

    override fun startPreview() {
        val future = ProcessCameraProvider.getInstance(context)
        // The provider future completes asynchronously, and this listener runs on the main thread,
        // where the lifecycle binding happens.
        future.addListener({
            try {
                val provider = future.get()
                cameraProvider = provider
                val selector = cameraConfig.options(CameraSelector.Builder())
                val preview = cameraConfig.options(Preview.Builder())
                preview.setSurfaceProvider(previewView.surfaceProvider)
                val imageAnalysis = cameraConfig.options(
                    ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                )
                // Each frame is closed in finally, since CameraX sends no further frame until the
                // current one is closed. An analyzer exception is only logged, so later frames are
                // still analysed.
                imageAnalysis.setAnalyzer(executor) { image ->
                    try {
                        // A null analyzer or a null result leaves scanning on for the next frame.
                        if (analyzing) analyzer?.analyze(image)?.let { onAnalyzed(it, image.width, image.height) }
                    } catch (e: Exception) {
                        Log.w(TAG, "analyze", e)
                    } finally {
                        image.close()
                    }
                }
                // Clears everything bound to the process-wide provider first, so calling
                // startPreview again doesn't stack use cases.
                provider.unbindAll()
                // Torch and zoom calls made before this assignment do nothing.
                camera = provider.bindToLifecycle(activity, selector, preview, imageAnalysis)
            } catch (e: Exception) {
                // A failure to get the provider or to bind is only logged.
                Log.e(TAG, "startPreview", e)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Called on the analysis thread. With auto zoom on, a code far away (small in the frame) zooms
     * the camera in and is not taken; the next frames are read closer.
     */
    private fun onAnalyzed(result: Result, width: Int, height: Int) {
        val points = result.resultPoints
        if (needAutoZoom && points != null && points.size >= 2) {
            // Only the first two result points measure the code's size. Example: a 640 x 480 frame
            // gives a threshold of 480 / 5 = 96 px. Points 80 px apart at zoom 1.0 (max 4.0) raise
            // the zoom to 1.2 and drop the result, while at max zoom the same result is taken.
            val distance = hypot(points[0].x - points[1].x, points[0].y - points[1].y)
            val zoom = camera?.cameraInfo?.zoomState?.value
            if (zoom != null && distance < minOf(width, height) / 5f && zoom.zoomRatio < zoom.maxZoomRatio) {
                // Each step adds 20%, capped at the maximum ratio.
                camera?.cameraControl?.setZoomRatio(minOf(zoom.zoomRatio * 1.2f, zoom.maxZoomRatio))
                return
            }
        }
        // Cleared before posting, so no later frame is analysed while the result is being handled.
        analyzing = false
        resultLiveData.postValue(result)
    }

    /** 识别结果到达主线程：提示，然后交给回调或带回结果并关闭页面 */
    fun handleAnalyzeResult(result: Result) {
        // Sound and vibration come before the callback, so they happen even when the screen then
        // closes.
        if (playSound) playBeep()
        if (vibrate) vibrate()
        // A missing callback counts as unhandled.
        val handled = callback?.onScanResultCallback(result) ?: false
        if (!handled) {
            // Only the text is returned; the rest of the Result is not put in the Intent.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(SCAN_RESULT, result.text))
            activity.finish()
        } else {
            // The callback keeps the screen: scanning goes on for the next code.
            analyzing = true
        }
    }

    override fun release() {
        // Stops further frames from reaching the analyzer before the camera is unbound.
        analyzing = false
        flashlightView = null
        // Unregistering and clearing the listener lets a later bindFlashlight register again.
        lightSensorListener?.let {
            (context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.unregisterListener(it)
        }
        lightSensorListener = null
        try {
            // An unbinding error is only logged so the rest of the cleanup still runs.
            cameraProvider?.unbindAll()
        } catch (e: Exception) {
            Log.w(TAG, "release", e)
        }
        // shutdown lets a frame already running finish but accepts no new tasks.
        executor.shutdown()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Returns false while camera is null or the torch state has no value yet.
     */
    override fun isTorchEnabled(): Boolean = camera?.cameraInfo?.torchState?.value == androidx.camera.core.TorchState.ON

    override fun enableTorch(torch: Boolean) {
        val c = camera ?: return
        // Devices without a flash unit ignore the request.
        if (c.cameraInfo.hasFlashUnit()) c.cameraControl.enableTorch(torch)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouchZoom() {
        val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val zoom = camera?.cameraInfo?.zoomState?.value ?: return false
                // Example: ratio 2.0 with a pinch factor of 1.1 gives 2.2, which is then clamped
                // to the camera's minimum and maximum.
                val ratio = (zoom.zoomRatio * detector.scaleFactor).coerceIn(zoom.minZoomRatio, zoom.maxZoomRatio)
                camera?.cameraControl?.setZoomRatio(ratio)
                return true
            }
        })
        // Single-finger touches return false and reach the view's normal handling. With more
        // fingers and needTouchZoom on, the detector takes them.
        previewView.setOnTouchListener { _, event: MotionEvent ->
            if (needTouchZoom && event.pointerCount > 1) detector.onTouchEvent(event) else false
        }
    }

    private fun registerLightSensor() {
        if (lightSensorListener != null) return
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
        val sensor = manager.getDefaultSensor(Sensor.TYPE_LIGHT) ?: return
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                val lux = event.values.firstOrNull() ?: return
                val view = flashlightView ?: return
                when {
                    lux <= darknessThresholdLux -> view.visibility = View.VISIBLE
                    // A lit torch keeps the button visible in bright light so the torch can be
                    // turned off.
                    lux >= brightnessThresholdLux && !isTorchEnabled() -> view.visibility = View.INVISIBLE
                }
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        }
        manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        lightSensorListener = listener
    }

    private fun playBeep() {
        val player = mediaPlayer ?: try {
            // create returns null when the sound can't be prepared. Nothing plays then, and
            // creation is tried again on the next beep.
            MediaPlayer.create(context, R.raw.zxl_beep)?.also {
                it.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mediaPlayer = it
            }
        } catch (e: Exception) {
            Log.w(TAG, "beep", e)
            null
        }
        player?.start()
    }

    @SuppressLint("MissingPermission")
    private fun vibrate() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // VibrationEffect exists from API 26; older versions use the deprecated duration-only
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(VIBRATE_MILLIS)
        }
    }

    private companion object {
        const val TAG = "DefaultCameraScan"
        const val VIBRATE_MILLIS = 150L
    }
}
