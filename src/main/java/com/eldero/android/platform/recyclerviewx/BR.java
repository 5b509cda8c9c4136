/*
 * Holds the data-binding id constants; 0, named _all, is the only one.
 */
package com.eldero.android.platform.recyclerviewx;

public class BR {
  public static final int _all = 0;
}
