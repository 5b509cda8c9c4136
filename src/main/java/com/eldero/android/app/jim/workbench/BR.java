/*
 * Defines a single binding id constant, _all, with value zero.
 */
package com.eldero.android.app.jim.workbench;

public class BR {
  public static final int _all = 0;
}
