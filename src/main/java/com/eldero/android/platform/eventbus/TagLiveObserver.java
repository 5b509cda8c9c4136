/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, passing each changed value
 * straight to that function.
 */
package com.eldero.android.platform.eventbus;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * 事件消息监听包装类
 */
public final class TagLiveObserver implements Observer<Object> {

  public final Function1 handler;

  public TagLiveObserver(Function1 handler) {
    this.handler = handler;
  }

  @Override
  public final void onChanged(Object value) {
    handler.invoke(value);
  }
}
