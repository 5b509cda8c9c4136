package com.eldero.android.app.jim.push;

public final class R {
  private R() {
  }
}
