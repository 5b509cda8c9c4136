/*
 * Holds the binding-resource id constant 0 for "_all".
 */
package com.eldero.android.app.jim.crash;

public class BR {
  public static final int _all = 0;
}
