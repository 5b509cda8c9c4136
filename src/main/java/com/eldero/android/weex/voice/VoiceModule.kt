/*
 * Lets a Weex page record audio, upload the recording and play audio back. startRecord checks
 * storage, any open session and the microphone permission; start then sets the shared recorder to
 * 16000 Hz 16-bit PCM in the cache directory and begins recording. stopRecord stores its callback
 * and stops the recorder. The recorder's result listener then keeps the file and, if a callback is
 * waiting, passes it through uploadAudio to upload. isrecording, mRecorder, soundFile and
 * stopCallback carry state between these steps, onActivityDestroy stops any open session, and
 * playback goes through the Player singleton's MediaPlayer.
 */
package com.eldero.android.weex.voice

import android.Manifest
import android.app.Activity
import android.app.Application
import android.media.AudioFormat
import android.widget.Toast
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.EncryptUtils
import com.eldero.android.app.jim.utils.SDCardUtils
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.UtilsConfig
import com.eldero.android.app.jim.utils.isNetworkConnected
import com.eldero.android.app.jim.widgets.dialog.JmTipDialog
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.weex.WeexCallback
import com.eldero.android.weex.WeexConfig
import com.eldero.android.widget.audioRecoder.AudioTimeUtils
import com.eldero.android.widget.audioRecoder.Player
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule
import com.zlw.main.recorderlib.RecordManager
import io.reactivex.disposables.Disposable
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.HashMap

class VoiceModule :WXModule(){

    private var mRecorder: RecordManager? = null;
    private var soundFile: File? = null
    private var mDisposable: Disposable? = null
    private val player = Player.getInstance()
    /**
     * True from the start of start until stopRecord, a failed start or activity destroy;
     * startRecord refuses a new recording while it is set.
     */
    private var isrecording = false
    /**
     * Holds stopRecord's callback until the result listener takes it, so one stop leads to at most
     * one upload.
     */
    private var stopCallback: JSCallback? = null
    private var permissionService: PermissionSpi? = ServiceManager.get(PermissionSpi::class)

    private fun onRecordPermissionResult(callback: JSCallback,status: Boolean){
        if (status){
            start(callback)
        }else{
            WeexCallback.error(callback, "未开启录音权限")
        }
    }

    private fun start(callback: JSCallback): Unit {
        // Set before the try so a second startRecord is refused; the catch resets it if setup
        // throws, and in that case the callback gets neither success nor error.
        isrecording = true;
        try {
            val recorder = RecordManager.getInstance()
            mRecorder = recorder
            recorder.init(UtilsConfig.app as Application, false)
            // Sample rate
            val recordConfig = recorder.recordConfig
            // The sample rate is 16000 Hz; each field is set on the shared record config and
            // pushed back through changeRecordConfig.
            recordConfig.sampleRate = 16000
            recorder.changeRecordConfig(recordConfig)
            val recordConfig2 = recorder.recordConfig
            recordConfig2.encodingConfig = AudioFormat.ENCODING_PCM_16BIT
            recorder.changeRecordConfig(recordConfig2)
            val rootPath = mWXSDKInstance.context.cacheDir.absolutePath + File.separator;
            recorder.changeRecordDir(rootPath)
            // Keeps the recorded file once the recorder delivers it, and uploads it if stopRecord is waiting
            recorder.setRecordResultListener {
                soundFile = it
                // Read and cleared before uploading so that a later result with no pending stop
                // does not reuse the callback.
                val cb = stopCallback
                stopCallback = null
                if (cb != null) uploadAudio(cb)
            }
            recorder.start()
            // Success is reported as soon as recording begins, not when it ends.
            WeexCallback.success(callback,"正在录音...")
        } catch (e: Exception) {
            isrecording = false;
            e.printStackTrace();
        }
    }

