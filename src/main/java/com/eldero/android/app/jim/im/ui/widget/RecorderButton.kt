/*
 * Hold-to-talk button that records audio while pressed and passes the finished file to a listener.
 * A press checks microphone and storage permissions, then starts the shared recorder and a
 * one-second timer that caps a take at five minutes. Releasing or cancelling the gesture stops it,
 * and dragging out of bounds marks the take as cancelled. The recorder's state and result
 * callbacks drive the dialog and decide whether the file is kept or deleted.
 */
package com.eldero.android.app.jim.im.ui.widget

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.media.AudioFormat
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.Button
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.UtilsConfig
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.platform.tiptools.toast.toast
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener
import io.reactivex.disposables.Disposable
import com.zlw.main.recorderlib.RecordManager
import java.io.File
import java.util.Timer
import java.util.TimerTask

@SuppressLint("AppCompatCustomView")
class RecorderButton : Button {

    private var mDisposable: Disposable? = null
    /**
     * Set on any move outside the cancel zone and cleared only on the next press, so sliding back
     * inside does not undo it.
     */
    private var isCancel = false
    private val permissionService = ServiceManager.get(PermissionSpi::class)
    private var timer: Timer? = null
    /**
     * Press time in ms, used for both the five-minute cap and the one-second minimum in
     * handleRecordResult.
     */
    private var startTime: Long = 0
    private var onResultListener: OnResultListener? = null

    private val mRecordingDialog = RecordingDialog(context)
    /**
     * Shared singleton, and each new button re-runs its configuration and listener setup in
     * initRecord.
     */
    private val recordManager: RecordManager = RecordManager.getInstance()
    private var hostContext: Context? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        hostContext = context
        initRecord()
    }

    private fun initRecord() {
        //初始化录音
        recordManager.apply {
            init(UtilsConfig.app as Application, false)
            // Sets 16 kHz, 16-bit PCM capture before any start call.
            changeRecordConfig(recordConfig.apply {
                sampleRate = 16000  //采样率
            })
            changeRecordConfig(recordConfig.apply {
                encodingConfig = AudioFormat.ENCODING_PCM_16BIT
            })
            changeRecordDir(UtilsConfig.app.cacheDir.absolutePath + File.separator)  //音频缓存文件夹
        }
        initRecordEvent()
    }

    private fun initRecordEvent() {
        recordManager.setRecordStateListener(object : RecordStateListener {
            override fun onError(error: String) {
                Log.i("RecorderButton", error)
            }

            // The dialog appears only once the recorder reports RECORDING, not on the touch
            // itself.
            override fun onStateChange(state: RecordHelper.RecordState?) {
                if (state == RecordHelper.RecordState.RECORDING) {
                    text = "松开 结束"
                    mRecordingDialog.recording()
                    mRecordingDialog.showRecordingDialog()
                }
            }

        })
        recordManager.setRecordResultListener(RecordResultListener { file -> handleRecordResult(file) })
    }

    interface OnResultListener {
        fun onResult(file: File?)
    }

    companion object {
        private const val DISTANCE_Y_CANCEL = 50
    }

    /**
     * With width 200 and height 100, x = -5 cancels, y = -60 cancels and y = 140 does not, because
     * y gets a 50 px margin and x none.
     */
    private fun wantToCancel(x: Int, y: Int): Boolean {
        return if (x < 0 || x > width) {
            true
        } else y < -DISTANCE_Y_CANCEL || y > height + DISTANCE_Y_CANCEL
    }

    /**
     * 准备结束
     */
    private fun handleRecordResult(file: File?) {
        text = "按住 说话"
        // Too-short is checked first, so a cancelled take under one second shows the too-short
        // state, and elapsed time runs to this callback rather than to the release.
        if (System.currentTimeMillis() - startTime < 1000f) {
            mRecordingDialog.tooShort()
            if (file != null && file.exists()) {
                file.delete()
            }
        } else if (isCancel) {
            mRecordingDialog.wantToCancel()
            if (file != null && file.exists()) {
                file.delete()
            }
        } else {
            mRecordingDialog.dimissDialog()
            // Only kept recordings reach the listener, while too-short and cancelled files are
            // deleted.
            onResultListener?.onResult(file)
        }
    }

    /**
     * Stops any recording and the duration timer, and because nothing in this class calls it, the
     * owner must.
     */
    fun destroy() {
        recordManager?.stop()
        timer?.cancel()
        mDisposable?.dispose()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                isCancel = false
                // The view must be created with an Activity context, or this cast throws.
                val activity = hostContext as Activity
                val permissions = arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
                // A null permission service skips both recording and the permission request.
                if (permissionService?.checkPermissions(activity,
                        permissions) == true
                ) {
                    startTime = System.currentTimeMillis()
                    recordManager.start()
                    timer = Timer()
                    timer?.schedule(object : TimerTask() {
                        override fun run() {
                            // 5 * 60 * 1000 = 300000 ms, so recording stops after five minutes
                            // even while the finger is still down.
                            if (System.currentTimeMillis() - startTime > (5 *
                                        60 * 1000).toFloat()
                            ) {
                                recordManager.stop()
                                timer?.cancel()
                            }
                        }
                    }, 0, 1000)
                } else {
                    // Without permission this press records nothing, and the user must press again
                    // after granting.
                    permissionService?.requestPermissionsSync(activity,
                        arrayOf(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        ),
                        "麦克风及存储权限使用说明",
                        "麦克风权限用于发起语音通话、发送语音消息、拍摄视频；\n存储权限用于发送或保存照片、视频、文件、语音和日志。",
                        { granted -> activity.runOnUiThread { onPermissionResult(granted) } },
                        true
                    )
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (wantToCancel(x, y)) {
                    mRecordingDialog.canceling()
                    isCancel = true
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Release and gesture cancel both just stop, and handleRecordResult decides
                // whether the take is kept.
                recordManager.stop()
                timer?.cancel()
            }
        }
        // A clickable Button's super handler consumes DOWN, which keeps MOVE and UP events coming
        // here.
        return super.onTouchEvent(event)
    }

    fun setOnResultListener(onResultListener: OnResultListener?) {
        this.onResultListener = onResultListener
    }
}

/**
 * Only a denial gives feedback, as a toast.
 */
internal fun onPermissionResult(result: Boolean) {
    if (!result) {
        toast("您已拒绝权限，无法使用录音组件")
    }
}
