package com.eldero.android.platform.protector;

public final class R {
  private R() {}
}
