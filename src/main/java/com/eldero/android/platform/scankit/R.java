package com.eldero.android.platform.scankit;

public final class R {
  private R() {}

  public static final class raw {
    public static int zxl_beep = 2131886096;

    private raw() {}
  }
}
