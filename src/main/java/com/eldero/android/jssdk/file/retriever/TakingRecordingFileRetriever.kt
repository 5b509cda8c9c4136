/*
 * Records microphone audio into a cache directory and returns the resulting file through a
 * ChooseFileInterface callback. retrieveFile stores the callback, checks the SD card and requests
 * RECORD_AUDIO. Only when permission is granted does start() configure the RecordManager and begin
 * recording. The recorder's result listener fills soundFile. A later stopAndTakingRecording call
 * stops the recorder and reports that file, so it must come after retrieveFile.
 */
package com.eldero.android.jssdk.file.retriever

import android.Manifest
import android.app.Activity
import android.app.Application
import android.media.AudioFormat
import android.os.Environment

import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.SDCardUtils
import com.eldero.android.app.jim.utils.UtilsConfig
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.jssdk.file.util.ChooseFileInterface
import com.eldero.android.platform.tiptools.toast.toast
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener

import com.zlw.main.recorderlib.RecordManager

import java.io.File

class TakingRecordingFileRetriever(activity: Activity,
                                   private val maxTime: Long = 30) : BaseFileRetriever(activity) {

    private val permissionService = ServiceManager[PermissionSpi::class]
    private lateinit var chooseFileInterface: ChooseFileInterface
    /**
     * Set only by the result listener registered in start(); stop() reads it to decide between
     * success and failure.
     */
    private var soundFile: File? = null
    private var mRecorder: RecordManager? = null

    /**
     * 开始录制
     */
    private fun start() {
        try {
            mRecorder = RecordManager.getInstance()
            if (mRecorder == null) return
            mRecorder?.apply {
                init(UtilsConfig.app as Application, false)
                // 录音参数写入当前配置
                changeRecordConfig(recordConfig.apply {
                    sampleRate = 16000
                })
                changeRecordConfig(recordConfig.apply {
                    encodingConfig = AudioFormat.ENCODING_PCM_16BIT
                })
                val path = SDCardUtils.getCachePath(Environment.DIRECTORY_MUSIC) + File.separator
                changeRecordDir(path)
                // 录制完成后记下生成的文件
                setRecordResultListener(RecordResultListener { result -> soundFile = result })
                // Inside apply, this start() resolves to the recorder's own start, not this
                // class's private start().
                start()
            }
        } catch (e: Exception) {
            // Any failure while configuring or starting is only printed; the callback is not told.
            e.printStackTrace()
        }
    }

    private fun startRecordingVoice() {
        if (!SDCardUtils.isSDCardEnable()) {
            toast("SD卡不存在，请插入SD卡！")
            return
        }
        // With no permission service the request fails at once, without asking the user.
        if (permissionService == null) {
            chooseFileInterface.fail("未开启录音权限")
        } else {
            permissionService.requestPermissionSync(activity,
                Manifest.permission.RECORD_AUDIO,
                "麦克风及存储权限使用说明",
                "用于发起语音通话、发送语音消息、拍摄视频。",
                { granted: Boolean ->
                    if (granted) {
                        start()
                    } else {
                        chooseFileInterface.fail("未开启录音权限")
                    }
                }, false)
        }
    }

    /**
     * 结束录制
     */
    private fun stop() {
        mRecorder?.apply {
            stop()
            // If the listener has not delivered a file yet, neither success nor fail is called.
            soundFile?.apply {
                // A delivered file that no longer exists on disk is reported as a failure.
                if (exists()) {
                    val files = ArrayList<File>()
                    files.add(this)
                    chooseFileInterface.success(files)
                } else {
                    chooseFileInterface.fail("录制语音失败")
                }
            }
        }
    }

    override fun retrieveFile(chooseFileInterface: ChooseFileInterface) {
        this.chooseFileInterface = chooseFileInterface
        //开始录制语音
        startRecordingVoice()
    }


    fun stopAndTakingRecording() {
        stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops an active recording without reporting anything to the callback.
        mRecorder?.stop()
    }


}
