/*
 * Data binding ids for this module; only the catch-all id 0 exists.
 */
package com.eldero.android.app.jim.push;

public class BR {
  public static final int _all = 0;
}
