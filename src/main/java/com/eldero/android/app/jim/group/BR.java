/*
 * Declares the binding-resource id constants for this package, with only `_all` at 0.
 */
package com.eldero.android.app.jim.group;

/**
 * @desction : 模块keyId
 */
public class BR {


    public static final int _all = 0;
}
