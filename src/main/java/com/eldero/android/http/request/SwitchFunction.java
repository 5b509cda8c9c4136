package com.eldero.android.http.request;


import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import kotlin.jvm.functions.Function1;

/**
 * One mapping function whose behaviour is chosen by kind; target is cast to the type that branch
 * expects.
 */
public final class SwitchFunction implements Function {
  public final int kind;
  public final Object target;

  public SwitchFunction(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object apply(Object obj) throws Exception {
    int kind = this.kind;
    Object target = this.target;
    // kind 0 maps a download ResponseBody; every other kind is treated as a socket event mapping
    // with target as Function1.
    switch (kind) {
      case 0:
        return DownloadRequest.writeBodyToFile((DownloadRequest) target, (ResponseBody) obj);
      default:
        return ((Function1) target).invoke(obj);
    }
  }
}
