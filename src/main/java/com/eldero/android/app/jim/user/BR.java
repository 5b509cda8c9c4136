/*
 * Declares the binding id _all as 0, matching the mapper's "_all" entry.
 */
package com.eldero.android.app.jim.user;

public class BR {
  public static final int _all = 0;
}
