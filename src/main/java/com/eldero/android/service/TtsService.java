/*
 * ARouter provider contract for text-to-speech: play text, pause, resume and destroy the engine,
 * and ask whether synthesis has started or is speaking.
 */
package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface TtsService extends IProvider {

    //开始播放
    void TTSplay(String result);

    // TTS暂停处理
    void TTSonPause();

    // TTS暂停处理
    void TTSPause();

    // TTS恢复处理
    void TTSResume();
    // 销毁合成引擎
    void TTSDestroy();
    // 是否已开始合成
    boolean isStartSpeaking();
    //当前是否正在会话
    boolean isSpeaking();
}
