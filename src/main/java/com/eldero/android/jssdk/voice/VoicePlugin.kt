/*
 * Exposes microphone recording, upload of the recorded clip and playback of an audio path to
 * Cordova JavaScript through four actions dispatched in execute. Recording passes through a
 * permission request; start then configures the shared RecordManager and begins capture. stopVoice
 * either stops capture and parks its callback in pendingUpload until the recorder's result
 * listener hands over the file, or uploads an existing file at once. soundFile, isRecording and
 * pendingUpload are the state these steps share, and the shared Player's MediaPlayer is reset
 * before each clip, on completion and on stopPlayVoice.
 */
package com.eldero.android.jssdk.voice

import android.app.Application
import android.media.AudioFormat
import android.widget.Toast

import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.EncryptUtils
import com.eldero.android.app.jim.utils.SDCardUtils
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.UtilsConfig
import com.eldero.android.app.jim.utils.isNetworkConnected
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.eldero.android.jssdk.JssdkConfig
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.widget.audioRecoder.AudioTimeUtils
import com.eldero.android.widget.audioRecoder.Player
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener

import com.zlw.main.recorderlib.RecordManager

import io.reactivex.disposables.Disposable

import java.io.File
import java.io.IOException

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class VoicePlugin : CordovaPlugin() {

    /**
     * Set by start and null until the first recording starts. The second stop path can assert it
     * because soundFile is only set through this recorder's result listener.
     */
    private var mRecorder: RecordManager? = null
    private val player = Player.getInstance()

    /**
     * Replaced on every execute call, so error() answers through whichever callback arrived last.
     */
    protected var mCallbackContext: CallbackContext? = null

    private var mDisposable: Disposable? = null

    /**
     * Reused across uploads: each accepted upload overwrites the same four keys before passing
     * this object to success.
     */
    private val resultJson = JSONObject()

    /**
     * Last finished recording. It is kept after upload, so a later stopVoice with no capture
     * running uploads it again.
     */
    private var soundFile: File? = null
    /**
     * Set in start before capture begins, so a second startVoice is refused with a toast. It is
     * cleared by stop, onDestroy or a failed start.
     */
    private var isRecording = false
    /**
     * Callback of a stopVoice that arrived during capture. setSoundFile consumes it once, when the
     * recorder delivers the file.
     */
    private var pendingUpload: CallbackContext? = null
    private val permissionService: PermissionSpi? = ServiceManager.get(PermissionSpi::class)

    @Throws(JSONException::class)
    override fun execute(action: String, array: JSONArray, callbackContext: CallbackContext): Boolean {
        // With the media component off, every action is reported as handled, so Cordova raises no
        // invalid-action error, but no callback is answered.
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            toast("媒体资源组件未被开启")
            return true
        }
        mCallbackContext = callbackContext
        if ("startVoice".endsWith(action)) {
            if (isRecording) {
                toast("正在录音！")
                return true
            } else {
                // Startup is posted to the UI thread, so execute returns before the permission
                // prompt or the recorder start happens.
                cordova.activity.runOnUiThread { startRecoderVoice(callbackContext) }
            }
            return true
        } else if ("stopVoice".endsWith(action)) {
            stopRecoderVoice(callbackContext)
            return true
        } else if ("playVoice".endsWith(action)) {
            // A missing first argument makes getString throw JSONException out of execute.
            playVoice(array.getString(0), callbackContext)
            return true
        } else if ("stopPlayVoice".endsWith(action)) {
            stopPlayVoice()
            return true
        }
        // Returning false tells Cordova the action is unknown.
        return false
    }

    override fun onDestroy() {
        // The recorder is stopped only if capture is running or a finished file exists. The flag
        // is cleared and any subscription is disposed either way.
        if (isRecording || (soundFile != null && soundFile!!.exists())) {
            if (mRecorder != null) {
                mRecorder!!.stop()
            }
        }
        isRecording = false
        mDisposable?.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * A grant starts capture with the original startVoice callback. A refusal reports the message
     * through error().
     */
    private fun handleRecordPermission(context: CallbackContext, granted: Boolean) {
        if (granted) {
            start(context)
        } else {
            error("未开启录音权限")
        }
    }

    /**
     * Fed by the recorder's result listener. If a stopVoice is waiting, its callback is cleared
     * before uploading, so a later file is not uploaded for it again.
     */
    private fun setSoundFile(file: File) {
        soundFile = file
        val context = pendingUpload ?: return
        pendingUpload = null
        uploadAudio(context)
    }

    /**
     * Sends the message as a success payload {"result": message}; a JSONException from put is only
     * printed.
     */
    private fun error(s: String) {
        try {
            val jsObject = JSONObject()
            jsObject.put("result", s)
            mCallbackContext!!.success(jsObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun startRecoderVoice(context: CallbackContext) {
        // Without an SD card the method toasts and returns without answering the callback, and
        // isRecording stays false.
        if (!SDCardUtils.isSDCardEnable()) {
            toast("SD卡不存在，请插入SD卡！")
            return
        }
        // Without a permission service no request can be made, so this is treated as a refusal.
        if (permissionService == null) {
            error("未开启录音权限")
            return
        }
        // The answer arrives in the lambda and is routed to handleRecordPermission with the
        // startVoice callback.
        permissionService!!.requestPermissionSync(cordova.activity, "android.permission.RECORD_AUDIO", "麦克风及存储权限使用说明", "用于发起语音通话、发送语音消息、拍摄视频。", { granted -> handleRecordPermission(context, granted) }, false)
    }

    private fun playVoice(path: String?, callbackContext: CallbackContext) {
        // A null or empty path is answered through success with a message, not through error.
        if (path == null || "" == path) {
            callbackContext.success("没有音频")
        } else {
            try {
                // setDataSource throws if the shared player was not reset after a previous play;
                // the player is reset here before each new clip, and on completion or stopPlayVoice.
                player.mediaPlayer.reset()
                player.mediaPlayer.setDataSource(path)
                player.mediaPlayer.prepareAsync()
                // Once the clip is prepared, playback starts and the callback receives the
                // duration, converted by AudioTimeUtils from milliseconds to seconds. An
                // IOException from setDataSource is only printed, and the callback is left
                // unanswered.
                player.mediaPlayer.setOnPreparedListener {
                    player.mediaPlayer.start()
                    callbackContext.success(AudioTimeUtils.convertMilliSecondToSecond(player.mediaPlayer.duration.toLong()))
                }
                player.mediaPlayer.setOnCompletionListener { player.mediaPlayer.reset() }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    private fun start(context: CallbackContext) {
        try {
            // Set before init, so a startVoice arriving in the meantime is refused. The catch
            // resets it if any setup step throws.
            isRecording = true
            val recorder = RecordManager.getInstance()
            mRecorder = recorder
            recorder.init(UtilsConfig.app as Application, false)
            // 录音参数配置
            val sampleConfig = recorder.recordConfig
            // Each change reads the current recordConfig, alters one field and writes it back:
            // first the 16000 Hz sample rate, then 16-bit PCM.
            sampleConfig.sampleRate = 16000
            recorder.changeRecordConfig(sampleConfig)
            val encodingConfig = recorder.recordConfig
            encodingConfig.encodingConfig = AudioFormat.ENCODING_PCM_16BIT
            recorder.changeRecordConfig(encodingConfig)
            // Clips are written under the app's cache directory, which the system may clear.
            val path = cordova.activity.cacheDir.absolutePath + File.separator
            // 录音文件保存目录
            recorder.changeRecordDir(path)
            // 录音结束后记下生成的文件
            recorder.setRecordResultListener(RecordResultListener { file -> file?.let { setSoundFile(it) } })
            // The callback is answered before recorder.start(), so JavaScript receives 开始录音 even
            // if start then throws.
            context.success("开始录音")
            recorder.start()
        } catch (e: Exception) {
            isRecording = false
            e.printStackTrace()
        }

    }

    /**
     * Reset returns the player to idle, which stops playback and drops its data source. No
     * callback is answered.
     */
    private fun stopPlayVoice() {
        player.mediaPlayer.reset()
    }

    private fun stopRecoderVoice(context: CallbackContext) {
        // While recording, the recorder is stopped and the upload waits for the finished file.
        if (isRecording) {
            // For example, stopVoice during capture sets isRecording to false, stores this
            // callback and stops the recorder. The listener then calls setSoundFile(file), which
            // clears pendingUpload and uploads with this callback.
            isRecording = false
            pendingUpload = context
            mRecorder?.stop()
            return
        }
        // With no finished file, stop returns without stopping the recorder or answering the
        // callback.
        if (soundFile == null || !soundFile!!.exists()) {
            return
        }
        // Reached only when no capture is running but an earlier clip still exists. The recorder
        // is stopped again and that file is uploaded at once.
        isRecording = false
        mRecorder!!.stop()
        uploadAudio(context)
    }

    fun uploadAudio(context: CallbackContext) {
        // When offline the method only toasts; the callback stays unanswered and soundFile is
        // kept.
        if (!isNetworkConnected()) {
            Toast.makeText(cordova.activity, "网络连接异常！", Toast.LENGTH_SHORT).show()
            return
        }
        upload(context)
    }

    private fun upload(
            callBackContext: CallbackContext
    ){
        // tokenuuid is the MD5 hex string of the millisecond timestamp, a fixed salt string and
        // the device UUID joined together. The same timestamp is sent as uniquecode.
        val timestamp = System.currentTimeMillis()
        val tokenuuid = EncryptUtils.encryptMD5ToString(timestamp.toString() + "YOUR_TOKEN_SALT" + JssdkConfig.UUID)
        // Without a file no request is sent and the callback is not answered.
        if (soundFile != null && soundFile!!.exists()) {
            HttpUtils.jpaasUpload("YOUR_APP_MARK", "mtwjsc")
                    .upForms("udid", JssdkConfig.UUID)
                    .upForms("uniquecode", timestamp)
                    .upForms("tokenuuid", tokenuuid)
                    .addFile("audiofile", soundFile!!)
                    .execute(true, object : RequestCallBack<String>() {
                        override fun onFail(statusCode: Int, result: String) {
                            toast("音频保存到云端失败！$result")
                        }

                        override fun onSuccess(listPojoResponResult: String) {
                            // An empty body counts as failure.
                            if (StringUtils.isEmpty(listPojoResponResult)) {
                                toast("音频保存到云端失败！")
                            } else {
                                try {
                                    val jsonObject: JSONObject = JSONObject(listPojoResponResult)
                                    //返回成功200
                                    val code = jsonObject.optString("code", "0")
                                    if (code == "200") {
                                        val data = jsonObject.optString("data", "")
                                        if (StringUtils.isSpace(data)) {
                                            return
                                        }
                                        val result: JSONObject = JSONObject(data)
                                        val resultStatus = result.optString("result", "false")
                                        val audioPath = result.optString("voicejson", "")
                                        when (resultStatus) {
                                            "true" -> {
                                                resultJson.put("result", "true")
                                                resultJson.put("picPath", "")
                                                resultJson.put("videoPath", "")
                                                resultJson.put("audioPath", audioPath)
                                                callBackContext.success(resultJson)
                                            }
                                            "false" -> {
                                                toast("音频保存到云端失败！")
                                            }
                                        }
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                        }

                    })
        }
    }

    /**
     * Static entry points that forward a plugin instance's permission answer and recorder result
     * to its private handlers.
     */
    companion object {
        /** The microphone permission's answer (the permission request's callback). */
        @JvmStatic
        fun handleRecordPermission(plugin: VoicePlugin, context: CallbackContext, granted: Boolean): Any {
            plugin.handleRecordPermission(context, granted)
            return Unit
        }

        /** The recorder's finished file (its result listener). */
        @JvmStatic
        fun onRecordResult(plugin: VoicePlugin, file: File?) {
            file?.let { plugin.setSoundFile(it) }
        }
    }
}
