package com.eldero.android.app.jim.share;

public final class R {
  private R() {}
}
