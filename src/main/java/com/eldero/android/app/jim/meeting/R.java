package com.eldero.android.app.jim.meeting;

/**
 * 资源索引类.
 */
public final class R {

  private R() {}
}
