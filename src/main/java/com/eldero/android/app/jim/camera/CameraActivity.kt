/*
 * Records a rear-camera video and returns its file path to the caller. onCreate wires the views
 * and calls startCamera, which asynchronously binds a preview and a VideoCapture to this activity.
 * videoCapture is set only if that binding succeeds. The record button either starts a recording
 * or stops the current one. Recorder events arrive in onRecordEvent, which updates the timer and
 * stops the recording at MAX_SECONDS. On Finalize it either finishes with the path or deletes the
 * file and lets the user retry. recording stays non-null from start until Finalize.
 */
package com.eldero.android.app.jim.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.eldero.android.app.jim.R
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.tiptools.toast.toast
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 拍摄视频：预览后置摄像头，点击开始录像，再次点击（或满 [MAX_SECONDS] 秒）结束；
 * 以 RESULT_OK 返回，extra "path" 为视频文件路径。关闭则返回 RESULT_CANCELED
 */
class CameraActivity : AppCompatActivity() {

    private lateinit var previewView: PreviewView
    private lateinit var recordButton: ImageView
    private lateinit var tipView: TextView

    /**
     * Stays null until the camera binds successfully; startRecording refuses to record while it is
     * null.
     */
    private var videoCapture: VideoCapture<Recorder>? = null
    private var recording: Recording? = null
    /**
     * Target of the latest recording, read back at Finalize to return it or delete it.
     */
    private var outputFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.camera_activity_camera)
        previewView = findViewById(R.id.pv_camera_preview)
        recordButton = findViewById(R.id.iv_camera_record)
        tipView = findViewById(R.id.tv_camera_tip)
        findViewById<ImageView>(R.id.iv_camera_close).setOnClickListener {
            // The cancel result is set before finish so the caller receives RESULT_CANCELED even
            // if a recording was running.
            recording?.stop()
            setResult(RESULT_CANCELED)
            finish()
        }
        recordButton.setOnClickListener {
            // recording is cleared only at Finalize, so a second tap before then calls stop again
            // rather than starting a new recording.
            if (recording == null) startRecording() else recording?.stop()
        }
        startCamera()
    }

    private fun startCamera() {
        val future = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor, so binding and the videoCapture assignment
        // happen on the main thread.
        future.addListener({
            try {
                val provider = future.get()
                val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
                val recorder = Recorder.Builder()
                    .setQualitySelector(QualitySelector.from(Quality.HD, FallbackStrategy.lowerQualityOrHigherThan(Quality.SD)))
                    .build()
                val capture = VideoCapture.withOutput(recorder)
                // Any earlier bindings are removed first, and the camera is then tied to this
                // activity's lifecycle.
                provider.unbindAll()
                provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
                videoCapture = capture
            } catch (e: Exception) {
                LogDog.e("相机启动失败：$e", TAG)
                toast(CAMERA_FAILED)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Audio is enabled only after a runtime RECORD_AUDIO check. Without that permission the video
     * is recorded silently.
     */
    @SuppressLint("MissingPermission")
    private fun startRecording() {
        val capture = videoCapture ?: run {
            toast(CAMERA_FAILED)
            return
        }
        // Files go into cacheDir/camera, created if missing, and are named from the current time
        // in milliseconds.
        val file = File(cacheDir.resolve(DIR).apply { mkdirs() }, "VID_${System.currentTimeMillis()}.mp4")
        outputFile = file
        var pending = capture.output.prepareRecording(this, FileOutputOptions.Builder(file).build())
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            pending = pending.withAudioEnabled()
        }
        // Events are delivered on the main executor, so onRecordEvent can update views directly.
        recording = pending.start(ContextCompat.getMainExecutor(this)) { event -> onRecordEvent(event) }
        recordButton.isSelected = true
    }

    private fun onRecordEvent(event: VideoRecordEvent) {
        when (event) {
            is VideoRecordEvent.Status -> {
                // Whole seconds are shown as mm:ss, for example 75 s becomes 01:15. With
                // MAX_SECONDS at 15, stop is requested once the timer reads 00:15.
                val seconds = TimeUnit.NANOSECONDS.toSeconds(event.recordingStats.recordedDurationNanos)
                tipView.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
                if (seconds >= MAX_SECONDS) recording?.stop()
            }
            is VideoRecordEvent.Finalize -> {
                // Cleared first so the next tap starts a fresh recording whatever the outcome.
                recording = null
                recordButton.isSelected = false
                val file = outputFile
                // Success needs no recorder error and an existing file. In that case the path is
                // returned under EXTRA_PATH and the activity closes.
                if (!event.hasError() && file != null && file.exists()) {
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_PATH, file.path))
                    finish()
                } else {
                    LogDog.e("录像失败：${event.error} ${event.cause}", TAG)
                    // The partial file is removed and the tip is reset, so the user can tap to
                    // record again.
                    file?.delete()
                    tipView.setText(R.string.camera_tip_tap_to_record)
                    toast(RECORD_FAILED)
                }
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        // close releases a recording that is still running when the activity is destroyed.
        recording?.close()
        recording = null
        super.onDestroy()
    }

    companion object {
        private const val TAG = "CameraActivity"

        /** 结果中视频文件路径的 extra */
        const val EXTRA_PATH = "path"

        private const val DIR = "camera"
        private const val MAX_SECONDS = 15L
        private const val CAMERA_FAILED = "相机启动失败"
        private const val RECORD_FAILED = "录像失败，请重试"
    }
}