    private fun upload(callback: JSCallback): Unit {
        val time = System.currentTimeMillis();
        // Request token: MD5 of timestamp, salt and device id
        val uniquecode=time.toString()+"your_token_salt"+WeexConfig.UUID;
        // The same time value is sent in the uniquecode form field, so the token matches the
        // timestamp the request carries.
        val tokenuuid =EncryptUtils.encryptMD5ToString(uniquecode);
        // With no existing file nothing is sent and the callback is never called.
        if (soundFile != null && soundFile!!.exists()) {
            var mTipDialog:JmTipDialog = JmTipDialog.Builder(mWXSDKInstance.context)
                    .setIconType(1)
                    .setTipWord("正在上传录音...")
                    .create();
            mTipDialog.show();
            HttpUtils.jpaasUpload("your_app_mark", "your_interface_id")
            .upForms("udid",WeexConfig.UUID).upForms("uniquecode",time).upForms("tokenuuid",tokenuuid).addFile("audiofile",soundFile).execute(true,object :RequestCallBack<String>(){
               override fun onSuccess(t: String?) {
                   // soundFile is cleared on both success and failure, so each recording is
                   // uploaded at most once.
                   soundFile =null;
                   mTipDialog.dismiss();
                   if (StringUtils.isEmpty(t)){
                       toast("音频保存到云端失败！");
                       return
                   }
                   try {
                       val jsonArray=JSONObject(t);
                       // Only code "200" with non-blank data reaches the callback; other codes,
                       // blank data or a JSON parse error leave it uncalled, and only the
                       // empty-body case shows a toast.
                       val code=jsonArray.optString("code", "0");
                       if ("200" == code){
                           val data=jsonArray.optString("data", "");
                           if (!StringUtils.isSpace(data)){
                               val dataJson=JSONObject(data);
                               val result=dataJson.optString("result", "false");
                               val audioPath=dataJson.optString("voicejson", "");
                               val audioMap=HashMap<String,String>();
                               audioMap.put("audioPath",audioPath);
                               // result is compared as the string "true"; a missing field defaults
                               // to "false" and reports an error.
                               if ("true"== result){
                                   WeexCallback.success(callback,audioMap,"音频保存到云端成功！");
                               }else{
                                   WeexCallback.error(callback,"音频保存到云端失败！");
                               }
                           }
                       }
                   } catch (e:JSONException) {
                       e.printStackTrace()
                   }
               }

               override fun onFail(errorNo: Int, errorMsg: String?) {
                   soundFile =null;
                   mTipDialog.dismiss();
                   // A request failure only shows a toast; the Weex callback is not called.
                   toast("音频保存到云端失败！"+errorMsg);
               }
            })
        }
    }

    private fun uploadAudio(callback: JSCallback): Unit {
        // When offline, the recorded file stays in soundFile and the callback gets no answer.
        if (!isNetworkConnected()) {
            Toast.makeText(mWXSDKInstance.context, "网络连接异常！", Toast.LENGTH_SHORT).show()
            return
        } else {
            upload(callback);
        }
    }

    @JSMethod
    fun startPlay(lujin: String?,callback: JSCallback): Unit {
        if (lujin != null && ""!=lujin){
            try {
                // Resetting first returns the shared player to the idle state that setDataSource
                // requires.
                player.mediaPlayer.reset();
                player.mediaPlayer.setDataSource(lujin)
                player.mediaPlayer.prepareAsync()
                player.mediaPlayer.setOnPreparedListener {
                    player.mediaPlayer.start();
                    // Playback starts and the duration, converted by AudioTimeUtils, is reported
                    // only once asynchronous preparation finishes.
                    WeexCallback.success(callback,AudioTimeUtils.convertMilliSecondToSecond(player.mediaPlayer.duration),"音频时长");
                }
                player.mediaPlayer.setOnCompletionListener {
                    // Resetting on completion leaves the player idle for the next startPlay.
                    player.mediaPlayer.reset();
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                // An IllegalStateException from the player shows a toast and gives no callback.
                toast("播放中...")
                e.printStackTrace()
            }
        }else{
            WeexCallback.error(callback,"没有音频");
        }
    }

    @JSMethod
    fun stopPlay(): Unit {
        // Resetting stops any playback and drops the current data source.
        player.mediaPlayer.reset();
    }

    @JSMethod
    fun startRecord(callback: JSCallback): Unit {
        // Each early return here shows only a toast and leaves the callback uncalled.
        if (!SDCardUtils.isSDCardEnable()) {
            toast("SD卡不存在，请插入SD卡！")
            return
        }
        if (isrecording) {
            toast("正在录音！")
            return
        }
        val activity = mWXSDKInstance.context as Activity
        if (permissionService == null) {
            WeexCallback.error(callback, "未开启录音权限")
            return
        }
        permissionService!!.requestPermissionSync(activity, Manifest.permission.RECORD_AUDIO, "麦克风权限使用说明", "用于发起语音通话、发送语音消息、拍摄视频。", { granted -> onRecordPermissionResult(callback, granted) }, false)
    }

    @JSMethod
    fun stopRecord(callback: JSCallback): Unit {
        // The recorder delivers the file only after stop, so the upload runs from the result listener.
        if (!isrecording || mRecorder == null) {
            toast("未录音")
            return
        }
        // Cleared before stopping, so startRecord no longer refuses while the file is still being
        // delivered.
        isrecording = false
        stopCallback = callback
        mRecorder!!.stop()
    }

    override fun onActivityDestroy() {
        // Stops the recorder whenever a session is still open, which is the same condition stopRecord uses.
        if (isrecording && mRecorder != null) {
            mRecorder!!.stop()
        }
        isrecording = false
        if (mDisposable != null) mDisposable!!.dispose()
        super.onActivityDestroy()
    }

    companion object {
        /** The microphone permission's answer (the permission request's callback). */
        @JvmStatic
        @JvmName("onRecordPermissionResult\$lambda\$2")
        fun onRecordPermissionResultCallback(module: VoiceModule, callback: JSCallback, granted: Boolean): Any {
            module.onRecordPermissionResult(callback, granted)
            return Unit
        }
    }
}
