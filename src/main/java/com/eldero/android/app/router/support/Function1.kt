/*
 * Unlike Function, apply accepts null; FragmentManager.get passes an empty Bundle instead of null.
 */
package com.eldero.android.app.router.support

/**
 * Builds an R from an optional T; the fragment registry uses it to make a fragment from its
 * arguments bundle.
 */
fun interface Function1<T, R> {
    fun apply(t: T?): R
}
