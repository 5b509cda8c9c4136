/*
 * Binding variable ids for this module; id zero is the catch-all _all.
 */
package com.eldero.android.app.jim.contact;

public class BR {

  public static final int _all = 0;
}
