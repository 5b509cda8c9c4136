/*
 * Exposes one JS-callable method that asks for the microphone permission and, once it is granted,
 * runs speech recognition and returns the recognized text to the Weex page. getSpeechString stores
 * the callback, fetches the speech service through ARouter and hands the permission answer to
 * onPermissionResult. If the answer is yes, onPermissionResult starts recognition, and parseVoice
 * turns each recognizer result into text and reports it through the stored callback.
 */
package com.eldero.android.weex.voice

import com.alibaba.android.arouter.launcher.ARouter
import android.Manifest
import android.app.Activity
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.listener.OnRecognizerListener
import com.eldero.android.service.SpeechService
import com.eldero.android.weex.WeexCallback
import com.eldero.android.weex.WeexModule
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SpeechModule :WeexModule(){

    /**
     * Set by getSpeechString before recognition starts and read by parseVoice, so a second call
     * replaces the callback that later results go to.
     */
    private lateinit var callback: JSCallback
    private var speechUtil: SpeechService? = null
    private var permissionService: PermissionSpi? = ServiceManager.get(PermissionSpi::class)

    private fun onPermissionResult(activity: Activity, callback: JSCallback,status:Boolean){
        if (status){
            speechUtil!!.start(activity, object : OnRecognizerListener {
                override fun onResult(text: String?, isLast: Boolean) {
                    // Every result is parsed and reported on its own, including partial ones where
                    // isLast is false.
                    parseVoice(text!!)
                }
                override fun onError(code: Int, message: String?) {
                    WeexCallback.error(callback,"拼写失败,error code:"+code)
                }
            })
        }else{
            WeexCallback.error(callback, "未开启录音权限")
        }
    }

    // Joins the first candidate word of every segment into the recognized text
    private fun parseVoice(resultString: String) {
        try {
            val resultBuilder = StringBuilder()
            val json = JSONObject(resultString)
            val items: JSONArray = json.getJSONArray("ws")
            for (i in 0 until items.length()) {
                val wsItem: JSONObject = items.getJSONObject(i)
                val cwArray: JSONArray = wsItem.getJSONArray("cw")
                // Only index 0 of each cw array is used; an empty cw array makes getJSONObject
                // throw JSONException, which ends in the error callback.
                val wObject: JSONObject = cwArray.getJSONObject(0)
                val word: String = wObject.getString("w")
                resultBuilder.append(word)
            }
            WeexCallback.success(callback,resultBuilder.toString(),"拼写成功")
        } catch (e: JSONException) {
            e.printStackTrace()
            WeexCallback.error(callback,"解析语音失败")
        }
    }

    @JSMethod
    fun getSpeechString(callback: JSCallback){
        this.callback = callback;
        val activity = mWXSDKInstance.context as Activity
        // The speech service is fetched again on every call, before the permission check.
        speechUtil = ARouter.getInstance().navigation(SpeechService::class.java)
        if (permissionService == null) {
            WeexCallback.error(callback, "未开启录音权限")
            return
        }
        permissionService!!.requestPermissionSync(
            activity,
            Manifest.permission.RECORD_AUDIO,
            "麦克风权限使用说明",
            "用于用于发起语音通话、发送语音消息、拍摄视频。",
            { granted -> onPermissionResult(activity, callback, granted) }, false
        )
    }
}
