package com.eldero.android.http.request;

import com.eldero.android.platform.socketx.internal.servicemethod.EventMapper;

import le.n_2;

import okhttp3.ResponseBody;

import wf.l_2;

/**
 * One mapping function whose behaviour is chosen by kind; target is cast to the type that branch
 * expects.
 */
public final class SwitchFunction implements n_2 {
  public final int kind;
  public final Object target;

  public SwitchFunction(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object apply(Object obj) {
    int kind = this.kind;
    Object target = this.target;
    // kind 0 maps a download ResponseBody; every other kind is treated as a socket event mapping
    // with target as l_2.
    switch (kind) {
      case 0:
        return DownloadRequest.b((DownloadRequest) target, (ResponseBody) obj);
      default:
        return EventMapper.ToState.a(obj, (l_2) target);
    }
  }
}
