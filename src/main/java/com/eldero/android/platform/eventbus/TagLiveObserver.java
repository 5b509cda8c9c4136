package com.eldero.android.platform.eventbus;

import androidx.lifecycle.Observer;

import function.EventCallback;

/**
 * 事件消息监听包装类
 */
public final class TagLiveObserver implements Observer<Object> {

  public final EventCallback handler;

  public TagLiveObserver(EventCallback handler) {
    this.handler = handler;
  }

  @Override
  public final void onChanged(Object p0) {
    // Every changed value, null included, is passed to the stored handler.
    EventBusKt$receiveTagLive$1.invokeHandler(p0, handler);
  }
}
