/*
 * Holds data binding property IDs; only _all, with value 0, is declared.
 */
package com.eldero.android.app.jim.permission;

public class BR {
  public static final int _all = 0;
}
