package com.eldero.android.app.jim.workbench;

public final class R {
  private R() {
  }
}
