/*
 * Holds the one binding id constant, 0, named _all.
 */
package com.eldero.android.app.jim.attendance;

public class BR {
  public static final int _all = 0;
}
