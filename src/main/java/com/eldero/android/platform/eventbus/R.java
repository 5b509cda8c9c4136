package com.eldero.android.platform.eventbus;

public final class R {

  private R() {
  }
}
