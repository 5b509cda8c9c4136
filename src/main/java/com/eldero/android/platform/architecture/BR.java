package com.eldero.android.platform.architecture;

/**
 * DataBinding 字段 id
 */
public class BR {
  /**
   * Id 0 stands for every bindable field at once.
   */
  public static final int _all = 0;
}
