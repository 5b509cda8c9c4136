/*
 * Declares a marker interface with no methods for types to implement.
 */
package com.eldero.android.sdk.analytics;

public interface ViewBindingTarget {

}
