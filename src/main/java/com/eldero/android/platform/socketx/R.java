package com.eldero.android.platform.socketx;

public final class R {
  private R() {}
}
