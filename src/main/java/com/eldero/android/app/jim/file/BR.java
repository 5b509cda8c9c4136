/*
 * Holds the single binding variable id, _all, set to zero.
 */
package com.eldero.android.app.jim.file;

public class BR {
  public static final int _all = 0;
}
