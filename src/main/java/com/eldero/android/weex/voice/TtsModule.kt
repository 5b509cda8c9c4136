/*
 * Forwards each call to the TTS provider and answers the callback with success or an error. The
 * provider is looked up through ARouter on first use and kept for the module's life; a null result
 * is kept too, so a missing provider is never looked up again. When the instance is destroyed,
 * onActivityDestroy tears down the provider's speech.
 */
package com.eldero.android.weex.voice

import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.service.TtsService
import com.eldero.android.weex.WeexCallback
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

/**
 * The "DHAccessibility" module: reads text aloud through the text-to-speech provider, for pages
 * used with accessibility needs. Without a provider every call answers with an error.
 */
class TtsModule : WXModule() {

    private val ttsService: TtsService? by lazy { ARouter.getInstance().navigation(TtsService::class.java) }

    @JSMethod
    fun speak(text: String?, callback: JSCallback?) {
        // The provider is checked before the text, so with no provider even empty text gets the
        // unavailable error.
        val service = ttsService ?: return WeexCallback.error(callback, "语音合成不可用")
        if (text.isNullOrEmpty()) return WeexCallback.error(callback, "内容为空")
        service.TTSplay(text)
        WeexCallback.success(callback, "")
    }

    @JSMethod
    fun pause(callback: JSCallback?) {
        val service = ttsService ?: return WeexCallback.error(callback, "语音合成不可用")
        service.TTSPause()
        WeexCallback.success(callback, "")
    }

    @JSMethod
    fun resume(callback: JSCallback?) {
        val service = ttsService ?: return WeexCallback.error(callback, "语音合成不可用")
        service.TTSResume()
        WeexCallback.success(callback, "")
    }

    @JSMethod
    fun stop(callback: JSCallback?) {
        val service = ttsService ?: return WeexCallback.error(callback, "语音合成不可用")
        service.TTSonPause()
        WeexCallback.success(callback, "")
    }

    @JSMethod
    fun isSpeaking(callback: JSCallback?) {
        // Unlike the other calls, a missing provider is not an error here; the call answers false.
        WeexCallback.success(callback, ttsService?.isSpeaking ?: false, "")
    }

    override fun onActivityDestroy() {
        // The provider's speech is destroyed before the module's own teardown runs.
        ttsService?.TTSDestroy()
        super.onActivityDestroy()
    }
}
