package com.eldero.android.app.router.impl;

/**
 * auto generate code
 */
public final class R {
  private R() {
  }
}
