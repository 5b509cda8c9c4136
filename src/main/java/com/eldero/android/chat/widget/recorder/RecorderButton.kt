/*
 * Implements a hold-to-talk button that records audio through the shared RecordManager while the
 * user presses it. Construction sets up the recorder (sample rate, encoding, cache directory) and
 * registers a state listener and a result listener. ACTION_DOWN checks permissions, then starts
 * recording and a timer that caps a take at five minutes. Moving outside the button plus a margin
 * marks the take as cancelled, and release or system cancel stops it. The result listener reads
 * startTime and isCancel, which the touch handler set, to keep, or delete, the finished file.
 */
package com.eldero.android.chat.widget.recorder

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.Button
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.UtilsConfig
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.platform.tiptools.toast.toast
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import io.reactivex.disposables.Disposable
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener
import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * 录音按钮
 */
@SuppressLint("AppCompatCustomView")
class RecorderButton : Button {

    /**
     * Resolved once at construction; when null, ACTION_DOWN skips recording entirely and only the
     * default button handling runs.
     */
    private val permissionService: PermissionSpi? = ServiceManager.get(PermissionSpi::class)
    private var mDisposable: Disposable? = null

    private val context: Context
    private val recordManager: RecordManager
    private val mRecordingDialog: RecordingDialog

    /**
     * Set on each permitted ACTION_DOWN and read by both the timer and the result listener to
     * measure the take's length in milliseconds.
     */
    private var startTime: Long = 0
    /**
     * Cleared on every ACTION_DOWN and set once a move leaves the cancel zone; nothing clears it
     * during the same press, so sliding back inside does not undo the cancel.
     */
    private var isCancel = false
    private var timer: Timer? = null
    private var onResultListener: OnResultListener? = null

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // The non-null assertion makes construction with a null context throw.
        this.context = context!!
        mRecordingDialog = RecordingDialog(getContext())
        recordManager = RecordManager.getInstance()
        initRecord()
    }

    constructor(context: Context?) : this(context, null)

    private fun initRecord() {
        recordManager.init(UtilsConfig.app as Application, false)
        // Each change reads the current config, edits one field and writes it back, so the second
        // edit starts from a config that already holds the 16000 sample rate.
        val config = recordManager.recordConfig
        config.sampleRate = 16000
        recordManager.changeRecordConfig(config)
        val config1 = recordManager.recordConfig
        config1.encodingConfig = 2
        recordManager.changeRecordConfig(config1)
        // Finished recordings are written under the app cache directory; the trailing separator
        // lets file names be appended directly.
        val path = context.cacheDir.absolutePath + File.separator
        recordManager.changeRecordDir(path)
        initRecordEvent()
    }

    private fun initRecordEvent() {

        recordManager.setRecordStateListener(object : RecordStateListener {
            override fun onStateChange(state: RecordState?) {
                // Only RECORDING is handled, so the label and dialog switch once the manager
                // reports it has started, not at touch down.
                if (state == RecordState.RECORDING) {
                    this@RecorderButton.text = "松开 结束"
                    mRecordingDialog.recording()
                    mRecordingDialog.showRecordingDialog()
                }
            }

            override fun onError(error: String) {
                Log.i("RecorderButton", error)
            }
        })

        // Runs after stop() ends a take; the length check comes first, so a press from 0 ms to 800
        // ms is treated as too short and deleted even if isCancel is also true.
        recordManager.setRecordResultListener(RecordResultListener {
            text = "按住 说话"
            if (System.currentTimeMillis() - startTime < 1.0f * 1000) {
                mRecordingDialog.tooShort()
                if (it != null && it.exists()) {
                    it.delete()
                }
            } else {
                if (isCancel) {
                    mRecordingDialog.wantToCancel()
                    if (it != null && it.exists()) {
                        it.delete()
                    }
                } else {
                    //dialog消失
                    mRecordingDialog.dimissDialog()
                    // Only this branch hands the file onward; the other two delete it.
                    onResultListener?.onResult(it)
                }
            }
        })
    }

    /**
     * Coordinates are relative to the view; with the 50 px margin and a height of 120, y = -51 or
     * y = 171 cancels while y = -50 does not, and horizontally there is no margin.
     */
    private fun wantToCancel(x: Int, y: Int): Boolean {
        if (x < 0 || x > width) {
            return true
        }
        //超出按钮的上下范围
        return y < -DISTANCE_Y_CANCEL || y > height + DISTANCE_Y_CANCEL
    }

    /**
     * Stops the recorder and timer; mDisposable is only ever disposed here.
     */
    fun destroy() {
        recordManager.stop()
        timer?.cancel()
        mDisposable?.dispose()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event?.action
        val x = event?.x?.toInt()
        val y = event?.y?.toInt()
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                isCancel = false
                // Requires the button to be hosted with an Activity as its context.
                val activity = context as Activity
                val permissions = arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                if (permissionService == null) {
                    return super.onTouchEvent(event)
                }
                if (permissionService?.checkPermissions(
                        activity,
                        permissions
                    ) == true
                ) {
                    startTime = System.currentTimeMillis()
                    recordManager.start()
                    timer = Timer()
                    // Fires immediately and then every 1000 ms; past 300000 ms (5 × 60 × 1000) it
                    // stops the recorder, which ends the take through the result listener like a
                    // normal release.
                    timer?.schedule(object : TimerTask() {
                        override fun run() {
                            val time = System.currentTimeMillis() - startTime
                            if (time > 1.0f * 5 * 60 * 1000) { //录制大于五分钟进行处理

                                recordManager.stop()
                                timer?.cancel()
                            }
                        }
                    }, 0, 1000)
                } else {
                    // Recording does not start on this press; after granting, the user has to
                    // press again.
                    permissionService.requestPermissionsSync(
                        activity,
                        arrayOf(
                            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        "麦克风及存储权限使用说明",
                        """麦克风权限用于发起语音通话、发送语音消息、拍摄视频；
存储权限用于发送或保存照片、视频、文件、语音和日志。""", {
                            postPermissionResult(activity, it)
                        }, true
                    )
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Repeated moves outside the zone call canceling() again each time.
                if (wantToCancel(x!!, y!!)) {
                    mRecordingDialog.canceling()
                    isCancel = true
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Release and system cancel both only stop; which outcome applies is decided in
                // the result listener.
                recordManager.stop()
                timer?.cancel()
            }
        }
        return super.onTouchEvent(event)
    }

    fun setOnResultListener(onResultListener: OnResultListener?) {
        this.onResultListener = onResultListener
    }

    /**
     * The file passed may be null.
     */
    interface OnResultListener {
        fun onResult(file: File?)
    }

    companion object {
        private const val DISTANCE_Y_CANCEL = 50

        /** The record permission's answer (the permission request's callback). */
        @JvmStatic
        fun postPermissionResult(activity: Activity, granted: Boolean): Any {
            // Shows the denial toast on the UI thread whatever thread the callback arrives on, and
            // returns Unit typed as Any.
            activity.runOnUiThread {
                if (!granted) {
                    toast("您已拒绝权限，无法使用录音组件")
                }
            }
            return Unit
        }
    }
}
