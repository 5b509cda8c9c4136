/*
 * Binding-variable id table for data binding; only id 0, "_all", is defined.
 */
package com.eldero.android.app.jim.base;

/**
 * DataBinding 数据绑定使用
 */
public class BR {
  public static final int _all = 0;
}
