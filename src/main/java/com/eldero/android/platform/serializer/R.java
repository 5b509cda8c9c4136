package com.eldero.android.platform.serializer;

public final class R {
  private R() {}
}
