/*
 * Holds binding variable ids; only _all, numbered 0, exists.
 */
package com.eldero.android.app.jim.config;

public class BR {
  public static final int _all = 0;
}
