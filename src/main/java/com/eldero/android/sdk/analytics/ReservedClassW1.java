/*
 * Declares an empty final class with no fields or methods.
 */
package com.eldero.android.sdk.analytics;

public final class ReservedClassW1 {
}
