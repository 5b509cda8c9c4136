/*
 * ARouter provider contract that starts speech recognition from an Activity and passes recognizer
 * events to the given listener.
 */
package com.eldero.android.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.listener.OnRecognizerListener;

public interface SpeechService extends IProvider {

    //speech语音识别功能
    void start(Activity activity, OnRecognizerListener onRecognizerListener);

}
