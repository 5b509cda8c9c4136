/*
 * Data-binding variable ids for this module; only _all is defined, as id 0, which
 * DataBinderMapperImpl maps back to the name "_all".
 */
package com.eldero.android.app.jim.launch;

public class BR {
  public static final int _all = 0;
}
