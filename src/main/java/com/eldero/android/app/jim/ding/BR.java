/*
 * Holds the binding variable id constants; id 0 is the catch-all `_all` id.
 */
package com.eldero.android.app.jim.ding;

public class BR {
  public static final int _all = 0;
}
