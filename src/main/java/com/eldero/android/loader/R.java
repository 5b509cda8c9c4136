package com.eldero.android.loader;

public final class R {

  // 防止新建实例
  private R() {}
}
