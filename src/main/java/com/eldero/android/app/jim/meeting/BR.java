/*
 * Holds only the catch-all binding id _all, numbered 0.
 */
package com.eldero.android.app.jim.meeting;

public class BR {
  public static final int _all = 0;
}
