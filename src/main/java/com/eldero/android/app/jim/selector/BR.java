/*
 * Holds data binding property ids; only the catch-all id 0 is defined.
 */
package com.eldero.android.app.jim.selector;

public class BR {
  public static final int _all = 0;
}
