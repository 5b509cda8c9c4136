package com.eldero.android.platform.logdog;

public final class R {
  private R() {}
}
